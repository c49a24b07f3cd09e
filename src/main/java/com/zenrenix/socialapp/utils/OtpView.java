/*
 * Accepts input from the number keyboard only, caps it at OTP_LENGTH characters, and reads the
 * code back as trimmed text.
 */
package com.zenrenix.socialapp.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Numeric field for the 6 digit code sent by email.
 */
public class OtpView extends AppCompatEditText {
    private static final int OTP_LENGTH = 6;

    public OtpView(Context context) {
        super(context);
        init();
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces every existing filter, so a maxLength set in XML gives way to the
        // OTP_LENGTH limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(OTP_LENGTH)});
    }

    public String getOTP() {
        Editable text = getText();
        // Returns "" instead of null when there is no text. The result can be shorter than
        // OTP_LENGTH, so callers must check the length themselves.
        return text == null ? "" : text.toString().trim();
    }

    public void setOTP(String otp) {
        setText(otp);
    }
}
