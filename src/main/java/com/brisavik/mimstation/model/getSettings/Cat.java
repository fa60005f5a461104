/*
 * Gson reads one category's id and name from an element of the settings cats array; missing keys
 * stay null.
 */
package com.brisavik.mimstation.model.getSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One category of items.
 */
public class Cat {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
