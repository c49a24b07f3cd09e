/*
 * Gson body for looking up a friend by username, sent with the caller's user id, the device values
 * imei and uid, and an nfc flag. Any field left unset stays null, and by default Gson leaves it
 * out of the JSON.
 */
package com.zenrenix.socialapp.scandatsmi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckUsernameRequest {

    @SerializedName("friendUsername")
    @Expose
    private String friendUsername;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("imei")
    @Expose
    private String imei;
    @SerializedName("uid")
    @Expose
    private String uid;
    /**
     * Boolean rather than boolean, so the flag can be absent instead of false.
     */
    @SerializedName("nfc")
    @Expose
    private Boolean nfc;

    public void setFriendUsername(String friendUsername) {
        this.friendUsername = friendUsername;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNfc(Boolean nfc) {
        this.nfc = nfc;
    }
}
