/*
 * A no-argument callback, clickBottomFriend, whose effect implementers supply.
 */
package com.zenrenix.socialapp.callbacks;

public interface CallbackBottomFriend {
    void clickBottomFriend();
}
