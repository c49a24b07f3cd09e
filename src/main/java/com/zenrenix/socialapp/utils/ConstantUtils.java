/*
 * Static helpers and key names shared across screens. The helpers validate email text, take the
 * phone number out of a stored link, show a loading dialog that cannot be cancelled, and open
 * links in a browser, the Facebook app or the LinkedIn app. Others check whether a package is
 * installed, format amounts with Indian-English digit grouping, and render a view to a Bitmap that
 * toByteArray turns into JPEG bytes. Apart from the string constants, the class keeps no state.
 */
package com.zenrenix.socialapp.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.zenrenix.socialapp.R;

import java.io.ByteArrayOutputStream;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConstantUtils {
    /**
     * Each key's value is its own name, so data stored under a key must be read back through the
     * same constant.
     */
    public static String PUBLIC_URL = "PUBLIC_URL";
    public static String USERID = "USERID";
    public static final String STORE_LINK = "http://203.0.113.20/";
    public static String DIRECT = "DIRECT";
    public static String TEMP_NFC_UID = "TEMP_NFC_UID";
    public static String IS_NFC = "IS_NFC";
    public static String UID_NFC = "UID_NFC";
    public static String NFC_USERNAME = "NFC_USERNAME";
    public static String QR_CODE = "QR_CODE";
    public static String USERNAME = "USERNAME";
    public static String NAME = "NAME";
    public static String EMAIL = "EMAIL";
    public static String PROFILE_VIEWS = "PROFILE_VIEWS";
    public static String BIO = "BIO";
    public static String WHATSAPP_NUMBER = "WHATSAPP_NUMBER";
    public static String NFC_ACTIVATED = "NFC_ACTIVATED";
    public static String LANGUAGE = "LANGUAGE";
    public static String IMAGE_URI = "IMAGE_URI";
    public static String IMEI = "IMEI";
    public static String ACCOUNT_ACTIVE = "ACCOUNT_ACTIVE";
    public static String DATSMI_ACTIVATED = "DATSMI_ACTIVATED";


    public static boolean validateEmail(String email) {

        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher matcher = pattern.matcher(email);
        return !email.equals("") && matcher.matches();

    }

    /** The number of a stored phone link ("US +1 5551234567" gives "+1 5551234567"); a link without "+" is used as stored. */
    public static String phoneNumberOf(String link) {
        // Only the piece between the first and second "+" is kept, so "A +1 +2" gives "+1 " and
        // drops the rest.
        String[] number = link.split("\\+");
        return number.length > 1 ? "+" + number[1] : link;
    }

    /**
     * The dialog is shown before its content view is replaced, so the pb_loading lookup finds the
     * image in the custom layout. Back presses and outside touches do not close the dialog, so the
     * caller must dismiss the one it gets back.
     */
    public static ProgressDialog showLoadingDialog(Context context) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.show();
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressDialog.setContentView(R.layout.progress_dialog);
        AppCompatImageView loadingImage = progressDialog.findViewById(R.id.pb_loading);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        Glide.with(context).load(R.drawable.mainloading).into(loadingImage);
        return progressDialog;
    }

    public static void openLink(String link, String userName, Context mContext)
    {
        Uri uri;
        if (userName == null || userName.equalsIgnoreCase(""))
        {
            try
            {
                if (link.startsWith("http://") || link.startsWith("https://"))
                {
                    uri = Uri.parse(link);
                } else {
                    uri = Uri.parse("http://" + link);
                }
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
            catch (Exception e) {}
        }
        else
        {
            try
            {
                if (link.startsWith("http://") || link.startsWith("https://"))
                {
                    uri = Uri.parse(link + userName);
                }
                else
                {
                    uri = Uri.parse("http://" + link + userName);
                }
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
            catch (Exception e) {}
        }
    }

    /**
     * If the Facebook app is missing, versionCode stays 0 and the page form is used. A failure in
     * startActivity is not caught here, unlike in openLink.
     */
    public static void openFacebook(String link, Context mContext)
    {
        String facebookUrl;
        PackageManager packageManager = mContext.getPackageManager();
        int versionCode = 0;
        try
        {
            versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        // At or above this version code, the full link is passed as the href of a facewebmodal
        // URI. Below it, the link is treated as a page identifier.
        if (versionCode >= 3002850)
        {
            facebookUrl = "fb://facewebmodal/f?href=" + link;
        }
        else
        {
            facebookUrl = "fb://page/" + link;
        }

        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
        facebookIntent.setData(Uri.parse(facebookUrl));
        mContext.startActivity(facebookIntent);
    }

    /**
     * The intent is restricted to the LinkedIn package, so it opens only in that app, never in a
     * browser. FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start it.
     */
    public static void openLinkedIn(String link, Context mContext)
    {
        Uri uri;
        if (link.startsWith("http://") || link.startsWith("https://"))
        {
            uri = Uri.parse(link);
        } else {
            uri = Uri.parse("http://" + link);
        }

        Intent linkedInIntent = new Intent(Intent.ACTION_VIEW, uri);
        linkedInIntent.setPackage("com.linkedin.android");
        linkedInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(linkedInIntent);
    }

    public static boolean isAppInstalled(Context context, String packageName)
    {
        PackageManager pm = context.getPackageManager();
        // If no activity can handle a bare ACTION_VIEW intent, the method returns false before it
        // looks at packageName at all.
        if (new Intent(Intent.ACTION_VIEW).resolveActivity(pm) != null)
        {
            try
            {
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                return true;
            }
            catch (PackageManager.NameNotFoundException e)
            {
                return false;
            }
        }
        return false;
    }

    public static String getFormattedAmount(int amount){
        // The en-IN locale groups digits in lakhs, so 1234567 becomes "12,34,567".
        NumberFormat numberFormat = NumberFormat.getNumberInstance(new Locale("en", "in"));
        return numberFormat.format(amount);

    }

    public static Bitmap loadBitmapFromView(View v) {
        // The width and height come from the layout params, so both must be positive pixel sizes.
        // MATCH_PARENT or WRAP_CONTENT gives negative values, which Bitmap.createBitmap rejects.
        Bitmap b = Bitmap.createBitmap(v.getLayoutParams().width, v.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // The view is laid out again at its current bounds before drawing, so the canvas gets it
        // at its on-screen position and size.
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return b;
    }

    public static byte[] toByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The JPEG format at quality 80 keeps no transparency, so pixels that were transparent
        // come out opaque in the bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        return stream.toByteArray();
    }
}
