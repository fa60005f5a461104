/*
 * Gson reads one stored image's id and path string; unlike the other Image types, this one also
 * carries the id.
 */
package com.brisavik.mimstation.model.onemontage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A stored image of an item.
 */
public class Image {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("image")
    @Expose
    private String image;

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
