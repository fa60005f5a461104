/*
 * Builds the myitems request with the listener and one user_id pair for FormRequest.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class myitems extends FormRequest {
    public myitems(Response.Listener<String> listener, String userId) {
        super("myitems", listener, "user_id", userId);
    }
}
