/*
 * Gson reads the answer's "data" array into a list of complaint Datum records; it stays null if
 * the key is missing.
 */
package com.brisavik.mimstation.model.Answers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of mycomplains: the user's earlier complaints.
 */
public class Answers {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
