/*
 * Answer adding a list of FriendsListData under data to the inherited status and msg; the list is
 * null when data is missing.
 */
package com.zenrenix.socialapp.friends.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenrenix.socialapp.model.StatusResponse;

import java.util.List;

public class FriendsListResponse extends StatusResponse {

    @SerializedName("data")
    @Expose
    private List<FriendsListData> data = null;

    public List<FriendsListData> getData() {
        return data;
    }
}
