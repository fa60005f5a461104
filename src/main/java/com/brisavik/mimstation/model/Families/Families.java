/*
 * Gson reads the answer's "data" array into a list of family Datum records, null if absent.
 */
package com.brisavik.mimstation.model.Families;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of famailies: every family.
 */
public class Families {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
