// Stand-in for CropIwa (com.steelkiwi.cropiwa): an image view that shows a file:// image and crops it to its
// centred square. crop() writes the square to the config's file:// destination and broadcasts the result
// (see CropIwaResultReceiver) to this package.
package com.steelkiwi.cropiwa;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.steelkiwi.cropiwa.config.CropIwaSaveConfig;
import com.steelkiwi.cropiwa.image.CropIwaResultReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CropIwaView extends AppCompatImageView {

    private Bitmap image;

    public CropIwaView(Context context) {
        super(context);
    }

    public CropIwaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropIwaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the image of a file:// Uri (nothing is shown if it cannot be decoded). */
    public void setImageUri(Uri uri) {
        image = uri == null || uri.getPath() == null ? null
                : BitmapFactory.decodeFile(new File(uri.getPath()).getAbsolutePath());
        setImageBitmap(image);
    }

    /** Crops the shown image to its centred square, saves it and broadcasts the outcome. */
    public void crop(CropIwaSaveConfig config) {
        Intent result = new Intent(CropIwaResultReceiver.ACTION_CROP_RESULT);
        result.setPackage(getContext().getPackageName());
        try {
            if (image == null) {
                throw new IOException("No image to crop");
            }
            // This stub always saves the centred square of the whole image, unlike CropIwa, where
            // the user moves and resizes the crop area.
            int side = Math.min(image.getWidth(), image.getHeight());
            Bitmap square = Bitmap.createBitmap(image, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2, side, side);
            File file = new File(config.getDstUri().getPath());
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                if (!square.compress(config.getCompressFormat(), config.getQuality(), out)) {
                    throw new IOException("Cannot write " + file);
                }
            }
            result.putExtra(CropIwaResultReceiver.EXTRA_URI, config.getDstUri().toString());
        } catch (IOException | RuntimeException e) {
            result.putExtra(CropIwaResultReceiver.EXTRA_ERROR, e.getMessage() != null ? e.getMessage() : e.toString());
        }
        getContext().sendBroadcast(result);
    }
}
