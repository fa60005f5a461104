/*
 * POSTs one image_id to api/delFromImages and passes the answer string to the listener.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class delFromImages extends FormRequest {
    public delFromImages(Response.Listener<String> listener, String imageId) {
        super("delFromImages", listener, "image_id", imageId);
    }
}
