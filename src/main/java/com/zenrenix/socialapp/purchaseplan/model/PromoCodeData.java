/*
 * Request body for the promo check: verifyPromo fills in the entered code and the user's id, and
 * the object is sent as the JSON body under the promocode and userId keys. Neither setter checks
 * its value; the length check happens in validatePromo.
 */
package com.zenrenix.socialapp.purchaseplan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromoCodeData {

    @SerializedName("promocode")
    @Expose
    private String promocode;
    @SerializedName("userId")
    @Expose
    private String userId;

    /**
     * 
     * @return
     *     The promocode
     */
    public String getPromocode() {
        return promocode;
    }

    /**
     * 
     * @param promocode
     *     The promocode
     */
    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    /**
     * 
     * @return
     *     The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 
     * @param userId
     *     The userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

}
