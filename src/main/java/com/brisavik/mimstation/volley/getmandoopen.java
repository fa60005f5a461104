/*
 * POSTs to api/getmandoopen without parameters; the answer is a raw string.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class getmandoopen extends FormRequest {
    public getmandoopen(Response.Listener<String> listener) {
        super("getmandoopen", listener);
    }
}
