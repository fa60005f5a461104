/*
 * Gson builds one item's full details from a JSON object by the annotated keys, including its
 * images and comments as nested lists; absent keys leave nulls.
 */
package com.brisavik.mimstation.model.onemontage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The item's details.
 */
public class Data {

    /**
     * user_id maps to userId, the owner's numeric id.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("item_desc")
    @Expose
    private String itemDesc;

    /**
     * Unlike the list models, price here is an Integer, so Gson rejects a decimal value such as
     * 12.5 while parsing.
     */
    @SerializedName("price")
    @Expose
    private Integer price;

    @SerializedName("duration")
    @Expose
    private String duration;

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * Rate is a boxed Double and null if the key is absent, so unboxing it needs a check.
     */
    @SerializedName("rate")
    @Expose
    private Double rate;

    @SerializedName("city")
    @Expose
    private String city;

    /**
     * Each image here carries an id as well as its path.
     */
    @SerializedName("images")
    @Expose
    private List<Image> images;

    /**
     * Comments become Comment records in the order the JSON array lists them.
     */
    @SerializedName("comments")
    @Expose
    private List<Comment> comments;

    public Integer getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public Integer getPrice() {
        return price;
    }

    public String getDuration() {
        return duration;
    }

    public String getCategory() {
        return category;
    }

    public String getUsername() {
        return username;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Double getRate() {
        return rate;
    }

    public String getCity() {
        return city;
    }

    public List<Image> getImages() {
        return images;
    }

    public List<Comment> getComments() {
        return comments;
    }
}
