package com.zenrenix.socialapp.editprofile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenrenix.socialapp.register.model.RegisterSocialLinks;

public class UpdateSocialLinkResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private RegisterSocialLinks data;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public RegisterSocialLinks getData() {
        return data;
    }

    public void setData(RegisterSocialLinks data) {
        this.data = data;
    }
}
