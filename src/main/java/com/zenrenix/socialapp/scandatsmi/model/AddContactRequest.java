/*
 * Gson body naming a user, a friend's user id and the friend's social links. The links stay null
 * until set, and Gson by default leaves null fields out of the JSON.
 */
package com.zenrenix.socialapp.scandatsmi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenrenix.socialapp.register.model.RegisterSocialData;

import java.util.List;

public class AddContactRequest {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("friendUserId")
    @Expose
    private String friendUserId;
    @SerializedName("friendSocialLinks")
    @Expose
    private List<RegisterSocialData> friendSocialLinks = null;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(String friendUserId) {
        this.friendUserId = friendUserId;
    }

    /**
     * There is no getter for the links; they are only written here and read by Gson.
     */
    public void setFriendSocialLinks(List<RegisterSocialData> friendSocialLinks) {
        this.friendSocialLinks = friendSocialLinks;
    }
}
