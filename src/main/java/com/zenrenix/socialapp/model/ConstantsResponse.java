/*
 * Reads the data object into ConstantsData. It is not a StatusResponse, so status and msg are not
 * mapped.
 */
package com.zenrenix.socialapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConstantsResponse {

    @SerializedName("data")
    @Expose
    private ConstantsData data;

    public ConstantsData getData() {
        return data;
    }
}
