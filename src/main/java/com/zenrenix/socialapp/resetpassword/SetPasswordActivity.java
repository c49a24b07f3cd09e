/*
 * Last step of the password reset: takes the email from the "email" extra, checks the new password
 * and its confirmation, and posts the email and password to UpdatePassword. isValidation only
 * decides whether to proceed, and setPasswordWS reads the password field again itself. The two
 * therefore use the same trimmed text unless the field changes in between. On a true status, the
 * server's message is shown and LoginActivity is opened.
 */
package com.zenrenix.socialapp.resetpassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.base.BaseActivity;
import com.zenrenix.socialapp.databinding.ActivityNewPasswordBinding;
import com.zenrenix.socialapp.login.LoginActivity;
import com.zenrenix.socialapp.resetpassword.model.ResetPasswordRequest;
import com.zenrenix.socialapp.resetpassword.model.ResetPasswordResponse;
import com.zenrenix.socialapp.utils.ApiConstants;

import java.util.Objects;

public class SetPasswordActivity extends BaseActivity {

    ActivityNewPasswordBinding activityNewPasswordBinding;
    /**
     * Stays empty when the intent has no "email" extra, and is sent as it is in the update
     * request.
     */
    String resetEmail = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityNewPasswordBinding = ActivityNewPasswordBinding.inflate(getLayoutInflater());
        setContentView(activityNewPasswordBinding.getRoot());

        Intent intent = getIntent();
        if(intent!=null && intent.hasExtra("email")){
            resetEmail = intent.getStringExtra("email");
        }

        activityNewPasswordBinding.newPasswordBtn.setOnClickListener(v -> {
            if(isValidation()){
                hideKeyboard();
                if(isNetworkConnected()){
                    setPasswordWS();
                }else {
                    vibrate();
                    errorToast(getResources().getString(R.string.internet_not_available));
                }
            }
        });
        activityNewPasswordBinding.back.setOnClickListener(v -> {
            finish();
            slideLeftToRight();
        });
    }

    /**
     * Checks run in order and stop at the first failure, each with its own prompt.
     */
    private boolean isValidation(){
        Editable password = activityNewPasswordBinding.etPassword.getText();
        Objects.requireNonNull(password);
        String strNewPass = password.toString().trim();
        Editable confirmPassword = activityNewPasswordBinding.etConfirmPassword.getText();
        Objects.requireNonNull(confirmPassword);
        String strConfirmPass = confirmPassword.toString().trim();

        if(TextUtils.isEmpty(strNewPass)){
            confusionToast(getResources().getString(R.string.enter_password));
            return false;
        }else if(strNewPass.length()<8){
            confusionToast(getResources().getString(R.string.password_minimum_check));
            return false;
        }else if(TextUtils.isEmpty(strConfirmPass)){
            confusionToast(getResources().getString(R.string.enter_confirm_password));
            return false;
        }else if(!strNewPass.equals(strConfirmPass)){
            confusionToast(getResources().getString(R.string.confirm_password_mismatch));
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
        slideLeftToRight();
    }

    void setPasswordWS(){
        showLoading();
        Editable newPassword = activityNewPasswordBinding.etPassword.getText();
        Objects.requireNonNull(newPassword);
        // Trimmed the same way as in isValidation, so the password sent is the text that passed
        // the checks.
        String strNewPass = newPassword.toString().trim();

        ResetPasswordRequest request = new ResetPasswordRequest();
        request.setEmail(resetEmail);
        request.setPassword(strNewPass);

        AndroidNetworking.post(ApiConstants.UpdatePassword)
                .addApplicationJsonBody(request)
                .setTag("UpdatePassword")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsObject(ResetPasswordResponse.class, new ParsedRequestListener<ResetPasswordResponse>() {
                    @Override
                    public void onResponse(ResetPasswordResponse response) {
                        hideLoading();
                        successResetPasswordAPI(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        hideLoading();
                        errorAPI(anError);
                    }
                });
    }

    private void successResetPasswordAPI(ResetPasswordResponse response){
        try{
            // A null status counts as failure, and the null check keeps the Boolean unboxing from
            // throwing.
            if(response.getStatus()!=null && response.getStatus()){
                successToast(response.getMsg());
                // Returns the user to the login screen only after the server confirms the change.
                openActivity(getApplicationContext(),LoginActivity.class,false,true);
                slideRightToLeft();
            }else {
                errorToast(response.getMsg());
            }
        }catch (Exception e){}
    }

    /**
     * Shows one generic message after a vibration whatever the failure was.
     */
    private void errorAPI(ANError anError){
        vibrate();
        errorToast(getResources().getString(R.string.something_went_wrong));
    }
}
