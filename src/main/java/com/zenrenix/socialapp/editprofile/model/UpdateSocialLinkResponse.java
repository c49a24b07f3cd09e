/*
 * Answer that adds a data object, read into RegisterSocialLinks, to the status and msg inherited
 * from StatusResponse.
 */
package com.zenrenix.socialapp.editprofile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenrenix.socialapp.model.StatusResponse;
import com.zenrenix.socialapp.register.model.RegisterSocialLinks;

public class UpdateSocialLinkResponse extends StatusResponse {

    @SerializedName("data")
    @Expose
    private RegisterSocialLinks data;

    /**
     * Null when the JSON has no data key.
     */
    public RegisterSocialLinks getData() {
        return data;
    }
}
