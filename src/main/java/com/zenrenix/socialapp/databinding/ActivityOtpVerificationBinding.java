package com.zenrenix.socialapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.utils.OtpView;
import com.zenrenix.socialapp.utils.QButton;

/**
 * Typed view references for activity_otp_verification; every field is non-null once bind
 * returns.
 */
public final class ActivityOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final AppCompatTextView resendOtp;

  @NonNull
  public final QButton verifyOtpButton;

  /**
   * Private, so instances come only from bind, after all four children were found.
   */
  private ActivityOtpVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView back, @NonNull OtpView otpView,
      @NonNull AppCompatTextView resendOtp, @NonNull QButton verifyOtpButton) {
    this.rootView = rootView;
    this.back = back;
    this.otpView = otpView;
    this.resendOtp = resendOtp;
    this.verifyOtpButton = verifyOtpButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent only supplies LayoutParams, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_otp_verification, parent, false);
    // addView on a null parent throws, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if a child is missing it throws with the view
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOtpVerificationBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing; back is checked
      // first.
      id = R.id.back;
      // The search starts at the root's children, so the root's own id never matches.
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.otp_view;
      // otp_view must inflate as an OtpView, otherwise the implicit generic cast throws.
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.resend_otp;
      AppCompatTextView resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.verify_otp_button;
      // verify_otp_button must inflate as a QButton, otherwise the implicit generic cast throws.
      QButton verifyOtpButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyOtpButton == null) {
        break missingId;
      }

      // The cast happens after all lookups, so a missing child is reported before a wrong root
      // type.
      return new ActivityOtpVerificationBinding((RelativeLayout) rootView, back, otpView, resendOtp,
          verifyOtpButton);
    }
    // id holds the id of the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives package:type/entry, so a missing otp_view is reported as ending in
    // "id/otp_view".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
