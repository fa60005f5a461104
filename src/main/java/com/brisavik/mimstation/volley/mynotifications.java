/*
 * Builds the mynotifications request, handing FormRequest the listener and a single user_id key
 * and value.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class mynotifications extends FormRequest {
    public mynotifications(Response.Listener<String> listener, String userId) {
        super("mynotifications", listener, "user_id", userId);
    }
}
