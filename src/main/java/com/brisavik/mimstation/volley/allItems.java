/*
 * POSTs the chosen category to api/allItems; the answer string goes to the listener.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class allItems extends FormRequest {
    public allItems(Response.Listener<String> listener, String category) {
        super("allItems", listener, "category", category);
    }
}
