// Stand-in for Pix (com.fxn.pix), the camera/gallery picker. There is no camera here: the "picked" image is the
// newest .jpg/.jpeg/.png in the public Pictures folder, returned as a one-element list under IMAGE_RESULTS
// (RESULT_OK), or RESULT_CANCELED if that folder has none. No layout; finishes at once.
package com.fxn.pix;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class Pix extends AppCompatActivity {

    public static final String IMAGE_RESULTS = "image_results";

    @SuppressWarnings("deprecation")
    public static void start(Fragment fragment, Options options) {
        // The options are not put in the intent, so only the request code has any effect.
        fragment.startActivityForResult(new Intent(fragment.requireContext(), Pix.class), options.getRequestCode());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        if (newest != null) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(newest.getAbsolutePath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(IMAGE_RESULTS, paths));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
