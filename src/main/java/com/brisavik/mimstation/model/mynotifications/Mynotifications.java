/*
 * Gson reads the answer's "data" array into a list of notification Datum records, null if absent.
 */
package com.brisavik.mimstation.model.mynotifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of mynotifications: the user's notifications.
 */
public class Mynotifications {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
