/*
 * Binds the activity_login layout to seven required children under a RelativeLayout root: two text
 * inputs, a QButton, three text views and a bottom container. inflate builds the view tree and
 * passes the root to bind, which checks the ids in a fixed order. bind returns a fully populated
 * instance only when every id is found; the first absent one raises a NullPointerException
 * carrying its resource name.
 */
package com.zenrenix.socialapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.utils.QButton;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomView;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPassword;

  /**
   * QButton from the app's utils package; bind only locates it and attaches no listener.
   */
  @NonNull
  public final QButton loginBtn;

  @NonNull
  public final AppCompatTextView registerClick;

  @NonNull
  public final AppCompatTextView resetPassword;

  @NonNull
  public final AppCompatTextView selectedLanguage;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat bottomView, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etPassword, @NonNull QButton loginBtn,
      @NonNull AppCompatTextView registerClick, @NonNull AppCompatTextView resetPassword,
      @NonNull AppCompatTextView selectedLanguage) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.loginBtn = loginBtn;
    this.registerClick = registerClick;
    this.resetPassword = resetPassword;
    this.selectedLanguage = selectedLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; placing the returned root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the root is added at most once, by the addView below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each lookup first stores its id, so leaving the block early keeps the id of the missing
    // view.
    missingId: {
      id = R.id.bottom_view;
      LinearLayoutCompat bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.login_btn;
      QButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.register_click;
      AppCompatTextView registerClick = ViewBindings.findChildViewById(rootView, id);
      if (registerClick == null) {
        break missingId;
      }

      id = R.id.reset_password;
      AppCompatTextView resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      id = R.id.selected_language;
      AppCompatTextView selectedLanguage = ViewBindings.findChildViewById(rootView, id);
      if (selectedLanguage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root view is not a RelativeLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, bottomView, etEmail, etPassword,
          loginBtn, registerClick, resetPassword, selectedLanguage);
    }
    // Example: if bottom_view, et_email and et_password exist but login_btn does not, id is
    // R.id.login_btn and getResourceName turns it into the message text.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with an exception; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
