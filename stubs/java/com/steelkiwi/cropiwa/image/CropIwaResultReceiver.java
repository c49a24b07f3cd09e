// Stand-in for CropIwa (com.steelkiwi.cropiwa): receives the result broadcast sent by CropIwaView.crop
// (action ACTION_CROP_RESULT, sent to this package only) and hands it to the listener.
package com.steelkiwi.cropiwa.image;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

public class CropIwaResultReceiver extends BroadcastReceiver {

    public static final String ACTION_CROP_RESULT = "com.steelkiwi.cropiwa.standin.CROP_RESULT";
    /** String form of the cropped image's Uri, on success. */
    public static final String EXTRA_URI = "com.steelkiwi.cropiwa.standin.URI";
    /** Message of the failure, on failure. */
    public static final String EXTRA_ERROR = "com.steelkiwi.cropiwa.standin.ERROR";

    public interface Listener {
        void onCropSuccess(Uri croppedUri);

        void onCropFailed(Throwable e);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter(ACTION_CROP_RESULT);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    public void unregister(Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException notRegistered) {
            // already unregistered
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || !ACTION_CROP_RESULT.equals(intent.getAction())) {
            return;
        }
        String uri = intent.getStringExtra(EXTRA_URI);
        if (uri != null) {
            listener.onCropSuccess(Uri.parse(uri));
        } else {
            listener.onCropFailed(new Exception(intent.getStringExtra(EXTRA_ERROR)));
        }
    }
}
