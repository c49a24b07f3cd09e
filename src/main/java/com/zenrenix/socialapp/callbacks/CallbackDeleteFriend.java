/*
 * One callback, deleteFriend, receiving a single FriendsListData from its caller.
 */
package com.zenrenix.socialapp.callbacks;

import com.zenrenix.socialapp.friends.model.FriendsListData;

public interface CallbackDeleteFriend {
    void deleteFriend(FriendsListData friendsListData);
}
