/*
 * Registration body with fullname, email and password, serialized under those keys.
 */
package com.zenrenix.socialapp.register.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterRequest {

    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Write-only: there is no getter, and the value leaves the object only when Gson serializes
     * it.
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
