/*
 * POSTs email and password as form fields to api/login; the answer goes to the listener.
 */
package com.brisavik.mimstation.volley;

import com.android.volley.Response;

public class login extends FormRequest {
    public login(Response.Listener<String> listener, String email, String password) {
        super("login", listener, "email", email, "password", password);
    }
}
