/*
 * Handles the sign-up step after registration: it takes a username, checks it locally, and posts
 * it together with the stored USERID. On success it saves the returned public URL, the QR code
 * location and the entered username to SharedData, then opens ActivateDatsmiActivity. The username
 * field is written by isValidation and read by both setUsernameWS and successUsernameAPI, so
 * validation must run before each request. Unlike RegisterActivity, the loading view is shown
 * inside setUsernameWS itself.
 */
package com.zenrenix.socialapp.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.activate.ActivateDatsmiActivity;
import com.zenrenix.socialapp.base.BaseActivity;
import com.zenrenix.socialapp.databinding.ActivityUsernameBinding;
import com.zenrenix.socialapp.register.model.RegisterData;
import com.zenrenix.socialapp.register.model.RegisterResponse;
import com.zenrenix.socialapp.register.model.SetUsernameRequest;
import com.zenrenix.socialapp.utils.ApiConstants;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;

import java.util.Objects;

public class UsernameActivity extends BaseActivity {
    ActivityUsernameBinding activityUsernameBinding;
    String username = "";
    RegisterData registerData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityUsernameBinding = ActivityUsernameBinding.inflate(getLayoutInflater());
        setContentView(activityUsernameBinding.getRoot());

        // The "registerData" extra is optional. Without it, the registerData field stays null.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("registerData")) {
                registerData = intent.getParcelableExtra("registerData");
            }
        }

        // Runs validation before the network check, so input errors are reported even when
        // offline.
        activityUsernameBinding.usernameBtn.setOnClickListener(v -> {
            if (isValidation()) {
                hideKeyboard();
                if (isNetworkConnected()) {
                    setUsernameWS();
                } else {
                    vibrate();
                    errorToast(getResources().getString(R.string.internet_not_available));
                }
            }
        });

        // The on-screen back button behaves exactly like the system back press.
        activityUsernameBinding.back.setOnClickListener(v -> {
            finish();
            slideLeftToRight();
        });

    }

    @Override
    public void onBackPressed() {
        finish();
        slideLeftToRight();
    }

    /**
     * The username is trimmed before checking. " bob " becomes "bob" (3 characters) and fails the
     * minimum, while "anna" (4) passes.
     */
    private boolean isValidation() {
        username = Objects.requireNonNull(activityUsernameBinding.etUsername.getText()).toString().trim();

        if (TextUtils.isEmpty(username)) {
            confusionToast(getResources().getString(R.string.enter_username));
            return false;
        }

        if (username.length() < 4) {
            confusionToast(getResources().getString(R.string.enter_valid_username));
            return false;
        }

        return true;
    }

    /**
     * Shows the loading view here, so the click handler does not need to. Both request callbacks
     * hide it again.
     */
    void setUsernameWS() {
        showLoading();
        SetUsernameRequest request = new SetUsernameRequest();
        request.setUsername(username);
        // USERID is the value RegisterActivity saved after registration. It defaults to "" when
        // nothing is stored.
        request.setUserId(SharedData.getString(this, ConstantUtils.USERID, ""));

        AndroidNetworking.post(ApiConstants.setUsername)
                .addApplicationJsonBody(request)
                .setTag("setUsername")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsObject(RegisterResponse.class, new ParsedRequestListener<RegisterResponse>() {
                    @Override
                    public void onResponse(RegisterResponse response) {
                        hideLoading();
                        successUsernameAPI(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        hideLoading();
                        errorAPI(anError);
                    }
                });

    }

    private void successUsernameAPI(RegisterResponse registerResponse) {
        try {
            // Uses the same status rules as registration: null or false shows the server message,
            // and true with null data does nothing.
            if (registerResponse.getStatus() != null && registerResponse.getStatus()) {
                if (registerResponse.getData() != null) {
                    // This local variable is separate from the registerData field that was filled
                    // from the intent.
                    RegisterData registerData = registerResponse.getData();
                    SharedData.saveString(this, ConstantUtils.PUBLIC_URL, registerData.getPublicUrl());
                    SharedData.saveString(this, ConstantUtils.QR_CODE, registerData.getQrCode());
                    // Stores the username the user entered and validated here; it does not come
                    // from the response data.
                    SharedData.saveString(this, ConstantUtils.USERNAME, username);

                    openActivity(this, ActivateDatsmiActivity.class, false, true);
                    slideRightToLeft();
                }
            } else {
                errorToast(registerResponse.getMsg());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Every network failure gets a vibration and the same generic message.
     */
    private void errorAPI(ANError anError) {
        vibrate();
        errorToast(getResources().getString(R.string.something_went_wrong));
    }
}
