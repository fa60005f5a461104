/*
 * Gson maps the JSON object's "data" array onto a list of agent Datum records; getData returns
 * null when that key is absent.
 */
package com.brisavik.mimstation.model.Allmanoops;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of getmandoopen: the delivery agents.
 */
public class AllmandoppsUser {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
