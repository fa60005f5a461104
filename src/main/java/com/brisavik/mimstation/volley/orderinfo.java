/*
 * Builds the orderinfo request, giving FormRequest the listener and the order_id pair.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class orderinfo extends FormRequest {
    public orderinfo(Response.Listener<String> listener, String orderId) {
        super("orderinfo", listener, "order_id", orderId);
    }
}
