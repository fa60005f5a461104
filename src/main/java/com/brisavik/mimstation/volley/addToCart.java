/*
 * POSTs a cart addition to api/addToCart as six form fields: user_id, item_id, qty, total,
 * family_id and type.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class addToCart extends FormRequest {
    public addToCart(Response.Listener<String> listener, String userId, String itemId, String qty, String total, String familyId, String type) {
        super("addToCart", listener, "user_id", userId, "item_id", itemId, "qty", qty, "total", total, "family_id", familyId, "type", type);
    }
}
