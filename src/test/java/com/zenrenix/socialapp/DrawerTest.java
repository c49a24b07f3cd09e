/*
 * Exercises MainActivity's drawer under Robolectric. Each test signs in a new account on the
 * running API server and then presses an entry: the QR screen, the fragment entries, the contact
 * and store links, account deletion, logout or the update notice. Tests that need other server
 * constants change them through serverSetting, which records each original value so
 * restoreSettings can put it back after the test; the runner shares one server across tests, so a
 * setting left changed would reach later tests. Dialog, link and restart checks go through small
 * helpers that read Robolectric's record of shown dialogs and started activities.
 */
package com.zenrenix.socialapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenrenix.socialapp.howtouse.HowToUseFragment;
import com.zenrenix.socialapp.login.LoginActivity;
import com.zenrenix.socialapp.qrcode.ShowQRCodeActivity;
import com.zenrenix.socialapp.rewards.RewardsFragment;
import com.zenrenix.socialapp.settings.SettingsFragment;
import com.zenrenix.socialapp.splash.SplashActivity;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;
import com.zenrenix.socialapp.utils.iosdialog.iOSDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

public class DrawerTest extends AppTestBase {

    /**
     * Maps a setting name to the value it had before this test first changed it; JUnit makes a new
     * instance per test, so the map starts empty each time.
     */
    private final Map<String, String> changedSettings = new HashMap<>();

    /** Changes a setting of the running server stand-in (read by GET constants) until the test ends. */
    private void serverSetting(String name, String value) {
        // putIfAbsent keeps only the first returned value, so changing the same setting twice, as
        // the contact test does with a number and then an empty string, still restores the value
        // from before the test.
        changedSettings.putIfAbsent(name, ApiServer.setSetting(name, value));
    }

    @After
    public void restoreSettings() {
        // Every key is already in the map, so the putIfAbsent inside serverSetting adds nothing
        // while the map is being iterated; it only sends the recorded value back to the server.
        for (Map.Entry<String, String> e : changedSettings.entrySet()) {
            serverSetting(e.getKey(), e.getValue());
        }
    }

    private MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static iOSDialog shownIosDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog back, so the result is the latest iOSDialog still on
        // screen; it returns null when none is showing, which the update test uses to assert that
        // no notice appeared.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof iOSDialog && shown.get(i).isShowing()) {
                return (iOSDialog) shown.get(i);
            }
        }
        return null;
    }

    private static void press(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        // Idling the main looper runs what the click posted, such as the dismiss or the next
        // activity start, before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private String nextViewedUrl() {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive link openings in order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /** After a clear, the app starts over: the splash screen, then the login screen. */
    private void assertBackAtStart() {
        // The restart may be posted rather than immediate, so this waits until some start is
        // queued before checking that the stored user id is cleared and that the two screens
        // appear in order.
        waitFor("the start screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("", SharedData.getString(app, ConstantUtils.USERID, ""));
        startedActivity(SplashActivity.class);
        startedActivity(LoginActivity.class);
    }

    @Test
    public void myQrCodeShowsImageCopiesAndOpensTheLink() {
        JsonObject user = newAccount("Qr Owner", "password1");
        signIn(user);
        String link = user.get("publicUrl").getAsString();
        ShowQRCodeActivity.isFriends = false; // static; a friend's details screen sets it until destroyed
        click(openMain(), R.id.qrcode_button);
        ShowQRCodeActivity qr = startedActivity(ShowQRCodeActivity.class);
        ImageView image = qr.findViewById(R.id.qr_code_image);
        // The QR image is drawn after the screen opens, so the test waits for it instead of
        // asserting at once.
        waitFor("the QR code image", () -> image.getDrawable() != null);
        assertEquals(link, ((TextView) qr.findViewById(R.id.qr_tv_profile_link)).getText().toString());

        click(qr, R.id.copy_to_clipboard);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // The copy puts the public link as the first item of the primary clip and confirms with
        // the link_copied toast.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.link_copied), ShadowToast.getTextOfLatestToast());

        click(qr, R.id.qr_tv_profile_link);
        assertEquals(link, nextViewedUrl());
    }

    @Test
    public void howToUseRewardsAndSettingsShowTheirFragments() {
        signIn(newAccount("Menu Reader", "password1"));
        MainActivity main = openMain();
        click(main, R.id.menu_how_to_use);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(HowToUseFragment.class.getName()).isVisible());
        assertTrue(main.findViewById(R.id.how_to_use_android).isShown());
        click(main, R.id.menu_rewards);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(RewardsFragment.class.getName()).isVisible());
        click(main, R.id.menu_settings);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getName()).isVisible());
        assertTrue(main.findViewById(R.id.click_language).isShown());
    }

    @Test
    public void contactUsUsesTheConstantsNumberOrTheFallbackAndStoreOpensTheStore() throws Exception {
        signIn(newAccount("Contact Seeker", "password1"));
        serverSetting("whatsapp_number", "+15550177777");
        MainActivity main = openMain();
        // The new MainActivity fetches the constants and stores the number; waiting for it ensures
        // the click reads the changed value, not one stored earlier.
        waitFor("the constants", () -> "+15550177777".equals(SharedData.getString(app, ConstantUtils.WHATSAPP_NUMBER, "")));
        click(main, R.id.menu_contact_us);
        assertEquals("https://api.whatsapp.com/send?phone=+15550177777", nextViewedUrl());

        // With an empty number from the server, the contact entry falls back to a fixed number, as
        // the second URL shows.
        serverSetting("whatsapp_number", "");
        MainActivity again = openMain();
        waitFor("the empty number", () -> "".equals(SharedData.getString(app, ConstantUtils.WHATSAPP_NUMBER, "")));
        click(again, R.id.menu_contact_us);
        assertEquals("https://api.whatsapp.com/send?phone=+15550100000", nextViewedUrl());

        click(again, R.id.menu_store);
        assertEquals(ConstantUtils.STORE_LINK, nextViewedUrl());
    }

    @Test
    public void deleteAccountCancelKeepsAndOkDeletesOnTheServer() {
        JsonObject user = newAccount("Leaving Soon", "password1");
        signIn(user);
        // The lookup's status field tells whether the account still exists on the server: true
        // after NO, false after OK.
        String byName = "user/userByUsername/" + user.get("username").getAsString();
        MainActivity main = openMain();
        click(main, R.id.menu_delete_account);
        iOSDialog dialog = shownIosDialog();
        assertEquals(app.getString(R.string.delete_text), ((TextView) dialog.findViewById(R.id.subtitle)).getText().toString());
        // NO only closes the dialog: the stored user id stays, no activity starts and the server
        // keeps the account.
        press(dialog, R.id.dialogButtonNO);
        assertFalse(dialog.isShowing());
        assertEquals(user.get("id").getAsString(), SharedData.getString(app, ConstantUtils.USERID, ""));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(api(byName, null).get("status").getAsBoolean());

        click(main, R.id.menu_delete_account);
        // OK deletes the account, clears the stored user and restarts the app.
        press(shownIosDialog(), R.id.dialogButtonOK);
        assertBackAtStart();
        assertFalse(api(byName, null).get("status").getAsBoolean());
    }

    @Test
    public void logOutClearsTheStoredUserAndStartsOver() {
        signIn(newAccount("Logging Out", "password1"));
        MainActivity main = openMain();
        click(main, R.id.menu_logout);
        press(shownIosDialog(), R.id.dialogButtonOK);
        assertBackAtStart();
        // Logout also clears the NFC_ACTIVATED flag, not only the user id.
        assertFalse(SharedData.getBool(app, ConstantUtils.NFC_ACTIVATED));
    }

    @Test
    public void updateNoticeOnlyWhenTheConstantsNameAnotherVersion() throws Exception {
        signIn(newAccount("Version Check", "password1"));
        openMain();
        // Once the number is stored the constants have arrived, so any update notice from the
        // default version setting would already be due; none is shown.
        waitFor("the constants", () -> !"".equals(SharedData.getString(app, ConstantUtils.WHATSAPP_NUMBER, "")));
        assertNull(shownIosDialog());

        // Appending ".1" makes the server's version differ from the app's, which brings the notice
        // up; OK opens the store page for this package and finishes MainActivity.
        serverSetting("androidVersion", BuildConfig.VERSION_NAME + ".1");
        MainActivity main = openMain();
        waitFor("the update notice", () -> shownIosDialog() != null);
        iOSDialog dialog = shownIosDialog();
        assertEquals(app.getString(R.string.update), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        press(dialog, R.id.dialogButtonOK);
        assertEquals("market://details?id=" + app.getPackageName(), nextViewedUrl());
        assertTrue(main.isFinishing());
    }
}
