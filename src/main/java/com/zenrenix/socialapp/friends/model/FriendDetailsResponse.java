/*
 * Reads only the data key into FriendDetailsData. It does not extend StatusResponse, so status and
 * msg are not mapped.
 */
package com.zenrenix.socialapp.friends.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FriendDetailsResponse {

    @SerializedName("data")
    @Expose
    private FriendDetailsData data;

    public FriendDetailsData getData() {
        return data;
    }
}
