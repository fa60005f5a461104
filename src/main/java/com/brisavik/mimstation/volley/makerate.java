/*
 * Builds the makerate request; FormRequest gets the listener and user_id, item_id and rate pairs.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class makerate extends FormRequest {
    public makerate(Response.Listener<String> listener, String userId, String itemId, String rate) {
        super("makerate", listener, "user_id", userId, "item_id", itemId, "rate", rate);
    }
}
