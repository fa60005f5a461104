/*
 * Builds the makefavourite form request, handing FormRequest the listener plus user_id and item_id
 * values.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class makefavourite extends FormRequest {
    public makefavourite(Response.Listener<String> listener, String userId, String itemId) {
        super("makefavourite", listener, "user_id", userId, "item_id", itemId);
    }
}
