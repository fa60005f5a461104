/*
 * Builds the updatelocation request, giving FormRequest the listener and user_id, lat and lng, all
 * passed as strings.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class updatelocation extends FormRequest {
    public updatelocation(Response.Listener<String> listener, String userId, String lat, String lng) {
        super("updatelocation", listener, "user_id", userId, "lat", lat, "lng", lng);
    }
}
