/*
 * Gson fills one complaint from a JSON object, one field per annotated key.
 */
package com.brisavik.mimstation.model.Answers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One complaint and whether it has been read.
 */
public class Datum {

    @SerializedName("complain")
    @Expose
    private String complain;

    /**
     * The read flag is kept as the server's Integer under the key "readed"; it is null when
     * absent.
     */
    @SerializedName("readed")
    @Expose
    private Integer readed;

    public String getComplain() {
        return complain;
    }

    public Integer getReaded() {
        return readed;
    }
}
