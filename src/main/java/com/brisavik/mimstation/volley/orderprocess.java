/*
 * Builds the orderprocess request, passing FormRequest the listener and user_id, status and
 * order_id as key and value pairs.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class orderprocess extends FormRequest {
    public orderprocess(Response.Listener<String> listener, String userId, String status, String orderId) {
        super("orderprocess", listener, "user_id", userId, "status", status, "order_id", orderId);
    }
}
