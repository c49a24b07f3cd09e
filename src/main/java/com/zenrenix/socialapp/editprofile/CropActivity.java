/*
 * Loads the image whose file path arrives in the "profile" intent extra into a crop view, and runs
 * the crop when the done view is tapped. The crop uses the save settings returned by a
 * configurator bound to that same view. A successful crop, the back view and the system back all
 * finish the activity with a left-to-right slide, while a crop that throws keeps the screen open
 * and shows an error toast.
 */
package com.zenrenix.socialapp.editprofile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.base.BaseActivity;
import com.zenrenix.socialapp.databinding.ActivityCropImageBinding;
import com.zenrenix.socialapp.utils.config.CropViewConfigurator;

public class CropActivity extends BaseActivity {

    ActivityCropImageBinding activityCropImageBinding;
    Uri imageUri = null;
    String profile = "";
    private CropViewConfigurator configurator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCropImageBinding = ActivityCropImageBinding.inflate(getLayoutInflater());
        setContentView(activityCropImageBinding.getRoot());

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("profile")) {
            profile = intent.getStringExtra("profile");
            // The extra holds a bare path, so the file scheme is prefixed before it is parsed into
            // the URI the crop view loads; without the extra the view is given no image.
            profile = "file:///" + profile;
            imageUri = Uri.parse(profile);
            activityCropImageBinding.cropView.setImageUri(imageUri);
        }
        configurator = new CropViewConfigurator(activityCropImageBinding.cropView, null);

        activityCropImageBinding.back.setOnClickListener(view -> {
            finish();
            slideLeftToRight();
        });

        activityCropImageBinding.donecrop.setOnClickListener(view -> {
            try {
                activityCropImageBinding.cropView.crop(configurator.getSelectedSaveConfig());
            } catch (Exception e) {
                // Returning here skips finish, so after a failed crop the user stays on this
                // screen and can retry or go back.
                errorToast(getResources().getString(R.string.something_went_wrong));
                return;
            }
            finish();
            slideLeftToRight();
        });
    }

    @Override
    public void onBackPressed() {
        // Same steps as the back view's listener, so both ways out close with the same slide
        // animation.
        finish();
        slideLeftToRight();
    }
}
