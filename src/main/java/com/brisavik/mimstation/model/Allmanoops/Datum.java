/*
 * Gson fills one agent record from a JSON object, matching each private field to the key in its
 * SerializedName annotation; fields whose keys are absent stay null.
 */
package com.brisavik.mimstation.model.Allmanoops;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One delivery agent.
 */
public class Datum {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("username")
    @Expose
    private String username;

    /**
     * Latitude and longitude are kept as the strings sent, so any numeric use needs them parsed
     * first.
     */
    @SerializedName("lat")
    @Expose
    private String lat;

    @SerializedName("lng")
    @Expose
    private String lng;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("city")
    @Expose
    private String city;

    public Integer getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getImage() {
        return image;
    }

    public String getCity() {
        return city;
    }
}
