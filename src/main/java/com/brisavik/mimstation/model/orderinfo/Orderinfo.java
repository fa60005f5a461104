package com.brisavik.mimstation.model.orderinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of orderinfo: one order's delivery details.
 */
public class Orderinfo {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
