/*
 * One social link entry read from JSON with id, name, shortName, link, placeholder, icon and an
 * active flag. It is also the element type of the activeLinks list in FriendDetailsData.
 */
package com.zenrenix.socialapp.register.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterSocialData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("shortName")
    @Expose
    private String shortName;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("placeholder")
    @Expose
    private String placeholder;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("active")
    @Expose
    private Boolean active;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * placeholder and icon have only getters, so their values come from the JSON and cannot be
     * changed in code after parsing.
     */
    public String getPlaceholder() {
        return placeholder;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Boxed: null when active is absent, which is neither true nor false, so unboxing it directly
     * throws.
     */
    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }
}
