/*
 * Tests the profile editing screen shown in MainActivity: saving name and bio, the empty-name
 * check, adding, updating and switching links, the contact card, the profile picture's pick, crop
 * and upload, and refused camera and storage permissions. It borrows HomeTest's helpers to open
 * MainActivity, read the server's copy of a profile, reach list rows and wait for the loading
 * indicator to close. Link rows follow the server's list of link kinds, so index, link and state
 * find a kind by its shortName and read its value and on flag fresh from the server after each
 * change. Permission answers are delivered by calling onRequestPermissionsResult directly, then
 * idling the main looper.
 */
package com.zenrenix.socialapp.editprofile;

import static com.zenrenix.socialapp.home.HomeTest.openMain;
import static com.zenrenix.socialapp.home.HomeTest.profile;
import static com.zenrenix.socialapp.home.HomeTest.row;
import static com.zenrenix.socialapp.home.HomeTest.tap;
import static com.zenrenix.socialapp.home.HomeTest.waitForLoading;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract.Intents.Insert;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fxn.pix.Pix;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.steelkiwi.cropiwa.image.CropIwaResultReceiver;
import com.zenrenix.socialapp.AppTestBase;
import com.zenrenix.socialapp.MainActivity;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.VCardVersion;

public class EditProfileTest extends AppTestBase {

    /**
     * The permissions the picture button requests, in this order; assertArrayEquals compares order
     * as well as content.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void editedNameAndBioAreSavedAndShownOnHome() {
        JsonObject user = newAccount("Eddie Before", "password1");
        signIn(user);
        MainActivity main = openMain();
        // On home this control opens the edit screen, whose list has one row per link kind the
        // server sends.
        click(main, R.id.edit_profile_click);
        waitForLoading("the profile to edit");
        RecyclerView list = main.findViewById(R.id.edit_home_list);
        JsonArray kinds = links(profile(user));
        assertEquals(kinds.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < kinds.size(); i++) {
            // Row i shows the name of the server's link kind i and carries an on/off switch.
            assertEquals(kinds.get(i).getAsJsonObject().get("name").getAsString(), text(row(list, i).findViewById(R.id.app_link)));
            assertNotNull(row(list, i).findViewById(R.id.switch_button));
        }

        type(main.findViewById(R.id.et_name), "Eddie After");
        type(main.findViewById(R.id.et_bio), "Edited bio");
        click(main, R.id.save_profile);
        // profile_bio exists only once home is back, so it is null-checked before its text is
        // read.
        waitFor("home with the new profile", () -> main.findViewById(R.id.profile_bio) != null
                && "Edited bio".equals(text(main, R.id.profile_bio)));
        // Home then reloads the profile; the name is read only after that load closes.
        waitForLoading("home's reload");
        assertEquals("Eddie After", text(main, R.id.profile_name));
        assertEquals("Eddie After", profile(user).get("fullname").getAsString());
        assertEquals("Edited bio", profile(user).get("bio").getAsString());
    }

    @Test
    public void emptyNameShowsItsMessageAndSendsNothing() {
        JsonObject user = newAccount("Keep Name", "password1");
        signIn(user);
        MainActivity main = openEditProfile();
        // Spaces alone count as no name: the toast appears, the edit screen stays and the server
        // keeps the old name.
        type(main.findViewById(R.id.et_name), "  ");
        click(main, R.id.save_profile);
        assertEquals(main.getString(R.string.enter_your_name), ShadowToast.getTextOfLatestToast());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof EditProfileFragment);
        assertEquals("Keep Name", profile(user).get("fullname").getAsString());
    }

    @Test
    public void linksAreAddedUpdatedSwitchedAndExplained() {
        JsonObject user = newAccount("Link Adder", "password1");
        signIn(user);
        MainActivity main = openEditProfile();
        RecyclerView list = main.findViewById(R.id.edit_home_list);
        // Row positions are looked up in the server's order rather than fixed in the test.
        int phone = index(user, "Phone_number");
        int tiktok = index(user, "tik_tok");

        row(list, phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        CountryCodePicker picker = dialog.findViewById(R.id.countrycode_picker);
        assertEquals(View.VISIBLE, picker.getVisibility());
        // The phone dialog has a visible country picker. The server stores the link as name code,
        // dial code and number separated by spaces, and a new link starts off, so IN with
        // 9876543210 gives "IN +91 9876543210 false".
        picker.setCountryForNameCode("IN");
        type(dialog.findViewById(R.id.et_link), "9876543210");
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        waitForLoading("the phone link");
        assertEquals("IN +91 9876543210 false", state(user, "Phone_number"));

        // Each tap of the switch flips only the active flag on the server; the value stays the
        // same.
        tap(row(list, phone).findViewById(R.id.switch_button));
        waitForLoading("the switch on");
        assertEquals("IN +91 9876543210 true", state(user, "Phone_number"));
        tap(row(list, phone).findViewById(R.id.switch_button));
        waitForLoading("the switch off");
        assertEquals("IN +91 9876543210 false", state(user, "Phone_number"));

        // Reopening a saved phone link fills the dialog with the number without its code, the
        // picker set back to IN, and an update title; NO closes it and the list reloads.
        row(list, phone).performClick();
        dialog = ShadowDialog.getLatestDialog();
        picker = dialog.findViewById(R.id.countrycode_picker);
        assertEquals(main.getString(R.string.update) + " Phone Number", text(dialog.findViewById(R.id.title)));
        assertEquals("9876543210", text(dialog.findViewById(R.id.et_link)));
        assertEquals("IN", picker.getSelectedCountryNameCode());
        dialog.findViewById(R.id.dialogButtonNO).performClick();
        waitForLoading("the reload");

        // Turning on a link kind that has no value opens its dialog. OK with an empty field shows
        // that kind's prompt and keeps the dialog open, and a username is saved with an @ prefix
        // and switched on.
        tap(row(list, tiktok).findViewById(R.id.switch_button));
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        assertEquals("Enter your TikTok username", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        type(dialog.findViewById(R.id.et_link), "linkadder");
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        waitForLoading("the tiktok link");
        assertEquals("@linkadder true", state(user, "tik_tok"));

        // Tapping a row's icon opens the tutorial for that link kind.
        row(list, tiktok).findViewById(R.id.app_icon).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.tutorial_tiktok), text(dialog.findViewById(R.id.tutorial_hint)));
    }

    @Test
    public void contactCardIsCheckedStoredAsVCardAndOpensFromHome() throws Exception {
        JsonObject user = newAccount("Card Maker", "password1");
        signIn(user);
        MainActivity main = openEditProfile();
        tap(row(main.findViewById(R.id.edit_home_list), index(user, "contact")).findViewById(R.id.switch_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        String[] values = {"Ada Lovelace", "7700900123", "not-an-email", "ada@example.com"};
        int[] fields = {R.id.et_name, R.id.et_number, R.id.et_email, R.id.et_email};
        int[] messages = {R.string.enter_your_name, R.string.enter_your_number, R.string.enter_email, R.string.enter_valid_email};
        // Each OK press reports the first field still wrong, then the loop fixes that one: name,
        // number, a missing email, then an invalid email. On the last pass, "not-an-email" is
        // replaced by a valid address.
        for (int i = 0; i < messages.length; i++) {
            dialog.findViewById(R.id.dialogButtonOK).performClick();
            assertEquals(main.getString(messages[i]), ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            type(dialog.findViewById(fields[i]), values[i]);
        }
        type(dialog.findViewById(R.id.et_company), "Analytical Engines");
        ((CountryCodePicker) dialog.findViewById(R.id.countrycode_picker)).setCountryForNameCode("GB");
        // With every field valid and GB picked, OK saves the card and switches it on.
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        waitForLoading("the contact card");

        JsonObject card = link(user, "contact");
        assertTrue(card.get("active").getAsBoolean());
        // The card is kept as a URL-encoded vCard 3.0, and the picked country's name code goes
        // into the address's postal code field.
        VCard vcard = Ezvcard.parse(URLDecoder.decode(card.get("link").getAsString(), "UTF-8")).first();
        assertEquals(VCardVersion.V3_0, vcard.getVersion());
        assertEquals("Ada Lovelace", vcard.getFormattedName().getValue());
        assertEquals("GB", vcard.getAddresses().get(0).getPostalCode());

        click(main, R.id.cancel_profile);
        waitForLoading("home");
        // On home the contact card is the first row. Tapping it starts a contact insert with the
        // card's fields, and the phone number comes back with the GB dial code, compared with
        // spaces removed.
        row(main.findViewById(R.id.show_home_list), 0).findViewById(R.id.item_click).performClick();
        Intent insert = shadowOf(main).getNextStartedActivity();
        assertEquals(Insert.ACTION, insert.getAction());
        assertEquals("Ada Lovelace", insert.getStringExtra(Insert.NAME));
        assertEquals("+447700900123", insert.getStringExtra(Insert.PHONE).replace(" ", ""));
        assertEquals("ada@example.com", insert.getStringExtra(Insert.EMAIL));
        assertEquals("Analytical Engines", insert.getStringExtra(Insert.COMPANY));
    }

    /**
     * Native graphics mode gives real bitmaps, so writing and decoding the JPEGs and measuring the
     * uploaded picture work.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedPictureIsCroppedCompressedAndUploaded() throws Exception {
        // A 1600 by 1200 JPEG in the public Pictures folder is the file the picker returns, as the
        // crop screen's profile extra confirms.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File photo = new File(pictures, "IMG_0001.jpg");
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (OutputStream out = new FileOutputStream(photo)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out));
        }
        JsonObject user = newAccount("Picture Taker", "password1");
        signIn(user);
        MainActivity main = openEditProfile();

        // On the edit screen this control asks for the three permissions before opening the
        // picker; answer grants them all.
        click(main, R.id.edit_profile_click);
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        shadowOf(app).grantPermissions(PERMISSIONS);
        answer(main, request, PackageManager.PERMISSION_GRANTED);

        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Pix.class.getName(), pick.getComponent().getClassName());
        // The picker runs on the intent MainActivity sent, and its result code and data are passed
        // back by hand.
        Pix pix = Robolectric.buildActivity(Pix.class, pick).setup().get();
        shadowOf(main).receiveResult(pick, shadowOf(pix).getResultCode(), shadowOf(pix).getResultIntent());

        CropActivity crop = startedActivity(CropActivity.class);
        assertEquals(photo.getAbsolutePath(), crop.getIntent().getStringExtra("profile"));
        // Done finishes the crop screen, but the upload finishes later; the picture's URL appears
        // in IMAGE_URI only when it succeeds.
        click(crop, R.id.donecrop);
        assertTrue(crop.isFinishing());
        waitFor("the uploaded picture", () -> !SharedData.getString(app, ConstantUtils.IMAGE_URI, "").isEmpty());

        String imageUrl = SharedData.getString(app, ConstantUtils.IMAGE_URI, "");
        // The server's profile holds the same URL, and the file served there is fetched to check
        // its content.
        assertEquals(imageUrl, profile(user).get("imageURl").getAsString());
        byte[] served = read(new URL(imageUrl).openStream());
        // The first two bytes are the JPEG start marker.
        assertTrue("a JPEG", served[0] == (byte) 0xFF && served[1] == (byte) 0xD8);
        Bitmap uploaded = BitmapFactory.decodeByteArray(served, 0, served.length);
        // The 1600 by 1200 source comes back square and no wider than 816 pixels.
        assertEquals("cropped square", uploaded.getWidth(), uploaded.getHeight());
        assertTrue("compressed from 1200px", uploaded.getWidth() > 0 && uploaded.getWidth() <= 816);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCroppedPictureThatCannotBeCompressedShowsTheError() throws Exception {
        signIn(newAccount("Bad Picture", "password1"));
        MainActivity main = openEditProfile();
        // A text file sent as a crop result cannot be compressed, so the app shows
        // something_went_wrong, closes its loading and stores no picture URL.
        File broken = new File(app.getCacheDir(), "cropped.jpg");
        Files.write(broken.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        app.sendBroadcast(new Intent(CropIwaResultReceiver.ACTION_CROP_RESULT).setPackage(app.getPackageName())
                .putExtra(CropIwaResultReceiver.EXTRA_URI, Uri.fromFile(broken).toString())); // as the crop screen hands it back
        waitForToast(main.getString(R.string.something_went_wrong));
        waitForLoading("the loading to close");
        assertEquals("", SharedData.getString(app, ConstantUtils.IMAGE_URI, ""));
    }

    @Test
    public void refusedPermissionShowsTheExplanation() {
        signIn(newAccount("No Camera", "password1"));
        MainActivity main = openEditProfile();
        // With a rationale due, a refusal brings the some_req_permissions explanation, and OK on
        // it requests the permissions again as a new request object.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        click(main, R.id.edit_profile_click);
        PermissionsRequest first = shadowOf(main).getLastRequestedPermission();
        answer(main, first, PackageManager.PERMISSION_DENIED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.some_req_permissions), text(dialog.findViewById(R.id.subtitle)));
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        assertNotSame("asked again", first, shadowOf(main).getLastRequestedPermission());

        // Android takes one request at a time until the system answers, so the next refusal is on a new screen
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        // With no rationale after a refusal, which Android uses to show the user chose not to be
        // asked again, the open_settings dialog appears; OK opens this app's details in system
        // settings and finishes the screen.
        MainActivity second = openEditProfile();
        click(second, R.id.edit_profile_click);
        answer(second, shadowOf(second).getLastRequestedPermission(), PackageManager.PERMISSION_DENIED);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.open_settings), text(dialog.findViewById(R.id.subtitle)));
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(second.isFinishing());
    }

    // ---- helpers ----

    private static void type(View field, String value) {
        ((EditText) field).setText(value);
    }

    /** Opens the edit screen from the drawer. */
    private static MainActivity openEditProfile() {
        // Returns only after the profile has loaded into the edit list.
        MainActivity main = openMain();
        click(main, R.id.menu_profile);
        waitForLoading("the profile to edit");
        return main;
    }

    private static JsonArray links(JsonObject profile) {
        return profile.getAsJsonObject("socialLinks").getAsJsonArray("links");
    }

    /** Position of a link kind in the list (the server's order). */
    private static int index(JsonObject user, String shortName) {
        // Fails the test with the missing name instead of returning a position.
        JsonArray links = links(profile(user));
        for (int i = 0; i < links.size(); i++) {
            if (links.get(i).getAsJsonObject().get("shortName").getAsString().equals(shortName)) {
                return i;
            }
        }
        throw new AssertionError("no link kind " + shortName);
    }

    private static JsonObject link(JsonObject user, String shortName) {
        // Fetches the profile from the server on each call, so it sees the latest saved state.
        return links(profile(user)).get(index(user, shortName)).getAsJsonObject();
    }

    /** A link's value and whether it is on, as the server keeps them. */
    private static String state(JsonObject user, String shortName) {
        // Joins the link value and its on flag with a space, for example "@linkadder true"; each
        // part comes from its own server fetch.
        return link(user, shortName).get("link").getAsString() + " " + link(user, shortName).get("active").getAsBoolean();
    }

    private static void answer(MainActivity main, PermissionsRequest request, int result) {
        // Every requested permission gets the same result, and idling afterwards lets any dialog
        // or start that the answer posts take place.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
    }
}
