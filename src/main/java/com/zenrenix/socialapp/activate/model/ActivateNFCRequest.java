/*
 * JSON body for the activate-NFC call, carrying status, userId and the tag uid under those names.
 * uid has only a setter, so it is written into requests but never read back here.
 */
package com.zenrenix.socialapp.activate.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivateNFCRequest {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("uid")
    @Expose
    private String uid;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
