/*
 * One entry of a friends list with id, fullname and imageURl, read from JSON keys spelled exactly
 * like the fields.
 */
package com.zenrenix.socialapp.friends.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FriendsListDetails {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("fullname")
    @Expose
    private String fullname;
    /**
     * Uses the same imageURl key as FriendDetailsUserData, so both models read the same JSON
     * spelling.
     */
    @SerializedName("imageURl")
    @Expose
    private String imageURl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getImageURl() {
        return imageURl;
    }

    public void setImageURl(String imageURl) {
        this.imageURl = imageURl;
    }
}
