/*
 * Gson maps the "city" array of one counts element into a list of City records.
 */
package com.brisavik.mimstation.model.getSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the list of cities.
 */
public class Count {

    @SerializedName("city")
    @Expose
    private List<City> city;

    public List<City> getCity() {
        return city;
    }
}
