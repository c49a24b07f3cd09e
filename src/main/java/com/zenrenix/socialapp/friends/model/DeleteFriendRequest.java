/*
 * Request body with a single contactId. Only a setter exists; Gson reads the field itself when
 * writing JSON.
 */
package com.zenrenix.socialapp.friends.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteFriendRequest {

    @SerializedName("contactId")
    @Expose
    private String contactId;

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }
}
