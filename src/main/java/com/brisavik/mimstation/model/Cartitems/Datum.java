/*
 * Gson builds one cart line from a JSON object, mapping keys such as item_title onto camelCase
 * fields through SerializedName; nested image objects become Image records of this same package.
 */
package com.brisavik.mimstation.model.Cartitems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One cart line.
 */
public class Datum {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("item_title")
    @Expose
    private String itemTitle;

    @SerializedName("tradername")
    @Expose
    private String tradername;

    @SerializedName("humantime")
    @Expose
    private String humantime;

    @SerializedName("city")
    @Expose
    private String city;

    /**
     * Price stays a string as sent while qty is an Integer, so any arithmetic on the two needs
     * price parsed first.
     */
    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("qty")
    @Expose
    private Integer qty;

    /**
     * Each element of the images array becomes a Cartitems Image; the list is null if the key is
     * absent.
     */
    @SerializedName("images")
    @Expose
    private List<Image> images;

    public Integer getId() {
        return id;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getTradername() {
        return tradername;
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

    public Integer getQty() {
        return qty;
    }

    public List<Image> getImages() {
        return images;
    }
}
