/*
 * Builds the updatedelevery request, passing FormRequest the listener, the ids string and the
 * deliver_id pair.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class updatedelevery extends FormRequest {
    public updatedelevery(Response.Listener<String> listener, String ids, String deliverId) {
        super("updatedelevery", listener, "ids", ids, "deliver_id", deliverId);
    }
}
