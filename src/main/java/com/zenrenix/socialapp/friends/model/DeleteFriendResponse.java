/*
 * Answer carrying only the status and msg inherited from StatusResponse.
 */
package com.zenrenix.socialapp.friends.model;

import com.zenrenix.socialapp.model.StatusResponse;

public class DeleteFriendResponse extends StatusResponse {
}
