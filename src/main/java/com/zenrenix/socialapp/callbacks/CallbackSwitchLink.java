/*
 * One callback, switchLink, passing a RegisterSocialData entry together with a boolean isChecked
 * flag.
 */
package com.zenrenix.socialapp.callbacks;

import com.zenrenix.socialapp.register.model.RegisterSocialData;

public interface CallbackSwitchLink {
    void switchLink(RegisterSocialData registerSocialData,boolean isChecked);
}
