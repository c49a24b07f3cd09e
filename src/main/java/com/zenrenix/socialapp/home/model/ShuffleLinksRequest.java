/*
 * A Gson request body that carries a user id and a list of active links under the JSON keys
 * "userId" and "activelinks". @Expose marks both fields for a Gson instance that only serializes
 * exposed fields.
 */
package com.zenrenix.socialapp.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenrenix.socialapp.register.model.RegisterSocialData;

import java.util.List;

public class ShuffleLinksRequest {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("activelinks")
    @Expose
    private List<RegisterSocialData> activelinks = null;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<RegisterSocialData> getActivelinks() {
        return activelinks;
    }

    public void setActivelinks(List<RegisterSocialData> activelinks) {
        this.activelinks = activelinks;
    }

}
