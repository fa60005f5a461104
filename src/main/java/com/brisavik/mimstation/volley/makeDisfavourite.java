/*
 * Builds the makeDisfavourite form request, passing FormRequest the listener and user_id and
 * item_id pairs.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class makeDisfavourite extends FormRequest {
    public makeDisfavourite(Response.Listener<String> listener, String userId, String itemId) {
        super("makeDisfavourite", listener, "user_id", userId, "item_id", itemId);
    }
}
