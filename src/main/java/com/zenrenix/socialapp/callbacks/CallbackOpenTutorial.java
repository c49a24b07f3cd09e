/*
 * One callback, openTutorial, receiving a single RegisterSocialData entry.
 */
package com.zenrenix.socialapp.callbacks;

import com.zenrenix.socialapp.register.model.RegisterSocialData;

public interface CallbackOpenTutorial {
    void openTutorial(RegisterSocialData registerData);
}
