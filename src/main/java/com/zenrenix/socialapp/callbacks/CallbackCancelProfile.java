/*
 * A no-argument callback, cancelProfileClick, with behavior left to implementers.
 */
package com.zenrenix.socialapp.callbacks;

public interface CallbackCancelProfile {
    void cancelProfileClick();
}
