/*
 * Gson model for one entry of a friends list reply: an entry id, the befriended user's details
 * parsed as a nested object, and a creation time kept as a raw string.
 */
package com.zenrenix.socialapp.friends.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FriendsListData {

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * The JSON key "friend" fills this field, so the accessors named FriendUserId return the
     * nested details object, not an id string.
     */
    @SerializedName("friend")
    @Expose
    private FriendsListDetails friend_user_id;

    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public FriendsListDetails getFriendUserId() {
        return friend_user_id;
    }

    public void setFriendUserId(FriendsListDetails friendUserId) {
        this.friend_user_id = friendUserId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
