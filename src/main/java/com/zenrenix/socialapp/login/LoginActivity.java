/*
 * The login screen. It validates the email and password, posts them to the login endpoint, saves
 * the returned profile through SharedData, and then opens one of three screens depending on the
 * profile. It also switches the stored language and reopens itself, and links to registration and
 * password reset. The email and password fields are shared state: isValidation fills them and
 * loginWS reads them, so validation must run before each request.
 */
package com.zenrenix.socialapp.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.zenrenix.socialapp.MainActivity;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.activate.ActivateDatsmiActivity;
import com.zenrenix.socialapp.base.BaseActivity;
import com.zenrenix.socialapp.databinding.ActivityLoginBinding;
import com.zenrenix.socialapp.register.RegisterActivity;
import com.zenrenix.socialapp.register.UsernameActivity;
import com.zenrenix.socialapp.register.model.RegisterData;
import com.zenrenix.socialapp.register.model.RegisterRequest;
import com.zenrenix.socialapp.register.model.RegisterResponse;
import com.zenrenix.socialapp.resetpassword.ResetPasswordActivity;
import com.zenrenix.socialapp.utils.ApiConstants;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;

import java.util.Objects;

public class LoginActivity extends BaseActivity {
    ActivityLoginBinding activityLoginBinding;

    String email = "";
    String password = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityLoginBinding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(activityLoginBinding.getRoot());


        // The NFC username is cleared every time this screen is created.
        SharedData.saveString(this, ConstantUtils.NFC_USERNAME, "");


        // If no language is stored, "en" is used. Any stored value other than "en" (in any case)
        // shows the Spanish label.
        if (SharedData.getString(this, ConstantUtils.LANGUAGE, "en").equalsIgnoreCase("en")) {
            activityLoginBinding.selectedLanguage.setText(getResources().getString(R.string.english));
        } else {
            activityLoginBinding.selectedLanguage.setText(getResources().getString(R.string.spanish));
        }

        activityLoginBinding.selectedLanguage.setOnClickListener(v -> {
            // This toggles between English and Spanish and then reopens LoginActivity, so its
            // texts are loaded again under the new language.
            if (SharedData.getString(this, ConstantUtils.LANGUAGE, "en").equalsIgnoreCase("en")) {
                setSpanish();
            } else {
                setEnglish();
            }
            openActivity(LoginActivity.this, LoginActivity.class, false, true);
        });

        activityLoginBinding.registerClick.setOnClickListener(view -> {
            openActivity(getApplicationContext(), RegisterActivity.class, false, false);
            slideRightToLeft();
        });
        activityLoginBinding.resetPassword.setOnClickListener(view -> {
            openActivity(getApplicationContext(), ResetPasswordActivity.class, false, false);
            slideRightToLeft();
        });


        // The steps run in this order: validate, hide the keyboard, check the network, show
        // loading, send the request. Both request callbacks hide the loading again.
        activityLoginBinding.loginBtn.setOnClickListener(view -> {
            if (isValidation()) {
                hideKeyboard();
                if (isNetworkConnected()) {
                    showLoading();
                    loginWS();
                } else {
                    vibrate();
                    errorToast(getResources().getString(R.string.internet_not_available));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        slideLeftToRight();
    }

    /**
     * Both inputs are trimmed first. Then four checks run in order, and the first one that fails
     * shows its toast and returns false: empty email, invalid email format, empty password, and
     * password shorter than 8. For example, "  abc1234  " trims to 7 characters, so it fails the
     * length check. requireNonNull throws if a field returns null text.
     */
    private boolean isValidation() {
        Editable mEmail = activityLoginBinding.etEmail.getText();
        Objects.requireNonNull(mEmail);
        email = mEmail.toString().trim();


        Editable mPassword = activityLoginBinding.etPassword.getText();
        Objects.requireNonNull(mPassword);
        password = mPassword.toString().trim();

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
        return true;
    }

    /**
     * A RegisterRequest is used as the login body, with only the email and password set.
     */
    void loginWS() {
        RegisterRequest login = new RegisterRequest();
        login.setEmail(email);
        login.setPassword(password);

        AndroidNetworking.post(ApiConstants.Login)
                .addApplicationJsonBody(login)
                .setTag("Login")
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(RegisterResponse.class, new ParsedRequestListener<RegisterResponse>() {
                    @Override
                    public void onResponse(RegisterResponse response) {
                        hideLoading();
                        successLoginAPI(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        hideLoading();
                        errorAPI(anError);
                    }
                });
    }

    /**
     * If status is null or false, the server's msg is shown. If status is true but data is null,
     * nothing is saved and no screen opens. Otherwise every profile field is saved, and the public
     * URL decides the next screen: a null or empty URL opens UsernameActivity; a URL with NFC
     * activated sets DATSMI_ACTIVATED and opens MainActivity; a URL without NFC opens
     * ActivateDatsmiActivity.
     */
    private void successLoginAPI(RegisterResponse model) {
        try {
            if (model.getStatus() != null && model.getStatus()) {
                if (model.getData() != null) {
                    RegisterData loginData = model.getData();
                    SharedData.saveString(LoginActivity.this, ConstantUtils.USERID, loginData.getId());
                    SharedData.saveString(LoginActivity.this, ConstantUtils.NAME, loginData.getFullname());
                    SharedData.saveString(LoginActivity.this, ConstantUtils.EMAIL, loginData.getEmail());
                    SharedData.saveString(LoginActivity.this, ConstantUtils.PUBLIC_URL, loginData.getPublicUrl());
                    SharedData.saveString(LoginActivity.this, ConstantUtils.QR_CODE, loginData.getQrCode());
                    SharedData.saveString(LoginActivity.this, ConstantUtils.IMAGE_URI, loginData.getImageURl());
                    SharedData.saveString(LoginActivity.this, ConstantUtils.BIO, loginData.getBio());
                    SharedData.saveString(LoginActivity.this, ConstantUtils.USERNAME, loginData.getUsername());
                    SharedData.saveBool(LoginActivity.this, ConstantUtils.ACCOUNT_ACTIVE, loginData.getIsAccountActive());
                    SharedData.saveBool(LoginActivity.this, ConstantUtils.NFC_ACTIVATED, loginData.getNfcActivated());
                    SharedData.saveInt(LoginActivity.this, ConstantUtils.PROFILE_VIEWS, loginData.getViews());

                    if (loginData.getPublicUrl() != null && !loginData.getPublicUrl().equalsIgnoreCase("")) {
                        if (loginData.getNfcActivated()) {
                            SharedData.saveBool(LoginActivity.this, ConstantUtils.DATSMI_ACTIVATED, true);
                            openActivity(LoginActivity.this, MainActivity.class, false, true);
                        } else {
                            openActivity(LoginActivity.this, ActivateDatsmiActivity.class, false, true);
                        }
                    } else {
                        openActivity(LoginActivity.this, UsernameActivity.class, false, true);
                    }


                    // The same slide animation follows whichever screen was opened.
                    slideRightToLeft();
                }
            } else {
                errorToast(model.getMsg());
            }
        } catch (Exception e) {
            // Any exception thrown while saving or routing ends in the generic error toast.
            errorAPI(null);
        }
    }

    /**
     * The error argument is not read, so every failure shows the same generic message and
     * vibration.
     */
    private void errorAPI(ANError error) {
        vibrate();
        errorToast(getResources().getString(R.string.something_went_wrong));
    }

    /**
     * Saves the same keys as successLoginAPI, but it does not set DATSMI_ACTIVATED or open any
     * screen.
     */
    public void storeUserDetails(RegisterData data) {
        SharedData.saveString(LoginActivity.this, ConstantUtils.USERID, data.getId());
        SharedData.saveString(LoginActivity.this, ConstantUtils.NAME, data.getFullname());
        SharedData.saveString(LoginActivity.this, ConstantUtils.EMAIL, data.getEmail());
        SharedData.saveString(LoginActivity.this, ConstantUtils.PUBLIC_URL, data.getPublicUrl());
        SharedData.saveString(LoginActivity.this, ConstantUtils.QR_CODE, data.getQrCode());
        SharedData.saveString(LoginActivity.this, ConstantUtils.IMAGE_URI, data.getImageURl());
        SharedData.saveString(LoginActivity.this, ConstantUtils.BIO, data.getBio());
        SharedData.saveString(LoginActivity.this, ConstantUtils.USERNAME, data.getUsername());
        SharedData.saveBool(LoginActivity.this, ConstantUtils.ACCOUNT_ACTIVE, data.getIsAccountActive());
        SharedData.saveBool(LoginActivity.this, ConstantUtils.NFC_ACTIVATED, data.getNfcActivated());
        SharedData.saveInt(LoginActivity.this, ConstantUtils.PROFILE_VIEWS, data.getViews());
    }
}
