/*
 * Base activity that gives subclasses shared helpers through CallbackActivity: a connectivity
 * check, navigation, one reusable loading dialog, keyboard hiding, transition animations,
 * vibration, toasts, the camera and storage permission set, and language switching. onCreate
 * applies the stored language; setEnglish and setSpanish save a new language and apply it.
 * BaseFragment forwards its own calls to these methods when its host is a BaseActivity, and uses
 * ALL_PERMISSIONS and hasAllPermissions directly.
 */
package com.zenrenix.socialapp.base;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.callbacks.CallbackActivity;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.NetworkAvailability;
import com.zenrenix.socialapp.utils.SharedData;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity implements CallbackActivity {

    // Camera plus storage, asked for together by the QR scanner and the profile picture picker
    static final String[] ALL_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Null until the first showLoading call, then kept and reused for the life of the activity.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses set their content after this, so it is built with the stored language
        applyLanguage(SharedData.getString(this, ConstantUtils.LANGUAGE, "en"));
    }

    /**
     * The Locale is built from a bare language code such as "es". updateConfiguration changes this
     * activity's Resources in place, so views inflated afterwards use the new locale while
     * existing views keep their text.
     */
    private void applyLanguage(String language) {
        Locale locale = new Locale(language);
        Resources resources = getResources();
        // Works on a copy so that only the locale differs from the current configuration.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Returns false at the first permission that is not granted, and true only when all three are
     * granted.
     */
    static boolean hasAllPermissions(Context context) {
        for (String permission : ALL_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isNetworkConnected() {
        return NetworkAvailability.checkNetworkStatus(this);
    }

    @Override
    public void openActivity(Context mContext, Class<?> mClass, boolean isFinish, boolean isAddIntent) {
        Intent intent = new Intent(mContext, mClass);
        if (isAddIntent) {
            // Start over in a fresh task, dropping every screen below
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
        // finish applies to this activity, not to mContext, and runs after the new activity has
        // been started.
        if (isFinish) {
            finish();
        }
    }

    @Override
    public void showLoading() {
        // The first call creates the dialog through ConstantUtils.showLoadingDialog. Later calls
        // only reshow a hidden dialog, so repeated calls never stack dialogs.
        if (progressDialog == null) {
            progressDialog = ConstantUtils.showLoadingDialog(this);
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Dismissing after the window is gone can throw, so a finishing or destroyed activity
        // skips the dismiss.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        View view = getCurrentFocus();
        if (view == null) {
            // Without a focused view, the decor view still supplies this window's token.
            view = getWindow().getDecorView();
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void slideLeftToRight() {
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void slideRightToLeft() {
        // slideRightToLeft, slideBottomToTop and slideTopToBottom all use the platform fade in and
        // out pair; only slideLeftToRight slides.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void slideBottomToTop() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void slideTopToBottom() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void innToOut() {
        overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
    }

    @Override
    public void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Returns silently when there is no vibrator service or no vibrator hardware.
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // API 26 and later take a VibrationEffect, while older versions use the millisecond
        // overload. Both vibrate for 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    /**
     * The four toast methods differ only in name; each shows the same short toast.
     */
    public void errorToast(String message) {
        toast(message);
    }

    public void confusionToast(String message) {
        toast(message);
    }

    public void successToast(String message) {
        toast(message);
    }

    public void showToast(String message) {
        toast(message);
    }

    private void toast(String message) {
        // A null or empty message, such as a missing server msg, shows nothing.
        if (message == null || message.isEmpty()) {
            return;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public boolean checkPermission(Activity activity) {
        return hasAllPermissions(activity);
    }

    /**
     * Requested on the activity, so the result arrives at the activity's
     * onRequestPermissionsResult.
     */
    public void requestPermissionsAll(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, ALL_PERMISSIONS, requestCode);
    }

    public void setEnglish() {
        // Saved before it is applied, so the next onCreate of any BaseActivity picks the same
        // language. Screens already built keep their text until they are recreated.
        SharedData.saveString(this, ConstantUtils.LANGUAGE, "en");
        applyLanguage("en");
    }

    public void setSpanish() {
        SharedData.saveString(this, ConstantUtils.LANGUAGE, "es");
        applyLanguage("es");
    }
}
