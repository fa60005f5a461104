package com.brisavik.mimstation.volley;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.brisavik.mimstation.Utils.contants;

/**
 * GETs the app settings (cities, policy text, categories) from the backend's api/getSetings.
 */
public class getSetings extends StringRequest {
    public getSetings(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, contants.url + "api/getSetings", listener, errorListener);
    }
}
