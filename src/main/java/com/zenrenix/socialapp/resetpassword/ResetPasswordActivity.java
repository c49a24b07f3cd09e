/*
 * First step of the password reset: reads an email from the form, checks it locally and posts it
 * to the ForgotPassword endpoint. isValidation must run first because it stores the trimmed email
 * in resetEmail, which resetPasswordWS sends. On a true status, the screen opens
 * OTPVerificationActivity with the email in the "email" extra but stays open, so going back from
 * the code screen returns here.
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
import com.zenrenix.socialapp.databinding.ActivityResetPasswordBinding;
import com.zenrenix.socialapp.resetpassword.model.ResetPasswordRequest;
import com.zenrenix.socialapp.resetpassword.model.ResetPasswordResponse;
import com.zenrenix.socialapp.utils.ApiConstants;
import com.zenrenix.socialapp.utils.ConstantUtils;

import java.util.Objects;

public class ResetPasswordActivity extends BaseActivity {
    ActivityResetPasswordBinding activityResetPasswordBinding;
    String resetEmail = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityResetPasswordBinding = ActivityResetPasswordBinding.inflate(getLayoutInflater());
        setContentView(activityResetPasswordBinding.getRoot());

        activityResetPasswordBinding.resetPasswordBtn.setOnClickListener(v -> {
            // Both the form check and the connectivity check run before any request, so a rejected
            // form or a missing network sends nothing.
            if(isValidation()){
                hideKeyboard();
                if(isNetworkConnected()){
                    resetPasswordWS();
                }else {
                    vibrate();
                    errorToast(getResources().getString(R.string.internet_not_available));
                }
            }
        });
        activityResetPasswordBinding.back.setOnClickListener(v -> {
            finish();
            slideLeftToRight();
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        slideLeftToRight();
    }

    private boolean isValidation(){
        Editable email = activityResetPasswordBinding.etEmail.getText();
        Objects.requireNonNull(email);
        resetEmail = email.toString().trim();
        // Emptiness is tested before format so the user sees the more specific prompt.
        if(TextUtils.isEmpty(resetEmail)){
            confusionToast(getResources().getString(R.string.enter_email));
            return false;
        }else if(!ConstantUtils.validateEmail(resetEmail)){
            confusionToast(getResources().getString(R.string.enter_valid_email));
            return false;
        }
        return true;
    }

    void resetPasswordWS(){
        showLoading();

        ResetPasswordRequest request = new ResetPasswordRequest();
        request.setEmail(resetEmail);
        AndroidNetworking.post(ApiConstants.ForgotPassword)
                .addApplicationJsonBody(request)
                .setTag("ForgotPassword")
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
                Intent intent = new Intent(this,OTPVerificationActivity.class);
                intent.putExtra("email",resetEmail);
                startActivity(intent);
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
