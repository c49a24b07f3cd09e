/*
 * Carries the publishable key from the config response; successConfigStripeAPI passes it to
 * PaymentConfiguration.init when the data object is present.
 */
package com.zenrenix.socialapp.purchaseplan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigResponseData {

    @SerializedName("publishableKey")
    @Expose
    private String publishableKey;

    /**
     * 
     * @return
     *     The publishableKey
     */
    public String getPublishableKey() {
        return publishableKey;
    }

    /**
     * 
     * @param publishableKey
     *     The publishableKey
     */
    public void setPublishableKey(String publishableKey) {
        this.publishableKey = publishableKey;
    }

}
