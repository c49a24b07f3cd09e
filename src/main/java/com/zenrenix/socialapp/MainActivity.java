/*
 * Hosts the main screen: a side drawer whose menu entries swap fragments into one container, plus
 * entry points for scanning another user by NFC or by QR code. Both scanners report back through
 * activity-result launchers, which pull out a username and pass it to checkUsernameAndViewWS. That
 * method's server reply goes through successScanAPI, which opens a ScanUserFragment holding the
 * user data as JSON. SharedData preferences carry the state these paths share: the user id, the
 * NFC flags and UIDs, a pending NFC username and the contact number. On creation it also activates
 * a pending NFC tag until that succeeds, and fetches server constants that can trigger an update
 * prompt.
 */
package com.zenrenix.socialapp;

import static android.content.ContentValues.TAG;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.blikoon.qrcodescanner.QrCodeActivity;
import com.google.gson.Gson;
import com.zenrenix.socialapp.activate.ActivateDatsmiActivity;
import com.zenrenix.socialapp.activate.model.ActivateNFCRequest;
import com.zenrenix.socialapp.activate.model.ActivateNFCResponse;
import com.zenrenix.socialapp.activatedeactivate.ActivateDeactivateFragment;
import com.zenrenix.socialapp.base.BaseActivity;
import com.zenrenix.socialapp.callbacks.CallbackBottomFriend;
import com.zenrenix.socialapp.callbacks.CallbackCancelProfile;
import com.zenrenix.socialapp.callbacks.CallbackEditProfileClick;
import com.zenrenix.socialapp.callbacks.CallbackScanDatsmi;
import com.zenrenix.socialapp.callbacks.CallbackScanQR;
import com.zenrenix.socialapp.callbacks.ChangeLanguage;
import com.zenrenix.socialapp.databinding.ActivityMainBinding;
import com.zenrenix.socialapp.editprofile.EditProfileFragment;
import com.zenrenix.socialapp.friends.FriendsFragment;
import com.zenrenix.socialapp.home.HomeFragment;
import com.zenrenix.socialapp.howtouse.HowToUseFragment;
import com.zenrenix.socialapp.model.ConstantsResponse;
import com.zenrenix.socialapp.model.DeleteAccountRequestModel;
import com.zenrenix.socialapp.model.DeleteResponse;
import com.zenrenix.socialapp.qrcode.ShowQRCodeActivity;
import com.zenrenix.socialapp.register.model.RegisterResponse;
import com.zenrenix.socialapp.rewards.RewardsFragment;
import com.zenrenix.socialapp.scandatsmi.ScanDatsmiNFCActivity;
import com.zenrenix.socialapp.scandatsmi.ScanUserFragment;
import com.zenrenix.socialapp.scandatsmi.model.CheckUsernameRequest;
import com.zenrenix.socialapp.settings.SettingsFragment;
import com.zenrenix.socialapp.splash.SplashActivity;
import com.zenrenix.socialapp.utils.ApiConstants;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;
import com.zenrenix.socialapp.utils.iosdialog.iOSDialog;
import com.zenrenix.socialapp.utils.iosdialog.iOSDialogBuilder;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the drawer, it serves callbacks from its fragments and scan screens (edit, cancel,
 * language, scan again, friends, scan QR), sending each back into the same fragment navigation or
 * scan flow.
 */
public class MainActivity extends BaseActivity implements CallbackEditProfileClick, CallbackCancelProfile, ChangeLanguage, CallbackScanDatsmi, CallbackBottomFriend, CallbackScanQR {

    /**
     * Assigned in onCreate before any listener is attached; every method below reads views through
     * it, so none of them may run before inflation.
     */
    ActivityMainBinding activityMainBinding;

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts. Results other than RESULT_OK, such as a cancelled scan, are ignored.
     */
    ActivityResultLauncher<Intent> nfcScanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // There are no request codes
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    // requireNonNull throws if the scan screen reported RESULT_OK without
                    // returning an Intent.
                    String username = Objects.requireNonNull(data).getStringExtra("username");
                    // A missing or empty username shows the invalid-user error and skips the
                    // server call.
                    if (username != null && !username.equalsIgnoreCase("")) {
                        if (isNetworkConnected()) {
                            checkUsernameAndViewWS(username);
                        } else
                            errorToast(getResources().getString(R.string.internet_not_available));
                    } else {
                        errorToast(getResources().getString(R.string.invalid_connectap_user));
                    }
                }
            });

    /**
     * Passed to requestPermissionsAll and matched in onRequestPermissionsResult; its only job is
     * to tell this permission request apart from others.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 110;

    /**
     * Receives the decoded QR text. Unlike the NFC path, it resets the NFC markers before the
     * lookup.
     */
    ActivityResultLauncher<Intent> qrActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // There are no request codes
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    // This extra key is the one the QR scanner library uses to return its decoded
                    // text.
                    String scanResult = Objects.requireNonNull(data).getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
                    // The username is the last path segment of the scanned value
                    String username = "";
                    // A null scan result or a value made only of slashes throws inside this block;
                    // the catch leaves username as "", which then leads to the invalid-user error.
                    try {
                        String[] splitValues = scanResult.split("/");
                        username = splitValues[splitValues.length - 1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Quotes are stripped so a payload such as "\"alice\"" or "'alice'" becomes
                    // alice before the lookup.
                    if (username != null)
                        username = username.replace("'", "");
                    if (username != null)
                        username = username.replace("\"", "");
                    // Clearing the UID and the flag makes the request built in
                    // checkUsernameAndViewWS carry an empty uid and nfc=false, rather than values
                    // left over from an earlier NFC scan.
                    SharedData.saveString(this, ConstantUtils.UID_NFC, "");
                    SharedData.saveBool(this, ConstantUtils.IS_NFC, false);
                    if (username != null && !username.equalsIgnoreCase("")) {
                        if (isNetworkConnected()) {
                            checkUsernameAndViewWS(username);
                        } else
                            errorToast(getResources().getString(R.string.internet_not_available));
                    } else {
                        errorToast(getResources().getString(R.string.invalid_connectap_user));
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content first, because setupNavMenu,
        // clickListeners and replaceFragment all go through it.
        activityMainBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(activityMainBinding.getRoot());
        setupNavMenu();
        clickListeners();
        // Home is the first back-stack entry; onBackPressed ends the app when only one entry
        // remains.
        replaceFragment(new HomeFragment());
        // A username saved under NFC_USERNAME before this activity opened is looked up once here.
        String nfcUsername = SharedData.getString(this, ConstantUtils.NFC_USERNAME, "");
        if (nfcUsername != null && !nfcUsername.equalsIgnoreCase("")) {
            if (isNetworkConnected()) {
                checkUsernameAndViewWS(nfcUsername);
            } else
                errorToast(getResources().getString(R.string.internet_not_available));
            // Cleared whether or not the lookup was sent, so recreating the activity does not
            // repeat it; when offline the pending lookup is simply dropped.
            SharedData.saveString(this, ConstantUtils.NFC_USERNAME, "");
        }
        // The header scan button closes the drawer first, then runs the NFC capability check that
        // decides whether the scanner opens.
        activityMainBinding.headerLayout.scanDatsmi.setOnClickListener(v -> {
            activityMainBinding.drawerLayout.closeDrawer(GravityCompat.START);
            checkDeviceSupportedNFC();
        });
        activityMainBinding.menuLayout.activateAnotherDatsmi.setOnClickListener(view -> {
            activityMainBinding.drawerLayout.closeDrawer(GravityCompat.START);
            // openActivity and slideRightToLeft come from BaseActivity; the slide is applied after
            // the new screen is started.
            openActivity(getApplicationContext(), ActivateDatsmiActivity.class, false, false);
            slideRightToLeft();
        });

        activityMainBinding.qrcodeButton.setOnClickListener(v -> {

			   // Shows the user's own QR code, with the innToOut transition.
			   openActivity(getApplicationContext(), ShowQRCodeActivity.class, false, false);
               innToOut();
        });
        // Renders, for example, "Version - 1.2" from the build's version name.
        activityMainBinding.version.setText(String.format("Version - %s", BuildConfig.VERSION_NAME));
        // Runs only while NFC_ACTIVATED is unset and the device is online. activateNFC sets the
        // flag only on a successful reply, so failed attempts are retried on the next creation.
        if (!SharedData.getBool(this, ConstantUtils.NFC_ACTIVATED) && isNetworkConnected()) {
            activateNFC();
            // Sent alongside activateNFC with the same user id and temporary UID. Its reply is
            // ignored, so it is re-sent on every creation while the flag is still false.
            associateUID();
        }
        // Fetched on every online creation; the reply refreshes the contact number and may show
        // the update prompt.
        if (isNetworkConnected())
            getConstants();
    }

    /**
     * Posts status=true with the stored user id and TEMP_NFC_UID, each defaulting to "" when
     * absent. Only a reply whose "status" is true marks the tag as activated; network errors are
     * ignored.
     */
    void activateNFC() {
        ActivateNFCRequest request = new ActivateNFCRequest();
        request.setStatus(true);
        request.setUserId(SharedData.getString(this, ConstantUtils.USERID, ""));
        request.setUid(SharedData.getString(this, ConstantUtils.TEMP_NFC_UID, ""));
        AndroidNetworking.post(ApiConstants.ActivateNfcTag)
                .addApplicationJsonBody(request)
                .setTag("ActivateNfcTag")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getBoolean throws JSONException when "status" is missing or not a
                            // boolean; the catch leaves NFC_ACTIVATED unset.
                            if (response.getBoolean("status")) {
                                SharedData.saveBool(getApplicationContext(), ConstantUtils.NFC_ACTIVATED, true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });
    }

    /**
     * Applies the same rule to a typed response: a null or false status leaves NFC_ACTIVATED
     * unchanged.
     */
    private void successActivateNFCAPI(ActivateNFCResponse response) {
        try {
            if (response.getStatus() != null && response.getStatus()) {
                SharedData.saveBool(this, ConstantUtils.NFC_ACTIVATED, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the same user id and temporary UID as activateNFC but without a status field; both
     * callbacks are empty.
     */
    void associateUID() {
        ActivateNFCRequest request = new ActivateNFCRequest();
        request.setUserId(SharedData.getString(this, ConstantUtils.USERID, ""));
        request.setUid(SharedData.getString(this, ConstantUtils.TEMP_NFC_UID, ""));
        AndroidNetworking.post(ApiConstants.associateUid)
                .addApplicationJsonBody(request)
                .setTag("associateUid")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });
    }

    /**
     * Three outcomes: an enabled adapter opens the scanner; a disabled one vibrates and asks the
     * user to enable NFC; no adapter at all vibrates and reports that NFC is not supported.
     */
    private void checkDeviceSupportedNFC() {
        NfcManager manager = (NfcManager) getSystemService(Context.NFC_SERVICE);
        // getDefaultAdapter returns null on devices without NFC hardware, which leads to the last
        // branch.
        NfcAdapter adapter = manager.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            openNfcScanForResult();
        } else if (adapter != null && !adapter.isEnabled()) {

            vibrate();
            confusionToast(getResources().getString(R.string.enable_nfc));
        } else {
            vibrate();
            errorToast(getResources().getString(R.string.nfc_not_supported));
        }

    }

    /**
     * Also reached through scanAnother; the result arrives in nfcScanLauncher.
     */
    public void openNfcScanForResult() {
        Intent intent = new Intent(this, ScanDatsmiNFCActivity.class);
        nfcScanLauncher.launch(intent);
    }

    /**
     * Every drawer item closes the drawer before acting, so the drawer is never left open over the
     * new content.
     */
    private void clickListeners() {
        activityMainBinding.menuButton.setOnClickListener(view -> {
            activityMainBinding.drawerLayout.openDrawer(GravityCompat.START);
        });


        activityMainBinding.menuLayout.menuHome.setOnClickListener(view -> {
            activityMainBinding.drawerLayout.closeDrawer(GravityCompat.START);
            replaceFragment(new HomeFragment());
        });

        activityMainBinding.menuLayout.menuProfile.setOnClickListener(view -> {
            activityMainBinding.drawerLayout.closeDrawer(GravityCompat.START);
            replaceFragment(new EditProfileFragment());
        });

        activityMainBinding.menuLayout.menuFriends.setOnClickListener(view -> {
            activityMainBinding.drawerLayout.closeDrawer(GravityCompat.START);
            replaceFragment(new FriendsFragment());
        });

        activityMainBinding.menuLayout.menuRewards.setOnClickListener(view -> {
            activityMainBinding.drawerLayout.closeDrawer(GravityCompat.START);
            replaceFragment(new RewardsFragment());
        });

        activityMainBinding.menuLayout.menuHowToUse.setOnClickListener(view -> {
            activityMainBinding.drawerLayout.closeDrawer(GravityCompat.START);
            replaceFragment(new HowToUseFragment());
        });

        activityMainBinding.menuLayout.menuSwitch.setOnClickListener(view -> {
            activityMainBinding.drawerLayout.closeDrawer(GravityCompat.START);
            replaceFragment(new ActivateDeactivateFragment());
        });

        activityMainBinding.menuLayout.menuSettings.setOnClickListener(view -> {
            activityMainBinding.drawerLayout.closeDrawer(GravityCompat.START);
            replaceFragment(new SettingsFragment());
        });

        activityMainBinding.menuLayout.menuContactUs.setOnClickListener(view -> {
            activityMainBinding.drawerLayout.closeDrawer(GravityCompat.START);
            // Uses the number saved by successConstantsAPI, falling back to a built-in default
            // when constants have not arrived yet or held a blank value.
            String whatsAppNumber = SharedData.getString(this, ConstantUtils.WHATSAPP_NUMBER, "");
            if (whatsAppNumber == null || whatsAppNumber.equalsIgnoreCase(""))
                whatsAppNumber = "+15550100000";
            final String url = "https://api.whatsapp.com/send?phone=" + whatsAppNumber;
            Uri uri = Uri.parse(url);
            // Opens the chat link in a Custom Tab rather than leaving the app.
            new CustomTabsIntent.Builder().build().launchUrl(this, uri);

        });
        activityMainBinding.menuLayout.menuStore.setOnClickListener(view -> {
            activityMainBinding.drawerLayout.closeDrawer(GravityCompat.START);
            // The store address is a fixed constant, also opened in a Custom Tab.
            final String url = ConstantUtils.STORE_LINK;
            Uri uri = Uri.parse(url);
            new CustomTabsIntent.Builder().build().launchUrl(this, uri);

        });
        activityMainBinding.menuLayout.menuDeleteAccount.setOnClickListener(view -> {
            activityMainBinding.drawerLayout.closeDrawer(GravityCompat.START);
            deleteAccount();
        });
        activityMainBinding.menuLayout.menuLogout.setOnClickListener(view -> {
            activityMainBinding.drawerLayout.closeDrawer(GravityCompat.START);
            logout();
        });

    }

    /**
     * Asks for confirmation before any request is sent. On OK, posts the user id; a true status
     * wipes all saved preferences and returns to the splash screen. A false status shows the
     * server message, and a network error shows the generic error.
     */
    private void deleteAccount() {
        new iOSDialogBuilder(this)
                .setSubtitle(getResources().getString(R.string.delete_text))
                .setBoldPositiveLabel(true)
                .setCancelable(false)
                .setPositiveListener(getResources().getString(R.string.ok), R.color.black, dialog -> {
                    dialog.dismiss();
                    // The loading indicator is hidden in both callbacks, so it never outlives the
                    // request.
                    showLoading();
                    AndroidNetworking.post(ApiConstants.DeleteUser)
                            .addApplicationJsonBody(new DeleteAccountRequestModel(SharedData.getString(getApplicationContext(), ConstantUtils.USERID, "")))
                            .setTag("DeleteUser")
                            .setPriority(Priority.HIGH)
                            .build()
                            .getAsObject(DeleteResponse.class, new ParsedRequestListener<DeleteResponse>() {
                                @Override
                                public void onResponse(DeleteResponse response) {
                                    Log.d("status", "" + response.getStatus());
                                    hideLoading();
                                    if (response.getStatus()) {
                                        // Preferences are cleared before the splash screen opens,
                                        // so that screen finds no stored session.
                                        SharedData.clearSharedPreference(getApplicationContext());
                                        openActivity(getApplicationContext(), SplashActivity.class, false, true);
                                        slideBottomToTop();
                                    } else {
                                        Log.e(TAG, "onResponse: " + response.getMsg());
                                        errorToast(response.getMsg());
                                    }
                                }

                                @Override
                                public void onError(ANError anError) {
                                    hideLoading();
                                    Log.e(TAG, "onError: " + anError.getErrorDetail());
                                    errorAPI(anError);
                                }

                            });
                })
                .setNegativeListener(getResources().getString(R.string.cancel), R.color.darkgrey, iOSDialog::dismiss)
                .build().show();
    }

    /**
     * Every drawer callback is empty, so this listener changes nothing about how the drawer
     * behaves.
     */
    private void setupNavMenu() {
        activityMainBinding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes priority: Back closes it and leaves the fragments as they are.
        if (activityMainBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            activityMainBinding.drawerLayout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finishAffinity();
        } else {
            super.onBackPressed();

        }
    }

    /**
     * Uses the fragment's class name as both its tag and its back-stack name, so the stack holds
     * at most one entry per class. Example: with Home, Friends and Settings stacked, asking for
     * Friends again pops Settings and reshows the existing Friends; the new instance passed in is
     * discarded.
     */
    private void replaceFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        // Flag 0 pops down to the named entry but keeps it on the stack; the call returns false
        // when no entry has that name.
        boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);

        // The tag check also stops a second fragment of a class from being added while one with
        // that tag is already attached.
        if (!fragmentPopped && manager.findFragmentByTag(backStateName) == null) { //fragment not in back stack, create it.
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            // Sets the enter, exit, pop-enter and pop-exit animations, so Back plays the same
            // dialog_in and dialog_out animations.
            fragmentTransaction.setCustomAnimations(R.anim.dialog_in, R.anim.dialog_out, R.anim.dialog_in, R.anim.dialog_out);
            fragmentTransaction.replace(R.id.framelayout, fragment, backStateName);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragmentTransaction.addToBackStack(backStateName);
            fragmentTransaction.commit();
        }
    }

    /**
     * Callback from a fragment; goes through replaceFragment, so an existing edit-profile entry is
     * reused.
     */
    @Override
    public void editProfileClick() {
        replaceFragment(new EditProfileFragment());
    }

    /**
     * Calls the base back handling directly, skipping this class's drawer and last-entry checks,
     * so it always pops one entry.
     */
    @Override
    public void cancelProfileClick() {
        super.onBackPressed();
    }

    /**
     * Local only: on confirmation it clears every saved preference and returns to the splash
     * screen without contacting the server.
     */
    private void logout() {
        new iOSDialogBuilder(this)
                .setTitle(getResources().getString(R.string.logout))
                .setSubtitle(getResources().getString(R.string.logout_text))
                .setBoldPositiveLabel(true)
                .setCancelable(false)
                .setPositiveListener(getResources().getString(R.string.logout), R.color.black, dialog -> {
                    dialog.dismiss();
                    SharedData.clearSharedPreference(getApplicationContext());
                    openActivity(getApplicationContext(), SplashActivity.class, false, true);
                    slideBottomToTop();
                })
                .setNegativeListener(getResources().getString(R.string.cancel), R.color.darkgrey, iOSDialog::dismiss)
                .build()
                .show();
    }

    @Override
    public void setLanguage(boolean isEnglish) {
        // setEnglish and setSpanish are inherited from BaseActivity; true selects English and
        // false selects Spanish.
        if (isEnglish) {
            setEnglish();
        } else {
            setSpanish();
        }

    }

    /**
     * GET lookup that appends the username to the endpoint path; its reply is handled by
     * successScanAPI, the same way as the POST variant.
     */
    void checkUsernameWS(String username) {
        showLoading();
        AndroidNetworking.get(ApiConstants.UserByUsername + username)
                .setTag("UserByUsername")
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(RegisterResponse.class, new ParsedRequestListener<RegisterResponse>() {
                    @Override
                    public void onResponse(RegisterResponse response) {
                        hideLoading();
                        successScanAPI(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        hideLoading();
                        errorAPI(anError);
                    }
                });
    }

    /**
     * Posts the scanned username with this user's id, IMEI, NFC UID and NFC flag read from
     * preferences. For a QR scan the last two were reset just before this call. Loading stays
     * visible until either callback hides it.
     */
    void checkUsernameAndViewWS(String username) {
        showLoading();
        CheckUsernameRequest request = new CheckUsernameRequest();
        request.setFriendUsername(username);
        request.setUserId(SharedData.getString(this, ConstantUtils.USERID, ""));
        request.setImei(SharedData.getString(this, ConstantUtils.IMEI, ""));
        request.setUid(SharedData.getString(this, ConstantUtils.UID_NFC, ""));
        request.setNfc(SharedData.getBool(this, ConstantUtils.IS_NFC));
        AndroidNetworking.post(ApiConstants.findAndUpdateViews)
                .setTag("findAndUpdateViews")
                .addApplicationJsonBody(request)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(RegisterResponse.class, new ParsedRequestListener<RegisterResponse>() {
                    @Override
                    public void onResponse(RegisterResponse response) {
                        hideLoading();
                        successScanAPI(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        hideLoading();
                        errorAPI(anError);
                    }
                });
    }


    /**
     * A true status serialises the whole response with Gson and hands it to a fresh
     * ScanUserFragment as "USERDATA". A false or null status shows the server message, and any
     * exception shows the generic error.
     */
    private void successScanAPI(RegisterResponse response) {
        try {
            if (response.getStatus() != null && response.getStatus()) {
                String userData = new Gson().toJson(response);
                Bundle bundle = new Bundle();
                bundle.putString("USERDATA", userData);
                ScanUserFragment scanUserFragment = new ScanUserFragment();
                scanUserFragment.setArguments(bundle);
                // An existing scan-user entry is popped inclusively first. Otherwise
                // replaceFragment would pop back to the old instance, drop the new one and show
                // the previous user's data.
                getSupportFragmentManager().popBackStackImmediate(ScanUserFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                replaceFragment(scanUserFragment);
            } else {
                errorToast(response.getMsg());
            }
        } catch (Exception e) {
            errorAPI(null);
        }
    }

    /**
     * Vibrates and shows the same generic message whatever the error, which lets successScanAPI
     * pass null.
     */
    private void errorAPI(ANError anError) {
        vibrate();
        errorToast(getResources().getString(R.string.something_went_wrong));
    }

    @Override
    public void scanAnother() {
        checkDeviceSupportedNFC();
    }

    @Override
    public void clickBottomFriend() {
        // Goes through replaceFragment, so an existing friends entry is reshown instead of
        // stacking another.
        replaceFragment(new FriendsFragment());
    }

    @Override
    public void scanQRCode() {
        // checkPermission and requestPermissionsAll come from BaseActivity. When permission is
        // missing, the scanner opens only later, from onRequestPermissionsResult.
        if (!checkPermission(this)) {
            requestPermissionsAll(this, CAMERA_PERMISSION_REQUEST_CODE);
        } else {
            openQRActivityForResult();
        }
    }

    public void openQRActivityForResult() {
        Intent intent = new Intent(this, QrCodeActivity.class);
        qrActivityResultLauncher.launch(intent);
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST_CODE:
                // An empty grantResults array means the request was interrupted, and nothing is
                // done.
                if (grantResults.length > 0) {
                    // Re-checks camera and both storage permissions instead of reading
                    // grantResults, and opens the scanner only when all three are granted.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openQRActivityForResult();
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // At least one permission can still be asked for, so the dialog's OK
                        // button re-requests all of them.
                        showDialogOK(getResources().getString(R.string.some_req_permissions));
                        // Show an explanation to the user *asynchronously* -- don't block
                        // this thread waiting for the user's response! After the user
                        // sees the explanation, try again to request the permission.
                    } else {
                        // No rationale is allowed any more (denied with "don't ask again"), so the
                        // only remaining option is the system settings screen.
                        explain(getResources().getString(R.string.open_settings));
                    }
                }
        }
    }

    private void showDialogOK(String message) {
        new iOSDialogBuilder(this)
                .setTitle(getResources().getString(R.string.missing_permission))
                .setSubtitle(message)
                .setBoldPositiveLabel(true)
                .setCancelable(false)
                .setPositiveListener(getResources().getString(R.string.ok), R.color.black, dialog -> {
                    dialog.dismiss();
                    requestPermissionsAll(this, CAMERA_PERMISSION_REQUEST_CODE);
                })
                .setNegativeListener(getResources().getString(R.string.cancel), R.color.darkgrey, iOSDialog::dismiss)
                .build().show();
    }

    /**
     * Offers only a positive button. It opens this app's details page in system settings as a new
     * task and then finishes this activity.
     */
    private void explain(String msg) {
        new iOSDialogBuilder(this)
                .setTitle(getResources().getString(R.string.missing_permission))
                .setSubtitle(msg)
                .setBoldPositiveLabel(true)
                .setCancelable(false)
                .setPositiveListener(getResources().getString(R.string.yes), R.color.black, dialog -> {
                    dialog.dismiss();
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(uri);
                    startActivity(intent);
                    finish();
                })
                .build()
                .show();
    }

    /**
     * Low priority because nothing waits on it; a failure is only logged and leaves the previously
     * saved values in place.
     */
    void getConstants() {
        AndroidNetworking.get(ApiConstants.constants)
                .setTag("constants")
                .setPriority(Priority.LOW)
                .build()
                .getAsObject(ConstantsResponse.class, new ParsedRequestListener<ConstantsResponse>() {
                    @Override
                    public void onResponse(ConstantsResponse response) {
                        successConstantsAPI(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e(TAG, "onError: " + anError.getErrorBody());
                    }
                });
    }

    private void successConstantsAPI(ConstantsResponse response) {
        try {
            if (response.getData() != null) {
                // Saves the number used by the contact-us menu item.
                SharedData.saveString(this, ConstantUtils.WHATSAPP_NUMBER, response.getData().getWhatsappNumber());
                String newVersion = response.getData().getAndroidVersion();
                // Prompts when the server version is non-empty, contains a dot and differs from
                // VERSION_NAME ignoring case. Example: "1.3" against "1.2" prompts, "1.2" does
                // not, and "13" is skipped for having no dot. Any difference prompts, including a
                // lower server version.
                if (newVersion != null && !newVersion.equalsIgnoreCase("") && !BuildConfig.VERSION_NAME.equalsIgnoreCase(newVersion) && newVersion.contains(".")) {
                    updateAlert();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside it. Cancel simply closes it, while the
     * positive button opens the store and closes the app.
     */
    private void updateAlert() {
        new iOSDialogBuilder(this)
                .setTitle(getResources().getString(R.string.update))
                .setSubtitle(getResources().getString(R.string.update_app_tex))
                .setBoldPositiveLabel(true)
                .setCancelable(false)
                .setPositiveListener(getResources().getString(R.string.okay), R.color.black, dialog -> {
                    dialog.dismiss();
                    final String appPackageName = getPackageName();
                    try {
                        // Tries the store app's market URI first; when no app handles it, the
                        // catch opens the web listing instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zenrenix.socialapp&hl=en")));
                    }
                    // Closes every activity in the task after the store opens, so the user returns
                    // to a fresh start after updating.
                    finishAffinity();
                })
                .setNegativeListener(getResources().getString(R.string.cancel), R.color.darkgrey, iOSDialog::dismiss)
                .build()
                .show();
    }


}
