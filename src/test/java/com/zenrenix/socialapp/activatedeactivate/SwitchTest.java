/*
 * Tests the switch entry of MainActivity's drawer, which shows the user's name, public link and QR
 * code and has on and off buttons for the account's tag. Each press sends a request to the API
 * server, and the result comes back as a toast. The test then compares the local NFC_ACTIVATED
 * flag with the server's isNfcActivated, read through tagActiveOnServer. A second test shows the
 * server refusing when no tag ID is stored, with nothing changed locally or on the server.
 */
package com.zenrenix.socialapp.activatedeactivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenrenix.socialapp.AppTestBase;
import com.zenrenix.socialapp.MainActivity;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SwitchTest extends AppTestBase {

    private MainActivity openSwitch(JsonObject user) {
        signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.menu_switch);
        return main;
    }

    private boolean tagActiveOnServer(JsonObject user) {
        return api("user/userByUsername/" + user.get("username").getAsString(), null)
                .getAsJsonObject("data").get("isNfcActivated").getAsBoolean();
    }

    @Test
    public void offAndOnSwitchTheUsersTag() {
        JsonObject user = newAccount("Switch Owner", "password1");
        // A tag ID is stored before the screen opens; the second test stores none and gets the
        // server's refusal.
        SharedData.saveString(app, ConstantUtils.TEMP_NFC_UID, "04aa10bb");
        MainActivity main = openSwitch(user);
        assertEquals(user.get("fullname").getAsString(), ((TextView) main.findViewById(R.id.profile_status_tv_profile_name)).getText().toString());
        assertEquals(user.get("publicUrl").getAsString(), ((TextView) main.findViewById(R.id.profile_status_tv_profile_link)).getText().toString());
        ImageView qr = main.findViewById(R.id.profile_status_iv_qrcode);
        waitFor("the QR code image", () -> qr.getDrawable() != null);

        click(main, R.id.on_click);
        waitForToast("Datsmi activated");
        assertTrue(SharedData.getBool(app, ConstantUtils.NFC_ACTIVATED));
        assertTrue(tagActiveOnServer(user));

        click(main, R.id.off_click);
        waitForToast("Datsmi deactivated");
        assertTrue(SharedData.getBool(app, ConstantUtils.NFC_ACTIVATED)); // still "a tag was activated"
        assertFalse(tagActiveOnServer(user));

        // Clearing the stored number and opening a new MainActivity lets the test wait until the
        // start-up constants have been fetched again, then check that this new start did not
        // switch the tag back on.
        SharedData.saveString(app, ConstantUtils.WHATSAPP_NUMBER, "");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get(); // a new start
        waitFor("the constants", () -> !SharedData.getString(again, ConstantUtils.WHATSAPP_NUMBER, "").isEmpty());
        assertFalse(tagActiveOnServer(user));
    }

    @Test
    public void withoutATagTheServersRefusalIsShownAndNothingChanges() {
        JsonObject user = newAccount("No Tag", "password1");
        MainActivity main = openSwitch(user);
        click(main, R.id.off_click);
        waitForToast("No Datsmi tag is associated with this account");
        // The refusal leaves the local flag true and the server flag false.
        assertTrue(SharedData.getBool(app, ConstantUtils.NFC_ACTIVATED));
        assertFalse(tagActiveOnServer(user));
    }
}
