/*
 * Declares host UI helpers: a network check, opening an activity from a Context and Class with
 * finish and intent flags, loading control, keyboard hiding, named slide transitions and
 * vibration.
 */
package com.zenrenix.socialapp.callbacks;

import android.content.Context;

public interface CallbackActivity {
    boolean isNetworkConnected();

    void openActivity(Context mContext, Class<?> mClass, boolean isFinish, boolean isAddIntent);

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
