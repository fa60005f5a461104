package com.brisavik.mimstation.model.onemontage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of onemontage: one item with its images and comments.
 */
public class Onemotage {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
