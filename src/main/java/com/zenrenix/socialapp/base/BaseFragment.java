/*
 * Fragment base class that implements CallbackFragment by forwarding each helper to the host
 * BaseActivity. When the fragment is detached or hosted by another activity type, the UI helpers
 * do nothing. In that case isNetworkConnected checks the fragment's own context and returns false
 * if it has none. The permission helpers reuse BaseActivity's list but make the request through
 * the fragment.
 */
package com.zenrenix.socialapp.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.zenrenix.socialapp.callbacks.CallbackFragment;
import com.zenrenix.socialapp.utils.NetworkAvailability;

public class BaseFragment extends Fragment implements CallbackFragment {

    // The host activity when it is a BaseActivity, or null (also once the fragment is detached)
    private BaseActivity baseActivity() {
        Activity activity = getActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    @Override
    public boolean isNetworkConnected() {
        BaseActivity activity = baseActivity();
        if (activity != null) {
            return activity.isNetworkConnected();
        }
        Context context = getContext();
        // With no context the fragment is detached, and this reports offline.
        return context != null && NetworkAvailability.checkNetworkStatus(context);
    }

    @Override
    public void showLoading() {
        // The dialog belongs to the activity, so fragments and their host share one loading
        // dialog.
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.hideLoading();
        }
    }

    @Override
    public void hideKeyboard() {
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.hideKeyboard();
        }
    }

    @Override
    public void slideLeftToRight() {
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.slideLeftToRight();
        }
    }

    @Override
    public void slideRightToLeft() {
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.slideRightToLeft();
        }
    }

    @Override
    public void slideBottomToTop() {
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.slideBottomToTop();
        }
    }

    @Override
    public void slideTopToBottom() {
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.slideTopToBottom();
        }
    }

    @Override
    public void innToOut() {
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.innToOut();
        }
    }

    @Override
    public void vibrate() {
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.vibrate();
        }
    }

    public void errorToast(String message) {
        // A toast from a detached fragment, for example in a late network callback, is dropped
        // instead of throwing.
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.errorToast(message);
        }
    }

    public void confusionToast(String message) {
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.confusionToast(message);
        }
    }

    public void successToast(String message) {
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.successToast(message);
        }
    }

    public boolean checkPermission(Activity activity) {
        // Checks the same three permissions as the activity, against the context passed in.
        return BaseActivity.hasAllPermissions(activity);
    }

    // The fragment's own request, so the answer comes back to this fragment's onRequestPermissionsResult
    public void requestPermissionsAll(Activity activity, int requestCode) {
        requestPermissions(BaseActivity.ALL_PERMISSIONS, requestCode);
    }

    public void showKeyboard(View view, Activity activity) {
        // Focus comes first so the input method has a focused view to attach to. SHOW_IMPLICIT
        // marks the request as not explicitly made by the user.
        view.requestFocus();
        // The service comes from the activity argument, not from getActivity, so this works for
        // any activity passed in.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
