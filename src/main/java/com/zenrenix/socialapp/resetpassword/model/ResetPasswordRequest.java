/*
 * Reset body carrying email, otp and password; only email can be read back, and the other two are
 * set-only.
 */
package com.zenrenix.socialapp.resetpassword.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest {

    @SerializedName("email")
    @Expose
    private String email;
    /**
     * An Integer, so Gson writes otp as a JSON number rather than a quoted string.
     */
    @SerializedName("otp")
    @Expose
    private Integer otp;
    @SerializedName("password")
    @Expose
    private String password;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOtp(Integer otp) {
        this.otp = otp;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
