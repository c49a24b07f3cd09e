/*
 * One callback, openFriend, receiving a single FriendsListDetails from its caller.
 */
package com.zenrenix.socialapp.callbacks;

import com.zenrenix.socialapp.friends.model.FriendsListDetails;

public interface CallbackOpenFriend {
    void openFriend(FriendsListDetails friendsListDetails);
}
