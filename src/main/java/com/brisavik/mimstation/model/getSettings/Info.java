/*
 * Gson reads the "policy" string from one element of the settings info array.
 */
package com.brisavik.mimstation.model.getSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The policy text.
 */
public class Info {

    @SerializedName("policy")
    @Expose
    private String policy;

    public String getPolicy() {
        return policy;
    }
}
