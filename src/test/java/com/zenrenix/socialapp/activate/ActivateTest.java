/*
 * Tests ActivateDatsmiActivity, the screen a signed-in user without an activated tag reaches. The
 * main test follows the whole activation. The activate button checks the account and the device's
 * NFC, then starts ScanDatsmiNFCActivity for a result. The scan screen reads a discovered tag and
 * returns, the activation screen stores the tag's ID and starts MainActivity, and that activity
 * marks the tag active on the server. Other tests cover an inactive account sent to the plan
 * purchase, missing NFC hardware, and the store, skip and back buttons; storeUser and nfc set the
 * stored flags and Robolectric's NFC state each test depends on.
 */
package com.zenrenix.socialapp.activate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;

import com.google.gson.JsonObject;
import com.zenrenix.socialapp.AppTestBase;
import com.zenrenix.socialapp.MainActivity;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.purchaseplan.PurchasePlanActivity;
import com.zenrenix.socialapp.register.model.RegisterData;
import com.zenrenix.socialapp.scandatsmi.ScanDatsmiNFCActivity;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

public class ActivateTest extends AppTestBase {

    /** A user who has a username but no activated tag: the app sends them to the activation screen. */
    private JsonObject storeUser(boolean accountActive) {
        // All three flags are written after signIn so they override whatever signing in stored;
        // accountActive decides whether the activate button goes to the plan or on to the NFC
        // checks.
        JsonObject user = newAccount("Tag Buyer", "password1");
        signIn(user);
        SharedData.saveBool(app, ConstantUtils.NFC_ACTIVATED, false);
        SharedData.saveBool(app, ConstantUtils.DATSMI_ACTIVATED, false);
        SharedData.saveBool(app, ConstantUtils.ACCOUNT_ACTIVE, accountActive);
        return user;
    }

    /** NFC as the device has it: absent, or present and on or off. */
    private void nfc(Activity activity, boolean exists, boolean enabled) {
        // The NFC feature is always declared, and hardware presence is set separately; the adapter
        // can be fetched only when the hardware exists, so enabled is set only then.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(exists);
        if (exists) {
            ShadowNfcAdapter adapter = Shadow.extract(NfcAdapter.getDefaultAdapter(activity));
            adapter.setEnabled(enabled);
        }
    }

    private ActivateDatsmiActivity openActivate() {
        return Robolectric.buildActivity(ActivateDatsmiActivity.class).setup().get();
    }

    @Test
    public void activateNowReadsTheTagAndMainActivityActivatesIt() {
        JsonObject user = storeUser(true);
        ActivateDatsmiActivity activate = openActivate();
        nfc(activate, true, false);
        // With NFC off, the button only shows the enable_nfc toast and starts nothing.
        click(activate, R.id.activate_now);
        assertEquals(app.getString(R.string.enable_nfc), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activate).getNextStartedActivityForResult());

        nfc(activate, true, true);
        click(activate, R.id.activate_now);

        ShadowActivity.IntentForResult scanRequest = shadowOf(activate).getNextStartedActivityForResult();
        assertEquals(ScanDatsmiNFCActivity.class.getName(), scanRequest.intent.getComponent().getClassName());
        // The scan screen is built from the same intent the activation screen sent, so it runs as
        // that request.
        ActivityController<ScanDatsmiNFCActivity> scan = Robolectric.buildActivity(ScanDatsmiNFCActivity.class, scanRequest.intent).setup();
        // Builds a discovered-tag intent with an ID and one NDEF record holding the user's public
        // link, delivered to the running scan screen as a new intent.
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
        tag.putExtra(NfcAdapter.EXTRA_ID, new byte[]{0x04, 0x5c, (byte) 0xe1, 0x0a});
        tag.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{
                new NdefMessage(NdefRecord.createUri(user.get("publicUrl").getAsString()))});
        scan.newIntent(tag);
        assertTrue(scan.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan.get()).getResultCode());
        // Robolectric does not pass results between activities by itself, so the scan screen's
        // code and data are handed back to the activation screen here.
        shadowOf(activate).receiveResult(scanRequest.intent, Activity.RESULT_OK, shadowOf(scan.get()).getResultIntent());

        // The activation screen stores the tag's ID bytes as this hex string, then starts
        // MainActivity.
        assertEquals("045ce10a", SharedData.getString(app, ConstantUtils.TEMP_NFC_UID, ""));
        startedActivity(MainActivity.class);
        String name = user.get("username").getAsString();
        // Both the local flag and the server's isNfcActivated must turn true, which happens after
        // MainActivity starts, so the test polls for them.
        waitFor("the tag activated on the server", () -> SharedData.getBool(app, ConstantUtils.NFC_ACTIVATED)
                && api("user/userByUsername/" + name, null).getAsJsonObject("data").get("isNfcActivated").getAsBoolean());
    }

    @Test
    public void activateNowSendsAnInactiveAccountToThePlanAndNeedsNfc() {
        JsonObject user = storeUser(false);
        ActivateDatsmiActivity activate = openActivate();
        click(activate, R.id.activate_now);
        // An inactive account goes to PurchasePlanActivity for a result, carrying a RegisterData
        // parcel with the user's id and username.
        Intent plan = shadowOf(activate).getNextStartedActivityForResult().intent;
        assertEquals(PurchasePlanActivity.class.getName(), plan.getComponent().getClassName());
        RegisterData data = plan.getParcelableExtra("registerData");
        assertEquals(user.get("id").getAsString(), data.getId());
        assertEquals(user.get("username").getAsString(), data.getUsername());

        SharedData.saveBool(app, ConstantUtils.ACCOUNT_ACTIVE, true);
        // With the account active, missing NFC hardware ends at the nfc_not_supported toast: no
        // scan starts and no tag ID is stored.
        nfc(activate, false, false);
        click(activate, R.id.activate_now);
        assertEquals(app.getString(R.string.nfc_not_supported), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activate).getNextStartedActivityForResult());
        assertEquals("", SharedData.getString(app, ConstantUtils.TEMP_NFC_UID, ""));
    }

    @Test
    public void drawerEntryOpensItsButtonsBuySkipAndBack() {
        signIn(newAccount("Second Tag", "password1"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.activate_another_datsmi);
        ActivateDatsmiActivity activate = startedActivity(ActivateDatsmiActivity.class);

        click(activate, R.id.buy_here);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(ConstantUtils.STORE_LINK, store.getDataString());

        // Skip starts MainActivity but leaves this screen open, as the isFinishing check then
        // shows; only back finishes it.
        click(activate, R.id.skip_for_now);
        startedActivity(MainActivity.class);

        assertFalse(activate.isFinishing());
        click(activate, R.id.back);
        assertTrue(activate.isFinishing());
    }
}
