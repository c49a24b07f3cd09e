/*
 * Binds the activity_reset_password layout: a RelativeLayout root holding a back image, an email
 * field and a QButton. inflate creates the tree and defers to bind. bind resolves back, et_email
 * and reset_password_btn in that order and throws on the first one it cannot find.
 */
package com.zenrenix.socialapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.utils.QButton;

/**
 * Typed view references for activity_reset_password; every field is non-null once bind returns.
 */
public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final QButton resetPasswordBtn;

  /**
   * Private, so instances come only from bind, after all three children were found.
   */
  private ActivityResetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatEditText etEmail,
      @NonNull QButton resetPasswordBtn) {
    this.rootView = rootView;
    this.back = back;
    this.etEmail = etEmail;
    this.resetPasswordBtn = resetPasswordBtn;
  }

  /**
   * The root is stored as the RelativeLayout cast done in bind, so callers get it without a
   * further cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. When attachToParent is true the root
   * is added afterwards, and the method returns the binding either way, never the parent.
   */
  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // id always holds the id being looked up, so after a break it names the missing view. If back
    // is present but et_email is not, the message names et_email, and reset_password_btn is never
    // searched.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.reset_password_btn;
      // reset_password_btn must inflate as a QButton, otherwise the implicit generic cast throws.
      QButton resetPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordBtn == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views; the root cast fails with
      // ClassCastException for any other root type.
      return new ActivityResetPasswordBinding((RelativeLayout) rootView, back, etEmail,
          resetPasswordBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
