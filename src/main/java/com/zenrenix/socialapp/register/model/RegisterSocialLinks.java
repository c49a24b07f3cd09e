/*
 * Holds a user's social link lists and the ids they belong to, filled by Gson from the JSON keys
 * named in each @SerializedName.
 */
package com.zenrenix.socialapp.register.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegisterSocialLinks {

    /**
     * Both lists start as null and stay null when the JSON lacks the key, so callers must check
     * for null before iterating.
     */
    @SerializedName("activelinks")
    @Expose
    private List<RegisterSocialData> activelinks = null;
    @SerializedName("links")
    @Expose
    private List<RegisterSocialData> links = null;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("userId")
    @Expose
    private String userId;

    public List<RegisterSocialData> getActivelinks() {
        return activelinks;
    }

    public void setActivelinks(List<RegisterSocialData> activelinks) {
        this.activelinks = activelinks;
    }

    public List<RegisterSocialData> getLinks() {
        return links;
    }

    public void setLinks(List<RegisterSocialData> links) {
        this.links = links;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
