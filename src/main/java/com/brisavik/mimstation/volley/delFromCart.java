/*
 * POSTs the line id and user_id to api/delFromCart; the answer is passed on as a string.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class delFromCart extends FormRequest {
    public delFromCart(Response.Listener<String> listener, String id, String userId) {
        super("delFromCart", listener, "id", id, "user_id", userId);
    }
}
