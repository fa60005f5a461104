package com.brisavik.mimstation.Utils;

/**
 * Shared names: the account preferences file and its keys, intent extra keys, and the backend's
 * base address, which every request, upload and image path builds on (the system property
 * mimstation.url may point it elsewhere on this machine).
 */
public class contants {
    public static final String url = System.getProperty("mimstation.url", "http://localhost:8095/");
    public static final String pref_account = "account";
    public static final String id = "id";
    public static final String role = "role";
    public static final String username = "username";
    public static final String email = "email";
    public static final String phone = "phone";
    public static final String cityname = "cityname";
    public static final String lat = "lat";
    public static final String lng = "lng";
    public static final String image = "image";
    public static final String IS_APP_CLOSED = "is_app_closed";
    public static final String OnefilePath = "OnefilePath";
    public static final String accapt = "accapt";
    public static final String mandoop = "mandoop";
}
