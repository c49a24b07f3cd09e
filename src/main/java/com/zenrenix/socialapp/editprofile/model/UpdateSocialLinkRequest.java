/*
 * Request body carrying a userId, a link's shortName, the link itself and an active flag, each
 * serialized by Gson under the key named in its @SerializedName.
 */
package com.zenrenix.socialapp.editprofile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateSocialLinkRequest {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("shortName")
    @Expose
    private String shortName;
    @SerializedName("link")
    @Expose
    private String link;
    /**
     * Boxed, so it can be left null; with Gson's default settings active is then omitted from the
     * JSON rather than sent as false.
     */
    @SerializedName("active")
    @Expose
    private Boolean active;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }
}
