/*
 * POSTs user_id to api/confirmitems; the answer arrives as a plain string.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class confirmitems extends FormRequest {
    public confirmitems(Response.Listener<String> listener, String userId) {
        super("confirmitems", listener, "user_id", userId);
    }
}
