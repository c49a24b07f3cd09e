// Stand-in for QrCodeScanner (com.blikoon.qrcodescanner), the camera QR scanner. There is no camera here: the
// "scanned" picture is the newest .jpg/.jpeg/.png in the public Pictures folder, decoded with ZXing core.
// Success: RESULT_OK with the text under EXTRA_RESULT; otherwise RESULT_CANCELED with a message under
// EXTRA_ERROR. No layout; finishes at once.
package com.blikoon.qrcodescanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

public class QrCodeActivity extends AppCompatActivity {

    public static final String EXTRA_RESULT = "com.blikoon.qrcodescanner.got_qr_scan_relult";
    public static final String EXTRA_ERROR = "com.blikoon.qrcodescanner.error_decoding_image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String error;
        File picture = newestPicture();
        Bitmap bitmap = picture == null ? null : BitmapFactory.decodeFile(picture.getAbsolutePath());
        if (picture == null) {
            error = "No picture to scan";
        } else if (bitmap == null) {
            error = "Cannot read " + picture.getName();
        } else {
            try {
                String text = decode(bitmap);
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, text));
                finish();
                return;
            } catch (ReaderException e) {
                error = "No QR code found";
            }
        }
        setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_ERROR, error));
        finish();
    }

    private static String decode(Bitmap bitmap) throws ReaderException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return new QRCodeReader().decode(image, hints).getText();
    }

    /**
     * Only the top level of Pictures is searched, not its subfolders, and when two pictures have
     * the same modification time, the one listFiles returned first is kept.
     */
    private static File newestPicture() {
        File newest = null;
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase(Locale.ROOT);
                boolean image = name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
                if (image && file.isFile() && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
        }
        return newest;
    }
}
