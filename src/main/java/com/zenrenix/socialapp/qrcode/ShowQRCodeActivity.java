/*
 * Shows the user's profile link with its QR code image, and lets the user open that link in a
 * Custom Tab or copy it to the clipboard. When isFriends is true the link comes from the static
 * url field. Otherwise it comes from the PUBLIC_URL value in SharedData. Both click actions read
 * the link back from the text view, so they act on whatever link is on screen. Because url and
 * isFriends are static, they must be set before onCreate runs, and they keep their values for
 * later launches in the same process.
 */
package com.zenrenix.socialapp.qrcode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;

import com.bumptech.glide.Glide;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.base.BaseActivity;
import com.zenrenix.socialapp.databinding.ActivityQrBinding;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;

public class ShowQRCodeActivity extends BaseActivity {
    ActivityQrBinding activityQrBinding;
    /**
     * Static so that another screen can set it before this activity starts. It is read only in
     * onCreate, and only when isFriends is true.
     */
    public static String url = "";

    // When set, the link text shows the static url instead of the stored public URL
    public static boolean isFriends = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityQrBinding = ActivityQrBinding.inflate(getLayoutInflater());
        setContentView(activityQrBinding.getRoot());

        if (isFriends) {
            activityQrBinding.qrTvProfileLink.setText(url);
        } else {
            activityQrBinding.qrTvProfileLink.setText(SharedData.getString(ShowQRCodeActivity.this, ConstantUtils.PUBLIC_URL, ""));
        }

        activityQrBinding.qrTvProfileLink.setOnClickListener(v -> {
            // Parses the displayed text rather than either source value, so the link that opens
            // matches the one shown in both modes.
            Uri uri = Uri.parse(activityQrBinding.qrTvProfileLink.getText().toString());
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .build();
            customTabsIntent.launchUrl(this, uri);
        });
        activityQrBinding.copyToClipboard.setOnClickListener(v -> {
            try {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip label is the app name plus " profile link"; the clip content is the
                // displayed link text.
                ClipData clip = ClipData.newPlainText(getResources().getString(R.string.app_name) + " profile link", activityQrBinding.qrTvProfileLink.getText().toString());
                clipboard.setPrimaryClip(clip);
                showToast(getResources().getString(R.string.link_copied));
            } catch (Exception e) {
            }
        });

        // Loads the image from the QR_CODE value that RegisterActivity and UsernameActivity save
        // after a successful response.
        Glide.with(ShowQRCodeActivity.this).load(SharedData.getString(ShowQRCodeActivity.this, ConstantUtils.QR_CODE, "")).into(activityQrBinding.qrCodeImage);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
