package com.brisavik.mimstation.volley;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.brisavik.mimstation.Utils.contants;

import java.util.HashMap;
import java.util.Map;

/**
 * POSTs form parameters to the backend's api/&lt;name&gt;; the answer goes to the listener as a
 * String. keysAndValues alternates parameter names and values.
 */
public class FormRequest extends StringRequest {
    private final Map<String, String> params = new HashMap<>();

    public FormRequest(String name, Response.Listener<String> listener, String... keysAndValues) {
        super(Method.POST, contants.url + "api/" + name, listener, null);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
