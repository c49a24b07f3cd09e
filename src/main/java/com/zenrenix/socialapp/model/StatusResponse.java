package com.zenrenix.socialapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The status and message that every API answer carries; the answers with data extend it.
 */
public class StatusResponse {

    /**
     * Boxed Boolean, so status is null when the JSON lacks it. Unboxing it in a plain if would
     * throw NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
