/*
 * Holds a friend's profile and the list of their links, each link a RegisterSocialData.
 */
package com.zenrenix.socialapp.friends.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenrenix.socialapp.register.model.RegisterSocialData;

import java.util.List;

public class FriendDetailsData {

    @SerializedName("friend")
    @Expose
    private FriendDetailsUserData friend;
    /**
     * Mapped from the lowercase key activelinks; the list stays null when that key is absent.
     */
    @SerializedName("activelinks")
    @Expose
    private List<RegisterSocialData> activeLinks = null;

    public FriendDetailsUserData getFriend() {
        return friend;
    }

    public List<RegisterSocialData> getActiveLinks() {
        return activeLinks;
    }
}
