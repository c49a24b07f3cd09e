/*
 * Handles the first sign-up step: it checks the name, email and password locally, then posts a
 * registration request. On success it stores the returned profile in SharedData and opens
 * UsernameActivity. A register tap runs isValidation, which fills the shared fields, then checks
 * the network, calls showLoading and runs registerWS. Each request callback hides the loading view
 * and hands off to successRegisterAPI or errorAPI. registerWS reads the fields that isValidation
 * wrote, so validation must always run first. The screen also switches the stored language between
 * English and Spanish and then opens LoginActivity.
 */
package com.zenrenix.socialapp.register;

import android.os.Bundle;
import android.text.TextUtils;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.base.BaseActivity;
import com.zenrenix.socialapp.databinding.ActivityRegisterBinding;
import com.zenrenix.socialapp.login.LoginActivity;
import com.zenrenix.socialapp.register.model.RegisterData;
import com.zenrenix.socialapp.register.model.RegisterRequest;
import com.zenrenix.socialapp.register.model.RegisterResponse;
import com.zenrenix.socialapp.utils.ApiConstants;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;

import java.util.Objects;

public class RegisterActivity extends BaseActivity {

    ActivityRegisterBinding activityRegisterBinding;
    /**
     * Together with the other three fields, this is overwritten on each register tap by
     * isValidation and then read by registerWS. All four stay empty until the first validation.
     */
    String name = "";
    String email = "";
    String password = "";
    String confirmPassword = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRegisterBinding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(activityRegisterBinding.getRoot());

        // Clears any stored NFC username each time this screen is created.
        SharedData.saveString(this, ConstantUtils.NFC_USERNAME, "");

        // With nothing saved the default is "en". Any stored value other than "en" (the comparison
        // ignores case) shows the Spanish label.
        if (SharedData.getString(this, ConstantUtils.LANGUAGE, "en").equalsIgnoreCase("en")) {
            activityRegisterBinding.selectedLanguage.setText(getResources().getString(R.string.english));
        } else {
            activityRegisterBinding.selectedLanguage.setText(getResources().getString(R.string.spanish));
        }

        activityRegisterBinding.selectedLanguage.setOnClickListener(v -> {
            // Toggles the language: "en" switches to Spanish and every other value switches to
            // English. After either switch, LoginActivity is opened.
            if (SharedData.getString(this, ConstantUtils.LANGUAGE, "en").equalsIgnoreCase("en")) {
                setSpanish();
            } else {
                setEnglish();
            }
            openActivity(this, LoginActivity.class, false, true);
        });
        activityRegisterBinding.loginClick.setOnClickListener(v -> {
            openActivity(getApplicationContext(), LoginActivity.class, false, false);
            slideRightToLeft();
        });

        // Validation runs first so the fields hold current input. The network is checked only
        // after validation passes, so an offline user still sees field errors first.
        activityRegisterBinding.registerBtn.setOnClickListener(v -> {
            if (isValidation()) {
                hideKeyboard();
                if (isNetworkConnected()) {
                    showLoading();
                    registerWS();
                } else {
                    vibrate();
                    errorToast(getResources().getString(R.string.internet_not_available));
                }
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Closes the screen with the left-to-right slide, the reverse of the forward navigation
        // animation.
        finish();
        slideLeftToRight();
    }

    /**
     * Checks in a fixed order and stops at the first failure, showing only that one toast. All
     * values are trimmed, so a name of "   " counts as empty. The password minimum applies after
     * trimming: "abc12345" (8 characters) passes, while " abc1234 " trims to 7 and fails. The
     * confirmation must match the trimmed password exactly, including case.
     */
    private boolean isValidation() {
        // requireNonNull throws if the view returns null text instead of showing a toast.
        name = Objects.requireNonNull(activityRegisterBinding.etName.getText()).toString().trim();
        email = Objects.requireNonNull(activityRegisterBinding.etEmail.getText()).toString().trim();
        password = Objects.requireNonNull(activityRegisterBinding.etPassword.getText()).toString().trim();
        confirmPassword = Objects.requireNonNull(activityRegisterBinding.etConfirmPassword.getText()).toString().trim();

        if (TextUtils.isEmpty(name)) {
            confusionToast(getResources().getString(R.string.enter_your_name));
            return false;
        }

        if (TextUtils.isEmpty(email)) {
            confusionToast(getResources().getString(R.string.enter_email));
            return false;
        }

        if (!ConstantUtils.validateEmail(email)) {
            confusionToast(getResources().getString(R.string.enter_valid_email));
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            confusionToast(getResources().getString(R.string.enter_password));
            return false;
        }

        if (password.length() < 8) {
            confusionToast(getResources().getString(R.string.password_minimum_check));
            return false;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            confusionToast(getResources().getString(R.string.enter_confirm_password));
            return false;
        }

        if (!password.equals(confirmPassword)) {
            confusionToast(getResources().getString(R.string.confirm_password_mismatch));
            return false;
        }

        return true;
    }

    /**
     * Builds the JSON body from the values that isValidation stored. The request is tagged
     * "Register" and sent with high priority.
     */
    void registerWS() {
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setEmail(email);
        registerRequest.setFullname(name);
        registerRequest.setPassword(password);

        AndroidNetworking.post(ApiConstants.Register)
                .addApplicationJsonBody(registerRequest)
                .setTag("Register")
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(RegisterResponse.class, new ParsedRequestListener<RegisterResponse>() {
                    @Override
                    public void onResponse(RegisterResponse response) {
                        // The loading view is hidden in both callbacks before the response is
                        // handled, so it is dismissed whatever the outcome.
                        hideLoading();
                        successRegisterAPI(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        hideLoading();
                        errorAPI(anError);
                    }
                });

    }

    private void successRegisterAPI(RegisterResponse registerResponse) {
        try {
            // A null or false status shows the server's message. A true status with null data does
            // nothing: no navigation and no toast.
            if (registerResponse.getStatus() != null && registerResponse.getStatus()) {
                if (registerResponse.getData() != null) {

                    RegisterData registerData = registerResponse.getData();
                    // Every profile value is saved before navigating. UsernameActivity then reads
                    // USERID, and the QR screen reads PUBLIC_URL and QR_CODE.
                    SharedData.saveString(this, ConstantUtils.USERID, registerData.getId());
                    SharedData.saveString(this, ConstantUtils.NAME, registerData.getFullname());
                    SharedData.saveString(this, ConstantUtils.EMAIL, registerData.getEmail());
                    SharedData.saveString(this, ConstantUtils.PUBLIC_URL, registerData.getPublicUrl());
                    SharedData.saveString(this, ConstantUtils.QR_CODE, registerData.getQrCode());
                    SharedData.saveString(this, ConstantUtils.IMAGE_URI, registerData.getImageURl());
                    SharedData.saveString(this, ConstantUtils.BIO, registerData.getBio());
                    SharedData.saveString(this, ConstantUtils.USERNAME, registerData.getUsername());
                    SharedData.saveBool(this, ConstantUtils.ACCOUNT_ACTIVE, registerData.getIsAccountActive());
                    SharedData.saveBool(this, ConstantUtils.NFC_ACTIVATED, registerData.getNfcActivated());
                    SharedData.saveInt(this, ConstantUtils.PROFILE_VIEWS, registerData.getViews());

                    openActivity(this, UsernameActivity.class, false, true);
                    slideRightToLeft();


                }
            } else {
                errorToast(registerResponse.getMsg());
            }
        } catch (Exception e) {
            // Any exception while reading the response, saving values or navigating falls back to
            // the generic error message.
            errorAPI(null);
        }
    }

    /**
     * Every failure vibrates and shows the same generic message; the details of the network error
     * are not shown.
     */
    private void errorAPI(ANError anError) {
        vibrate();
        errorToast(getResources().getString(R.string.something_went_wrong));
    }

}
