/*
 * Gson fills an order's delivery details from a JSON object by the annotated keys; absent keys
 * leave nulls.
 */
package com.brisavik.mimstation.model.orderinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An order's delivery details.
 */
public class Data {

    /**
     * Here id, user_id and family_id are strings while deliver_id is an Integer, so comparisons
     * between them need a conversion.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("deliver_id")
    @Expose
    private Integer deliverId;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("family_id")
    @Expose
    private String familyId;

    /**
     * Delivery coordinates stay as the strings sent.
     */
    @SerializedName("lat")
    @Expose
    private String lat;

    @SerializedName("lng")
    @Expose
    private String lng;

    public String getId() {
        return id;
    }

    public Integer getDeliverId() {
        return deliverId;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
