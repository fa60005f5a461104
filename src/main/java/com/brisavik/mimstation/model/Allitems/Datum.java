/*
 * Gson model for one entry of the data array in Allitems. Each field is filled from the JSON key
 * named in its SerializedName, and getters are its only access. A key absent from the answer
 * leaves its field null, including id, which is an Integer rather than an int.
 */
package com.brisavik.mimstation.model.Allitems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One item of a category.
 */
public class Datum {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("username")
    @Expose
    private String username;

    /**
     * Maps the snake_case key created_at and keeps it as the raw string.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("images")
    @Expose
    private List<Image> images;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCity() {
        return city;
    }

    public String getPrice() {
        return price;
    }

    public List<Image> getImages() {
        return images;
    }
}
