/*
 * Gson reads the answer's "data" array into a list of favourite Datum records, null if absent.
 */
package com.brisavik.mimstation.model.myfavourites;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of myfavourites: the user's favourite items.
 */
public class Myfavourite {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
