/*
 * Builds the updatecart request; FormRequest gets the listener and user_id, id and qty as
 * alternating keys and values.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class updatecart extends FormRequest {
    public updatecart(Response.Listener<String> listener, String userId, String id, String qty) {
        super("updatecart", listener, "user_id", userId, "id", id, "qty", qty);
    }
}
