/*
 * Parsed reply to the payment-intent request. successStripeAPI reads only clientSecret and stores
 * it for the PaymentSheet; the activity takes its publishable key from the config call rather than
 * from this object.
 */
package com.zenrenix.socialapp.purchaseplan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StripePaymentResponse {

    @SerializedName("clientSecret")
    @Expose
    private String clientSecret;
    /**
     * Typed as Object, so Gson accepts any JSON shape here and produces maps, lists, strings,
     * numbers or null without a dedicated class.
     */
    @SerializedName("nextAction")
    @Expose
    private Object nextAction;
    @SerializedName("publishableKey")
    @Expose
    private String publishableKey;

    /**
     * 
     * @return
     *     The clientSecret
     */
    public String getClientSecret() {
        return clientSecret;
    }

    /**
     * 
     * @param clientSecret
     *     The clientSecret
     */
    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    /**
     * 
     * @return
     *     The nextAction
     */
    public Object getNextAction() {
        return nextAction;
    }

    /**
     * 
     * @param nextAction
     *     The nextAction
     */
    public void setNextAction(Object nextAction) {
        this.nextAction = nextAction;
    }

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
