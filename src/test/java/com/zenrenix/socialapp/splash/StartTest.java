/*
 * Drives SplashActivity under Robolectric with different launch intents and stored SharedData
 * values, then checks which activity it starts next and what it leaves in SharedData. Each test
 * builds the splash through launch and reads the outcome through startedActivity, shadowNext or
 * SharedData. In routesByStoredState the expected screen depends on the order in which values are
 * stored.
 */
package com.zenrenix.socialapp.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenrenix.socialapp.AppTestBase;
import com.zenrenix.socialapp.MainActivity;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.activate.ActivateDatsmiActivity;
import com.zenrenix.socialapp.login.LoginActivity;
import com.zenrenix.socialapp.register.UsernameActivity;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    private void launch(Intent intent) {
        // setup() takes the activity through create, start and resume, so any activity the splash
        // starts is already queued when this returns.
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    @Test
    public void launcherWithNothingStoredShowsTheLoginScreen() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms that the manifest's launcher entry is the splash before starting it with that
        // same intent.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        launch(launcher);
        LoginActivity login = startedActivity(LoginActivity.class);
        assertTrue(login.findViewById(R.id.et_email).isShown());
        assertTrue(login.findViewById(R.id.login_btn).isShown());
    }

    @Test
    public void routesByStoredState() {
        // Each step keeps the values stored before it and adds one more, so the expected screen
        // moves from UsernameActivity to ActivateDatsmiActivity to MainActivity; reordering the
        // steps changes what is tested.
        SharedData.saveString(app, ConstantUtils.USERID, "someone");
        launch(new Intent());
        startedActivity(UsernameActivity.class);

        SharedData.saveString(app, ConstantUtils.PUBLIC_URL, "http://127.0.0.1/u/someone");
        launch(new Intent());
        startedActivity(ActivateDatsmiActivity.class);

        SharedData.saveBool(app, ConstantUtils.DATSMI_ACTIVATED, true);
        launch(new Intent());
        assertEquals(MainActivity.class.getName(), shadowNext());
    }

    private String shadowNext() {
        // getNextStartedActivity gives null when nothing was started, so getComponent then throws
        // a NullPointerException and the test fails.
        return org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void nfcLaunchKeepsTheTagsProfileForMainActivity() {
        JsonObject user = newAccount("Tag Owner", "password1");
        signIn(newAccount("Reader", "password1"));
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, Uri.parse(user.get("publicUrl").getAsString()));
        // The tag id bytes 0x04, 0xa2, 0x1f are expected below as the lower-case hex string
        // 04a21f.
        tag.putExtra(NfcAdapter.EXTRA_ID, new byte[]{0x04, (byte) 0xa2, 0x1f});
        launch(tag);
        assertEquals(user.get("username").getAsString(), SharedData.getString(app, ConstantUtils.NFC_USERNAME, ""));
        assertEquals("04a21f", SharedData.getString(app, ConstantUtils.UID_NFC, ""));
        assertTrue(SharedData.getBool(app, ConstantUtils.IS_NFC));

        MainActivity main = startedActivity(MainActivity.class);
        waitFor("the tag's profile", () -> main.findViewById(R.id.add_contact_btn) != null
                && main.findViewById(R.id.add_contact_btn).getVisibility() == View.VISIBLE);
        // Once MainActivity shows the profile, NFC_USERNAME is expected to have been reset to
        // empty.
        assertEquals("", SharedData.getString(app, ConstantUtils.NFC_USERNAME, ""));
    }
}
