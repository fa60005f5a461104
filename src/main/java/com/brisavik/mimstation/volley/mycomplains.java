/*
 * Builds the mycomplains request, giving FormRequest the listener and one user_id pair.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class mycomplains extends FormRequest {
    public mycomplains(Response.Listener<String> listener, String userId) {
        super("mycomplains", listener, "user_id", userId);
    }
}
