/*
 * Plain Gson model for one friend's fullname, bio, imageURl, publicUrl and views, each filled from
 * the JSON key of the same name.
 */
package com.zenrenix.socialapp.friends.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FriendDetailsUserData {

    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("bio")
    @Expose
    private String bio;
    /**
     * The key is matched case-sensitively, so the JSON must use imageURl exactly as written.
     */
    @SerializedName("imageURl")
    @Expose
    private String imageURl;
    @SerializedName("publicUrl")
    @Expose
    private String publicUrl;
    /**
     * Boxed Integer: null when views is absent, so unboxing it to int without a check throws
     * NullPointerException.
     */
    @SerializedName("views")
    @Expose
    private Integer views;

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getImageURl() {
        return imageURl;
    }

    public void setImageURl(String imageURl) {
        this.imageURl = imageURl;
    }

    public String getPublicUrl() {
        return publicUrl;
    }

    public void setPublicUrl(String publicUrl) {
        this.publicUrl = publicUrl;
    }

    public Integer getViews() {
        return views;
    }

    public void setViews(Integer views) {
        this.views = views;
    }
}
