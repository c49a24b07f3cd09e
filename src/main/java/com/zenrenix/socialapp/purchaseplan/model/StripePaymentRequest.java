/*
 * Payment request body holding userId, name, paymentMethodType, currency and a nested
 * StripePaymentAddress, each written under its @SerializedName key.
 */
package com.zenrenix.socialapp.purchaseplan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StripePaymentRequest {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("paymentMethodType")
    @Expose
    private String paymentMethodType;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Serialized as a JSON object, not a string. If never set it stays null, and by default Gson
     * omits the address key.
     */
    @SerializedName("address")
    @Expose
    private StripePaymentAddress address;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * paymentMethodType and currency are write-only; their values leave the object only through
     * serialization.
     */
    public void setPaymentMethodType(String paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAddress(StripePaymentAddress address) {
        this.address = address;
    }
}
