/*
 * Builds the myorders request; FormRequest gets the listener and role, user_id and status pairs,
 * in that order.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class myorders extends FormRequest {
    public myorders(Response.Listener<String> listener, String role, String userId, String status) {
        super("myorders", listener, "role", role, "user_id", userId, "status", status);
    }
}
