/*
 * One callback, addLink, taking a RegisterSocialData; implementers decide its effect.
 */
package com.zenrenix.socialapp.callbacks;

import com.zenrenix.socialapp.register.model.RegisterSocialData;

public interface CallbackAddLink {
    void addLink(RegisterSocialData registerSocialData);
}
