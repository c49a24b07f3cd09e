/*
 * Answer that adds a RegisterData object under data to the inherited status and msg; getData
 * returns null if data is absent.
 */
package com.zenrenix.socialapp.register.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenrenix.socialapp.model.StatusResponse;

public class RegisterResponse extends StatusResponse {

    @SerializedName("data")
    @Expose
    private RegisterData data;

    public RegisterData getData() {
        return data;
    }
}
