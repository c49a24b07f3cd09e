/*
 * Second step of the password reset: takes the email from the "email" extra, lets the user enter
 * the code sent to it, and checks that code with the server. The verify button runs isValidation,
 * which stores the entered code in otp, then verifyOTPWS, which posts the email and code to
 * VerifyOTP. On a true status, successOTPAPI opens SetPasswordActivity with the same email. The
 * resend link posts the email to ForgotPassword again and clears the entered code on success.
 */
package com.zenrenix.socialapp.resetpassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.base.BaseActivity;
import com.zenrenix.socialapp.databinding.ActivityOtpVerificationBinding;
import com.zenrenix.socialapp.resetpassword.model.ResetPasswordRequest;
import com.zenrenix.socialapp.resetpassword.model.ResetPasswordResponse;
import com.zenrenix.socialapp.utils.ApiConstants;

import java.util.Objects;

public class OTPVerificationActivity extends BaseActivity {
    ActivityOtpVerificationBinding activityOtpVerificationBinding;
    /**
     * Stays empty when the starting intent carries no "email" extra; both requests send whatever
     * it holds.
     */
    String resetEmail = "";
    /**
     * Written only by isValidation, so verifyOTPWS sends the code from the last validation that
     * passed.
     */
    String otp = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityOtpVerificationBinding = ActivityOtpVerificationBinding.inflate(getLayoutInflater());
        setContentView(activityOtpVerificationBinding.getRoot());

        Intent intent = getIntent();
        if(intent!=null && intent.hasExtra("email")){
            resetEmail = intent.getStringExtra("email");
        }

        activityOtpVerificationBinding.verifyOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first so otp is filled before verifyOTPWS parses it. With no
                // connection, no request is made and only a vibration and a toast follow.
                if(isValidation()){
                    hideKeyboard();
                    if(isNetworkConnected()){
                        verifyOTPWS();
                    }else {
                        vibrate();
                        errorToast(getResources().getString(R.string.internet_not_available));
                    }
                }
            }
        });
        activityOtpVerificationBinding.back.setOnClickListener(v -> {
            finish();
            slideLeftToRight();
        });
        activityOtpVerificationBinding.resendOtp.setOnClickListener(v -> {
            hideKeyboard();
            if(isNetworkConnected()){
                resetPasswordWS();
            }else {
                vibrate();
                errorToast(getResources().getString(R.string.internet_not_available));
            }
        });
    }

    /**
     * Asks the server to send a new code to resetEmail, using the same request body the first
     * screen sends.
     */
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
                // Clears the boxes so the user types the new code instead of resubmitting the old
                // one.
                activityOtpVerificationBinding.otpView.setOTP("");
            }else {
                errorToast(response.getMsg());
            }
        }catch (Exception e){}
    }

    @Override
    public void onBackPressed() {
        finish();
        slideLeftToRight();
    }

    private boolean isValidation(){
        String otp = activityOtpVerificationBinding.otpView.getOTP();
        // A null code throws here instead of being treated as empty.
        Objects.requireNonNull(otp);
        this.otp = otp;
        if(TextUtils.isEmpty(otp)){
            confusionToast(getResources().getString(R.string.enter_otp));
            return false;
        }else if (this.otp.length()<6){
            confusionToast(getResources().getString(R.string.otp_length_incorrect));
            return false;
        }
        return true;
    }



    void verifyOTPWS(){
        showLoading();
        // Sends the code as a number parsed from the string isValidation stored, so this depends
        // on validation having run just before.
        Integer intOtp = Integer.parseInt(otp);
        ResetPasswordRequest request = new ResetPasswordRequest();
        request.setEmail(resetEmail);
        request.setOtp(intOtp);
        AndroidNetworking.post(ApiConstants.VerifyOTP)
                .addApplicationJsonBody(request)
                .setTag("VerifyOTP")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsObject(ResetPasswordResponse.class, new ParsedRequestListener<ResetPasswordResponse>() {
                    @Override
                    public void onResponse(ResetPasswordResponse response) {
                        hideLoading();
                        successOTPAPI(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        hideLoading();
                        errorAPI(anError);
                    }
                });
    }

    private void successOTPAPI(ResetPasswordResponse response){
        try{
            if(response.getStatus()!=null && response.getStatus()){
                successToast(response.getMsg());
                // Passes the email on so the next screen updates the password for the same
                // account. Finishing here keeps this screen off the back stack.
                Intent intent = new Intent(this,SetPasswordActivity.class);
                intent.putExtra("email",resetEmail);
                startActivity(intent);
                finish();
                slideRightToLeft();
            }else {
                errorToast(response.getMsg());
            }
        }catch (Exception e){}
    }

    /**
     * The error details are not shown; every failed request gives the same generic message after a
     * vibration.
     */
    private void errorAPI(ANError anError){
        vibrate();
        errorToast(getResources().getString(R.string.something_went_wrong));
    }
}
