package com.zenrenix.socialapp.utils.config;

import android.graphics.Bitmap;
import android.net.Uri;

import com.steelkiwi.cropiwa.CropIwaView;
import com.steelkiwi.cropiwa.config.CropIwaSaveConfig;

import java.io.File;

/**
 * Save settings for the crop screen: JPEG at quality 90, written to the given destination or,
 * when that is null, to a new file in the cache dir.
 */
public class CropViewConfigurator {
    private static final int QUALITY = 90;

    /**
     * Set once, so every save config from this instance writes to the same place.
     */
    private final Uri destination;

    public CropViewConfigurator(CropIwaView cropView, Uri destination) {
        if (destination == null) {
            // The time in the name gives each crop its own file in the cache dir. Nothing here
            // deletes those files.
            File file = new File(cropView.getContext().getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            destination = Uri.fromFile(file);
        }
        this.destination = destination;
    }

    public CropIwaSaveConfig getSelectedSaveConfig() {
        return new CropIwaSaveConfig.Builder(destination)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setQuality(QUALITY)
                .build();
    }
}
