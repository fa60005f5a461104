/*
 * Gson builds one item record from a JSON object, pairing each field with its annotated key;
 * nested image objects become MyItems Image records, and absent keys leave nulls.
 */
package com.brisavik.mimstation.model.MyItems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One item of a family.
 */
public class Datum {

    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * The owner's id comes from user_id and is separate from the item's own id above.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("humantime")
    @Expose
    private String humantime;

    @SerializedName("city")
    @Expose
    private String city;

    /**
     * Price, lat and lng all arrive as strings and are kept unparsed here.
     */
    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("lat")
    @Expose
    private String lat;

    @SerializedName("lng")
    @Expose
    private String lng;

    /**
     * Images are of this package's Image type; the list may be empty, or null when the key is
     * missing.
     */
    @SerializedName("images")
    @Expose
    private List<Image> images;

    public Integer getId() {
        return id;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

    public String getHumantime() {
        return humantime;
    }

    public String getCity() {
        return city;
    }

    public String getPrice() {
        return price;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public List<Image> getImages() {
        return images;
    }
}
