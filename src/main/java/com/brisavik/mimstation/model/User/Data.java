/*
 * Gson fills the account fields from a JSON object, one field per annotated key; any key missing
 * from the JSON leaves its field null.
 */
package com.brisavik.mimstation.model.User;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The account's fields.
 */
public class Data {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("cityname")
    @Expose
    private String cityname;

    /**
     * Role is a numeric code held as a boxed Integer, so it is null when the key is missing and
     * needs a check before unboxing.
     */
    @SerializedName("role")
    @Expose
    private Integer role;

    /**
     * Coordinates are kept as the strings sent.
     */
    @SerializedName("lat")
    @Expose
    private String lat;

    @SerializedName("lng")
    @Expose
    private String lng;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getImage() {
        return image;
    }

    public String getCityname() {
        return cityname;
    }

    public Integer getRole() {
        return role;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
