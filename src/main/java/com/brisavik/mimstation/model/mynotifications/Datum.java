/*
 * Gson reads the "notification" text of one JSON object; it stays null when the key is missing.
 */
package com.brisavik.mimstation.model.mynotifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification.
 */
public class Datum {

    @SerializedName("notification")
    @Expose
    private String notification;

    public String getNotification() {
        return notification;
    }
}
