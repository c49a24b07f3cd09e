/*
 * Request body pairing a userId with a friendUserId. Gson writes both as strings under those keys
 * and, by default, omits either one left null.
 */
package com.zenrenix.socialapp.friends.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FriendDetailsRequest {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("friendUserId")
    @Expose
    private String friendUserId;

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
}
