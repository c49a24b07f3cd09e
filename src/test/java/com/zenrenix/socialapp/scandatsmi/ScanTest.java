/*
 * Tests opening another user's profile from an NFC tag or a QR code, and what the shown profile
 * offers. Tag scans go through scanTag. A scan button on MainActivity starts ScanDatsmiNFCActivity
 * for a result, and the test delivers a crafted NDEF intent to it. The test then hands its result
 * back to MainActivity, which shows the profile named by the tag's link. QR scans first pass a
 * camera and storage permission request answered by answerPermissions. The remaining tests open a
 * profile by saving NFC_USERNAME before MainActivity starts, then check adding, updating, links
 * and contact cards against the test API server.
 */
package com.zenrenix.socialapp.scandatsmi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.zenrenix.socialapp.friends.FriendsTest.answer;
import static com.zenrenix.socialapp.friends.FriendsTest.openLink;
import static com.zenrenix.socialapp.friends.FriendsTest.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Environment;
import android.provider.ContactsContract.Intents.Insert;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.google.gson.JsonObject;
import com.zenrenix.socialapp.AppTestBase;
import com.zenrenix.socialapp.MainActivity;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;

/** Jobs 14, 15 and 16: a profile scanned from a Datsmi tag or a QR code, and the scanned profile. */
public class ScanTest extends AppTestBase {

    /**
     * The exact permissions, in order, that the QR button must request; answerPermissions compares
     * each request with this array.
     */
    private static final String[] CAMERA_AND_STORAGE = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void drawerScanReadsATagAndOpensThatProfile() {
        JsonObject owner = user("Tag Owner");
        MainActivity main = start(user("Scanner"));
        nfcOn();
        // Uses the drawer header's own scan button; the other tests use the home screen's, so both
        // are covered.
        Intent result = scanTag(main, main.findViewById(R.id.header_layout), tag(owner.get("publicUrl").getAsString()));
        assertEquals(owner.get("username").getAsString(), result.getStringExtra("username"));
        // The tag id bytes 0x04, 0xa2, 0x1f come back stored as the lower-case hex string
        // "04a21f".
        assertEquals("04a21f", SharedData.getString(app, ConstantUtils.UID_NFC, ""));
        assertTrue(SharedData.getBool(app, ConstantUtils.IS_NFC));
        waitFor("the tag's profile", () -> profileShown(main, "Tag Owner"));
        // The scan counts as one view of the owner's profile on the server.
        assertEquals(1, views(owner));

        JsonObject next = user("Next Owner"); // a second scan shows its own profile, not the first one
        scanTag(main, main.findViewById(R.id.header_layout), tag(next.get("publicUrl").getAsString()));
        waitFor("the second tag's profile", () -> profileShown(main, "Next Owner"));
    }

    @Test
    public void homeScanOnAPhoneWithoutNfcSaysSo() {
        // Without NFC hardware the scan button only toasts, and no scan screen is started.
        ShadowNfcAdapter.setNfcHardwareExists(false);
        MainActivity main = start(user("No Nfc"));
        click(main, R.id.scan_datsmi);
        waitForToast(main.getString(R.string.nfc_not_supported));
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void homeScanNeedsNfcOnAndATagNamingAUser() {
        // The feature is present but the adapter stays disabled, so the app asks for NFC to be
        // turned on.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        MainActivity main = start(user("Checker"));
        click(main, R.id.scan_datsmi);
        waitForToast(main.getString(R.string.enable_nfc));
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        nfcOn();
        // Cuts the public URL at its "/u/" segment, so a URL ending in "/u/name" becomes the site
        // root ending in "/", a link with no username in it.
        String origin = user("Any").get("publicUrl").getAsString().replaceAll("/u/.*", "/");
        View home = main.findViewById(R.id.framelayout);
        scanTag(main, home, tag(origin)); // a link with no username
        waitForToast(main.getString(R.string.invalid_connectap_user));
        // Cleared because the next case expects the same message and must not be satisfied by this
        // toast.
        ShadowToast.reset();
        scanTag(main, home, new Intent(NfcAdapter.ACTION_TAG_DISCOVERED)); // no link at all
        waitForToast(main.getString(R.string.invalid_connectap_user));
        // A well-formed profile link for a name never registered reaches the server, which answers
        // that no user is found.
        scanTag(main, home, tag(origin + "u/nobody" + unique("x")));
        waitForToast("User not found");
    }

    /**
     * Robolectric's native graphics mode keeps real pixel data in bitmaps, which the written QR
     * image needs in order to be read.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void homeScanQrAsksForCameraThenOpensTheCodesProfile() throws Exception {
        JsonObject owner = user("Qr Owner");
        SharedData.saveString(app, ConstantUtils.UID_NFC, "04a21f"); // left by an earlier tag scan
        // Together with the line above, this leaves tag-scan state in place, and the end of the
        // test checks that a QR scan clears it.
        SharedData.saveBool(app, ConstantUtils.IS_NFC, true);
        MainActivity main = start(user("Qr Scanner"));
        click(main, R.id.scan_qrcode);
        answerPermissions(main, PackageManager.PERMISSION_GRANTED);

        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Creates the public Pictures folder if it is missing, before qr.png is written into it.
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "qr.png"))) {
            out.write(read(new URL(owner.get("qrCode").getAsString()).openStream())); // the server's QR of the owner
        }
        // The scanner is built from the intent MainActivity started, and its result code and
        // intent are what MainActivity receives next.
        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class, request.intent).setup().get();

        shadowOf(main).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        waitFor("the code's profile", () -> profileShown(main, "Qr Owner"));
        assertEquals(1, views(owner));
        // The "x" default tells an empty stored value apart from a missing one: the QR path must
        // write an empty UID, not leave the earlier tag's.
        assertEquals("", SharedData.getString(app, ConstantUtils.UID_NFC, "x"));
        assertFalse(SharedData.getBool(app, ConstantUtils.IS_NFC));
    }

    @Test
    public void refusedCameraAsksAgainOrSendsToTheAppSettings() {
        MainActivity main = start(user("Refuser"));
        click(main, R.id.scan_qrcode);
        // With the rationale flag set, the denial is one the user may reconsider, and the dialog's
        // answer leads to the permissions being asked again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        answerPermissions(main, PackageManager.PERMISSION_DENIED);
        assertEquals(main.getString(R.string.some_req_permissions), answer(R.id.dialogButtonOK));

        // Without the rationale flag the denial is treated as final: the dialog's OK opens this
        // app's settings page and MainActivity finishes.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        answerPermissions(main, PackageManager.PERMISSION_DENIED); // asked again
        assertEquals(main.getString(R.string.open_settings), answer(R.id.dialogButtonOK));
        assertEquals("package:" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aScannedStrangerIsAddedAndShowsInTheFriendsList() {
        JsonObject stranger = user("Sam Stranger");
        // Gives the stranger a bio and two links on the server so the profile view has content to
        // check.
        api("user/updateUser", json("userId", id(stranger), "fullname", "Sam Stranger", "bio", "Hi there"));
        setLink(id(stranger), "website", "example.org/sam");
        setLink(id(stranger), "Phone_number", "5550199"); // saved without a country code
        JsonObject me = user("Adder");
        MainActivity main = openScanned(me, stranger);

        assertEquals(View.VISIBLE, main.findViewById(R.id.add_contact_btn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.update_contact_btn).getVisibility());
        assertEquals("Hi there", text(main, R.id.profile_bio));
        // This scan opened the stranger's profile once, so one touch is shown.
        assertEquals("1 " + main.getString(R.string.touches), text(main, R.id.touches_views));
        assertEquals(stranger.get("publicUrl").getAsString(), text(main, R.id.qr_tv_profile_link));
        // The stranger's links are laid out three to a row.
        assertEquals(3, ((GridLayoutManager) ((RecyclerView) main.findViewById(R.id.home_list)).getLayoutManager()).getSpanCount());
        assertEquals("http://example.org/sam", openLink(main, "Website").getDataString());
        // openLink returns null here because a phone link first shows a confirm dialog. Its OK
        // then starts the dial intent with the number exactly as saved.
        assertNull("the call is asked first", openLink(main, "Phone Number"));
        answer(R.id.dialogButtonOK);
        assertEquals("tel:5550199", shadowOf(main).getNextStartedActivity().getDataString());

        // Adding asks for confirmation naming the stranger. Answering it adds the contact, and the
        // friends list then shows the stranger first.
        click(main, R.id.add_contact_btn);
        assertEquals(main.getString(R.string.add_contact_text, "Sam Stranger"), answer(R.id.dialogButtonOK));
        waitFor("the friends list", () -> "Sam Stranger".equals(firstFriend(main)));
        // The server's contact record keeps the stranger's links, including the website.
        assertTrue(contactLinks(me, stranger).contains("example.org/sam"));
    }

    @Test
    public void aContactGetsUpdateAndOneselfNeither() {
        JsonObject me = user("Myself");
        // Scanning one's own profile offers neither add nor update, and it adds no view.
        MainActivity self = openScanned(me, me);
        assertEquals(View.GONE, self.findViewById(R.id.add_contact_btn).getVisibility());
        assertEquals(View.GONE, self.findViewById(R.id.update_contact_btn).getVisibility());
        assertEquals(0, views(me));

        JsonObject friend = user("Old Friend");
        // Made a contact through the API before the scan, so the profile shows update instead of
        // add.
        api("contact/addContact", json("userId", id(me), "friendUserId", id(friend)));
        setLink(id(friend), "tele", "oldfriend");
        MainActivity main = openScanned(me, friend);
        assertEquals(View.GONE, main.findViewById(R.id.add_contact_btn).getVisibility());
        click(main, R.id.update_contact_btn);
        assertEquals(main.getString(R.string.update_contact_text, "Old Friend"), answer(R.id.dialogButtonOK));
        waitFor("the friends list", () -> "Old Friend".equals(firstFriend(main)));
        // The link was set after the friendship began and is in the contact record after updating,
        // so update sends the current links.
        assertTrue(contactLinks(me, friend).contains("oldfriend"));
    }

    @Test
    public void aScannedContactCardGoesToTheContactsApp() throws Exception {
        JsonObject other = user("Kai Kinds");
        // The card is URL-encoded because it is stored as a link value on the server.
        setLink(id(other), "contact", URLEncoder.encode("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Kai Card\r\n"
                + "TEL;TYPE=cell:+1 5550103\r\nEMAIL:kai@example.com\r\nEND:VCARD\r\n", "UTF-8"));
        MainActivity main = openScanned(user("Kind Reader"), other);

        Intent insert = openLink(main, "Contact Card"); // the card goes to the contacts app
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        // The name and phone come from the card's FN and TEL lines.
        assertEquals("Kai Card +1 5550103", insert.getStringExtra(Insert.NAME) + " " + insert.getStringExtra(Insert.PHONE));
        // A successful result from the contacts app is answered with a toast.
        shadowOf(main).receiveResult(insert, Activity.RESULT_OK, null);
        waitForToast(main.getString(R.string.contact_added_successfully));

        JsonObject noEmail = user("Lee Works");
        // This card has no EMAIL line but does have an ORG line, whose value goes into the COMPANY
        // extra.
        setLink(id(noEmail), "contact", URLEncoder.encode("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Lee Card\r\n"
                + "TEL;TYPE=cell:+1 5550105\r\nORG:Lee Works Ltd\r\nEND:VCARD\r\n", "UTF-8"));
        insert = openLink(openScanned(user("Card Reader"), noEmail), "Contact Card");
        assertEquals("+1 5550105 Lee Works Ltd", insert.getStringExtra(Insert.PHONE) + " " + insert.getStringExtra(Insert.COMPANY));
    }

    // ---- helpers ----

    private MainActivity start(JsonObject me) {
        // Signs in before building MainActivity so it starts with that user's session.
        signIn(me);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the user's profile the way a tag launch hands it to MainActivity. */
    private MainActivity openScanned(JsonObject me, JsonObject user) {
        // Saved before MainActivity starts so its launch opens this profile; the wait returns once
        // the profile's name is shown.
        SharedData.saveString(app, ConstantUtils.NFC_USERNAME, user.get("username").getAsString());
        MainActivity main = start(me);
        waitFor("the profile", () -> profileShown(main, user.get("fullname").getAsString()));
        return main;
    }

    private static int views(JsonObject user) {
        // Reads the server's view count for the user's profile.
        return api("user/userByUsername/" + user.get("username").getAsString(), null).getAsJsonObject("data").get("views").getAsInt();
    }

    /** The links the server keeps with the contact, as JSON. */
    private static String contactLinks(JsonObject me, JsonObject friend) {
        // Returns the contact's active links as raw JSON text so tests can search it for a link
        // value.
        return api("user/fetchFriendDetail", json("userId", id(me), "friendUserId", id(friend)))
                .getAsJsonObject("data").get("activelinks").toString();
    }

    private static boolean profileShown(MainActivity main, String name) {
        // The add button serves as the sign that the profile layout is showing before its name is
        // compared.
        return main.findViewById(R.id.add_contact_btn) != null && name.equals(text(main, R.id.profile_name));
    }

    private static String firstFriend(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.friends_recycler_view);
        // Null while the list is missing or still empty, so callers can poll until the first row
        // appears.
        return list == null || list.getChildCount() == 0 ? null
                : ((TextView) list.getChildAt(0).findViewById(R.id.profile_name)).getText().toString();
    }

    private void nfcOn() {
        // Both the feature flag and the enabled adapter are needed; with only the first set, the
        // home scan shows the enable-NFC toast instead.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
    }

    private static Intent tag(String link) {
        // A tag intent holding one NDEF message with a single URI record for the link, plus a
        // three-byte tag id.
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{new NdefMessage(NdefRecord.createUri(link))})
                .putExtra(NfcAdapter.EXTRA_ID, new byte[]{0x04, (byte) 0xa2, 0x1f});
    }

    /** The scan button in that part, the scan screen waiting, the tag; hands its result back and returns it. */
    private Intent scanTag(MainActivity main, View part, Intent tag) {
        // Clicks the scan button found under the given part, since the drawer header and the home
        // screen each have one with the same id.
        part.findViewById(R.id.scan_datsmi).performClick();
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ActivityController<ScanDatsmiNFCActivity> scan = Robolectric.buildActivity(ScanDatsmiNFCActivity.class, request.intent).setup();
        // The scan screen must have enabled foreground dispatch on the adapter, so that tags go to
        // it.
        assertSame(scan.get(), shadowOf(NfcAdapter.getDefaultAdapter(app)).getEnabledActivity());
        // Delivers the tag as a new intent to the running scan screen, whose result is then read
        // from it.
        scan.newIntent(tag);
        Intent result = shadowOf(scan.get()).getResultIntent();
        shadowOf(main).receiveResult(request.intent, shadowOf(scan.get()).getResultCode(), result);
        // Lets MainActivity's handling of the result run before the caller checks anything.
        idle();
        return result;
    }

    /** Answers the request for camera and storage as the user would. */
    private void answerPermissions(MainActivity main, int answer) {
        PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Fails unless the app asked for camera, read storage and write storage, in that order.
        assertArrayEquals(CAMERA_AND_STORAGE, asked.requestedPermissions);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // Granting also updates the app's permission state so later permission checks agree
            // with the answer.
            shadowOf(app).grantPermissions(asked.requestedPermissions);
        }
        // One result per requested permission, all set to the same answer.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, answer);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idle();
    }
}
