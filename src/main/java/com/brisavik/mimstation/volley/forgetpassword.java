/*
 * POSTs the phone number to api/forgetpassword; the answer is handed on as a string.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class forgetpassword extends FormRequest {
    public forgetpassword(Response.Listener<String> listener, String phone) {
        super("forgetpassword", listener, "phone", phone);
    }
}
