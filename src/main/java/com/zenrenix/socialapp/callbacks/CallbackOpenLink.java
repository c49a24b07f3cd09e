/*
 * Two callbacks: opening one RegisterSocialData entry, and reporting a move from fromIndex to
 * toIndex in a raw List.
 */
package com.zenrenix.socialapp.callbacks;

import com.zenrenix.socialapp.register.model.RegisterSocialData;

import java.util.List;

public interface CallbackOpenLink {
    void openApp(RegisterSocialData registerData);
    void onDrop(int fromIndex, int toIndex, List socialLinks);
}
