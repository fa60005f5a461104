/*
 * Builds the myfavourites request; FormRequest receives the listener and a single user_id pair.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class myfavourites extends FormRequest {
    public myfavourites(Response.Listener<String> listener, String userId) {
        super("myfavourites", listener, "user_id", userId);
    }
}
