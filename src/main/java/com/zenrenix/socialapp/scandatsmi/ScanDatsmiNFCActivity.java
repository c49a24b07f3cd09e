package com.zenrenix.socialapp.scandatsmi;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcelable;

import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.base.BaseActivity;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;

/**
 * Waits for a Datsmi tag and returns its "username" (last path segment of the tag's link) and
 * "uid" (tag id in hex) with RESULT_OK.
 */
public class ScanDatsmiNFCActivity extends BaseActivity {

    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_datsmi);
        // This is null on devices without NFC. Every use below checks for that, and the screen
        // then never receives a tag.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // SINGLE_TOP delivers tag intents to onNewIntent of this running instance instead of
        // starting a new one.
        Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_MUTABLE lets the system add the tag extras when it fires this intent. Without them,
        // uid and link would be missing.
        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            // Null filters and tech lists route any tag to this activity while it is in the
            // foreground.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            // Foreground dispatch is allowed only while resumed, so it is turned off here before
            // the activity leaves the foreground.
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
            // A tag without an NDEF link still finishes the screen, with username as the empty
            // string.
            String uid = readTagId(intent);
            String username = usernameFromUri(readNdefUri(intent));
            // The uid and NFC flag are stored before the result is set, so they persist even if
            // the caller ignores the result.
            SharedData.saveString(this, ConstantUtils.UID_NFC, uid);
            SharedData.saveBool(this, ConstantUtils.IS_NFC, true);
            setResult(RESULT_OK, new Intent().putExtra("username", username).putExtra("uid", uid));
            finish();
        }
    }

    /**
     * The link in the first record of the first NDEF message of a tag intent, or null.
     */
    public static Uri readNdefUri(Intent intent) {
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages == null || messages.length == 0 || !(messages[0] instanceof NdefMessage)) {
            return null;
        }
        NdefRecord[] records = ((NdefMessage) messages[0]).getRecords();
        if (records == null || records.length == 0) {
            return null;
        }
        // toUri returns null for records that hold no URI. usernameFromUri then yields the empty
        // string.
        return records[0].toUri();
    }

    /**
     * The username of a profile link (its last path segment), "" when there is none.
     */
    public static String usernameFromUri(Uri uri) {
        if (uri == null || uri.getLastPathSegment() == null) {
            return "";
        }
        return uri.getLastPathSegment();
    }

    /**
     * The tag id of a tag intent as lowercase hex, "" when missing.
     */
    public static String readTagId(Intent intent) {
        byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        if (id == null) {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : id) {
            // b & 0xff makes the byte unsigned so %02x always prints two digits. For example, byte
            // -1 gives ff and byte 10 gives 0a.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
