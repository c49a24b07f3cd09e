/*
 * Adds a boolean data flag to the inherited status and msg.
 */
package com.zenrenix.socialapp.purchaseplan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenrenix.socialapp.model.StatusResponse;

public class PromoCodeResponse extends StatusResponse {

    @SerializedName("data")
    @Expose
    private Boolean data;

    /**
     * Null when data is absent, so check it before unboxing.
     */
    public Boolean getData() {
        return data;
    }
}
