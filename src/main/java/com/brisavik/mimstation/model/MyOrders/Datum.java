/*
 * Gson fills one order from a JSON object by the annotated keys; the item's images come under the
 * itemimgs key rather than images, as MyOrders Image records.
 */
package com.brisavik.mimstation.model.MyOrders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One order.
 */
public class Datum {

    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * The key family_id maps to familyId, yet its getter below keeps the underscore name
     * getFamily_id.
     */
    @SerializedName("family_id")
    @Expose
    private Integer familyId;

    @SerializedName("itemname")
    @Expose
    private String itemname;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("price")
    @Expose
    private String price;

    /**
     * Status is kept as the string the server sends.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("itemimgs")
    @Expose
    private List<Image> itemimgs;

    public Integer getId() {
        return id;
    }

    public Integer getFamily_id() {
        return familyId;
    }

    public String getItemname() {
        return itemname;
    }

    public String getUsername() {
        return username;
    }

    public String getDate() {
        return date;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public List<Image> getItemimgs() {
        return itemimgs;
    }
}
