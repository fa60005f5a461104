/*
 * Gson fills a comment from JSON through the no-argument constructor and the annotated keys, while
 * app code can build one directly from all four values.
 */
package com.brisavik.mimstation.model.onemontage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A comment on an item.
 */
public class Comment {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("comment")
    @Expose
    private String comment;

    /**
     * created_date is kept as the raw string, unparsed.
     */
    @SerializedName("created_date")
    @Expose
    private String createdDate;

    /**
     * Lets Gson create an empty instance before it sets the fields.
     */
    public Comment() {
    }

    public Comment(String name, String image, String comment, String createdDate) {
        this.name = name;
        this.image = image;
        this.comment = comment;
        this.createdDate = createdDate;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getComment() {
        return comment;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
