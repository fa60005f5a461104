package com.brisavik.mimstation.model.getSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of getSetings: cities, policy texts and categories.
 */
public class GetSetings {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
