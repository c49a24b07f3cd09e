/*
 * A no-argument callback, editProfileClick, whose effect each implementer defines.
 */
package com.zenrenix.socialapp.callbacks;

public interface CallbackEditProfileClick {
    void editProfileClick();
}
