/*
 * Activation screen with four actions: going back, opening the store page in a Custom Tab,
 * skipping to MainActivity, and activating a tag. Activating depends on the stored account-active
 * flag. An inactive account goes to PurchasePlanActivity with a RegisterData rebuilt from
 * SharedData. An active account first passes an NFC availability check, then starts
 * ScanDatsmiNFCActivity through scanNfcLauncher. A successful scan saves the returned uid under
 * TEMP_NFC_UID and starts MainActivity in a cleared task.
 */
package com.zenrenix.socialapp.activate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.browser.customtabs.CustomTabsIntent;

import com.google.gson.Gson;
import com.zenrenix.socialapp.MainActivity;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.base.BaseActivity;
import com.zenrenix.socialapp.databinding.ActivityActivateDatsmiBinding;
import com.zenrenix.socialapp.purchaseplan.PurchasePlanActivity;
import com.zenrenix.socialapp.register.model.RegisterData;
import com.zenrenix.socialapp.scandatsmi.ScanDatsmiNFCActivity;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;

public class ActivateDatsmiActivity extends BaseActivity {

    /**
     * Set in onCreate before any listener is attached, and every view access below goes through
     * it.
     */
    ActivityActivateDatsmiBinding activityActivateDatsmiBinding;

    // The scanned tag is activated and associated by MainActivity when it starts
    ActivityResultLauncher<Intent> scanNfcLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Both checks are needed because calling getStringExtra on a null result intent
                // would throw. Any other outcome, such as a cancelled scan, leaves this screen in
                // place.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    // TEMP_NFC_UID is the same key that ActivateDeactivateFragment reads as the
                    // tag uid when it sends an on or off request.
                    SharedData.saveString(this, ConstantUtils.TEMP_NFC_UID, result.getData().getStringExtra("uid"));
                    // isFinish is false and isAddIntent is true. The clear-task flag removes this
                    // activity along with the rest of the back stack, so no explicit finish is
                    // needed.
                    openActivity(this, MainActivity.class, false, true);
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityActivateDatsmiBinding = ActivityActivateDatsmiBinding.inflate(getLayoutInflater());
        setContentView(activityActivateDatsmiBinding.getRoot());

        activityActivateDatsmiBinding.back.setOnClickListener(v -> finish());

        activityActivateDatsmiBinding.buyHere.setOnClickListener(v -> {
            // The Custom Tab opens on top of this activity, which stays on the back stack.
            Uri uri = Uri.parse(ConstantUtils.STORE_LINK);
            new CustomTabsIntent.Builder().build().launchUrl(this, uri);
        });

        activityActivateDatsmiBinding.skipForNow.setOnClickListener(v -> openActivity(this, MainActivity.class, false, true));

        activityActivateDatsmiBinding.activateNow.setOnClickListener(v -> {
            // Purchase comes first while the account is inactive; the NFC scan is offered only
            // once the flag is set.
            if (!SharedData.getBool(this, ConstantUtils.ACCOUNT_ACTIVE)) {
                Intent intent = new Intent(this, PurchasePlanActivity.class);
                // The profile snapshot goes out under the registerData key and is built from
                // cached values, not fetched.
                intent.putExtra("registerData", storedUser());
                startActivity(intent);
                // Called right after startActivity so that overridePendingTransition applies to
                // this transition. BaseActivity uses the platform fade pair here.
                slideBottomToTop();
            } else {
                checkDeviceSupportedNFC();
            }
        });
    }

    /**
     * Builds the snapshot entirely from SharedData. Each string field falls back to an empty
     * string. Views, account-active and NFC-activated take whatever getInt and getBool return for
     * their keys.
     */
    private RegisterData storedUser() {
        // RegisterData has no public constructor; Gson makes an empty one
        RegisterData registerData = new Gson().fromJson("{}", RegisterData.class);
        registerData.setId(SharedData.getString(this, ConstantUtils.USERID, ""));
        registerData.setFullname(SharedData.getString(this, ConstantUtils.NAME, ""));
        registerData.setEmail(SharedData.getString(this, ConstantUtils.EMAIL, ""));
        registerData.setPublicUrl(SharedData.getString(this, ConstantUtils.PUBLIC_URL, ""));
        registerData.setQrCode(SharedData.getString(this, ConstantUtils.QR_CODE, ""));
        registerData.setImageURl(SharedData.getString(this, ConstantUtils.IMAGE_URI, ""));
        registerData.setBio(SharedData.getString(this, ConstantUtils.BIO, ""));
        registerData.setUsername(SharedData.getString(this, ConstantUtils.USERNAME, ""));
        registerData.setViews(SharedData.getInt(this, ConstantUtils.PROFILE_VIEWS));
        registerData.setIsAccountActive(SharedData.getBool(this, ConstantUtils.ACCOUNT_ACTIVE));
        registerData.setNfcActivated(SharedData.getBool(this, ConstantUtils.NFC_ACTIVATED));
        return registerData;
    }

    /**
     * Three outcomes. If an adapter exists and is enabled, the scan starts. If it exists but is
     * off, the user is asked to enable NFC. If there is no adapter or no NfcManager, NFC is
     * reported as unsupported. Both failure paths vibrate first.
     */
    private void checkDeviceSupportedNFC() {
        NfcManager manager = (NfcManager) getSystemService(Context.NFC_SERVICE);
        // getSystemService may return null for NFC_SERVICE, so the manager is checked before its
        // default adapter is requested.
        NfcAdapter adapter = manager == null ? null : manager.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            scanNfcLauncher.launch(new Intent(this, ScanDatsmiNFCActivity.class));
        } else if (adapter != null) {
            vibrate();
            confusionToast(getResources().getString(R.string.enable_nfc));
        } else {
            vibrate();
            errorToast(getResources().getString(R.string.nfc_not_supported));
        }
    }
}
