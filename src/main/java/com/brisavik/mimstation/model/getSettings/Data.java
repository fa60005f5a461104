/*
 * Gson reads three lists from the settings object: counts, each carrying a city list, info with
 * the policy text, and cats with the categories; any absent key leaves its list null.
 */
package com.brisavik.mimstation.model.getSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The settings lists.
 */
public class Data {

    @SerializedName("counts")
    @Expose
    private List<Count> counts;

    @SerializedName("info")
    @Expose
    private List<Info> info;

    @SerializedName("cats")
    @Expose
    private List<Cat> cats;

    public List<Count> getCounts() {
        return counts;
    }

    public List<Info> getInfo() {
        return info;
    }

    public List<Cat> getCats() {
        return cats;
    }
}
