/*
 * POSTs to api/famailies with no form parameters at all.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class famailies extends FormRequest {
    public famailies(Response.Listener<String> listener) {
        super("famailies", listener);
    }
}
