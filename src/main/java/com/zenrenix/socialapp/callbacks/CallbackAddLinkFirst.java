/*
 * One callback, addSocialLinkFirst, taking a RegisterSocialData from the caller.
 */
package com.zenrenix.socialapp.callbacks;

import com.zenrenix.socialapp.register.model.RegisterSocialData;

public interface CallbackAddLinkFirst {
    void addSocialLinkFirst(RegisterSocialData registerSocialData);
}
