/*
 * POSTs user_id to api/cartitems and hands the raw answer string to the listener.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class cartitems extends FormRequest {
    public cartitems(Response.Listener<String> listener, String userId) {
        super("cartitems", listener, "user_id", userId);
    }
}
