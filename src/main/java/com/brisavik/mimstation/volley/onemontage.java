/*
 * Builds the onemontage request, giving FormRequest the listener and the item_id pair.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class onemontage extends FormRequest {
    public onemontage(Response.Listener<String> listener, String itemId) {
        super("onemontage", listener, "item_id", itemId);
    }
}
