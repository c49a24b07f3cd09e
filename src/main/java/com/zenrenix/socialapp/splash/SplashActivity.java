/*
 * Routes the user by checking stored values in a fixed order: no user id goes to login, no public
 * URL goes to choosing a username, neither activation flag goes to the activation screen, and
 * otherwise the main screen opens. The tag is saved before this check, so it is stored whichever
 * screen opens.
 */
package com.zenrenix.socialapp.splash;

import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;

import com.zenrenix.socialapp.MainActivity;
import com.zenrenix.socialapp.activate.ActivateDatsmiActivity;
import com.zenrenix.socialapp.base.BaseActivity;
import com.zenrenix.socialapp.login.LoginActivity;
import com.zenrenix.socialapp.register.UsernameActivity;
import com.zenrenix.socialapp.scandatsmi.ScanDatsmiNFCActivity;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;

/**
 * Entry screen without a layout: keeps the profile of a tag it was launched by, then sends the
 * user on by the stored state.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Only an NDEF_DISCOVERED launch saves a tag; a normal start leaves earlier NFC values as
        // they were.
        if (intent != null && NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
            saveTag(intent);
        }

        String userId = SharedData.getString(this, ConstantUtils.USERID, "");
        String publicUrl = SharedData.getString(this, ConstantUtils.PUBLIC_URL, "");
        // A missing key returns the default "", so a missing user id and an empty one both lead to
        // login.
        if (userId == null || userId.isEmpty()) {
            openActivity(this, LoginActivity.class, true, false);
        } else if (publicUrl == null || publicUrl.isEmpty()) {
            openActivity(this, UsernameActivity.class, true, false);
        } else if (!SharedData.getBool(this, ConstantUtils.NFC_ACTIVATED) && !SharedData.getBool(this, ConstantUtils.DATSMI_ACTIVATED)) {
            openActivity(this, ActivateDatsmiActivity.class, true, false);
        } else {
            openActivity(this, MainActivity.class, true, false);
        }
    }

    // MainActivity opens the profile saved under NFC_USERNAME when it starts
    private void saveTag(Intent intent) {
        Uri uri = intent.getData();
        // The intent's data URI comes first; the NDEF message is read only when the intent carries
        // no data.
        if (uri == null) {
            uri = ScanDatsmiNFCActivity.readNdefUri(intent);
        }
        SharedData.saveString(this, ConstantUtils.NFC_USERNAME, ScanDatsmiNFCActivity.usernameFromUri(uri));
        SharedData.saveString(this, ConstantUtils.UID_NFC, ScanDatsmiNFCActivity.readTagId(intent));
        SharedData.saveBool(this, ConstantUtils.IS_NFC, true);
    }
}
