/*
 * Request body holding just the userId, which is supplied when the object is built.
 */
package com.zenrenix.socialapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteAccountRequestModel {

    @SerializedName("userId")
    @Expose
    private String userId;

    /**
     * The only constructor, so the class has no no-argument form.
     */
    public DeleteAccountRequestModel(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
