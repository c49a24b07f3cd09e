/*
 * Reads the data object into ConfigResponseData and ignores any other keys, status and msg among
 * them.
 */
package com.zenrenix.socialapp.purchaseplan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigResponse {

    @SerializedName("data")
    @Expose
    private ConfigResponseData data;

    public ConfigResponseData getData() {
        return data;
    }
}
