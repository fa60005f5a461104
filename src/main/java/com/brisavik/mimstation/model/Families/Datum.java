/*
 * Gson fills one family record from a JSON object; the annotated keys id, username, city and image
 * map onto these fields, and any missing key leaves its field null.
 */
package com.brisavik.mimstation.model.Families;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One family.
 */
public class Datum {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("image")
    @Expose
    private String image;

    public Integer getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getCity() {
        return city;
    }

    public String getImage() {
        return image;
    }
}
