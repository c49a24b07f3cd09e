/*
 * Declares the helpers of CallbackActivity without openActivity: network check, loading, keyboard,
 * transitions and vibration.
 */
package com.zenrenix.socialapp.callbacks;

public interface CallbackFragment {
    boolean isNetworkConnected();

    void showLoading();

    void hideLoading();

    void hideKeyboard();

    void slideLeftToRight();

    void slideRightToLeft();

    void slideBottomToTop();

    void slideTopToBottom();

    void innToOut();

    void vibrate();
}
