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

public final class FragmentActivateDeactivateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any widget with this id satisfies the lookup; only its click
   * behaviour is usable without a cast.
   */
  @NonNull
  public final View offClick;

  @NonNull
  public final View onClick;

  /**
   * Holds the QR code image; this binding does not fill it, it only exposes the view.
   */
  @NonNull
  public final AppCompatImageView profileStatusIvQrcode;

  @NonNull
  public final AppCompatTextView profileStatusTvProfileLink;

  @NonNull
  public final AppCompatTextView profileStatusTvProfileName;

  private FragmentActivateDeactivateBinding(@NonNull RelativeLayout rootView,
      @NonNull View offClick, @NonNull View onClick,
      @NonNull AppCompatImageView profileStatusIvQrcode,
      @NonNull AppCompatTextView profileStatusTvProfileLink,
      @NonNull AppCompatTextView profileStatusTvProfileName) {
    this.rootView = rootView;
    this.offClick = offClick;
    this.onClick = onClick;
    this.profileStatusIvQrcode = profileStatusIvQrcode;
    this.profileStatusTvProfileLink = profileStatusTvProfileLink;
    this.profileStatusTvProfileName = profileStatusTvProfileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivateDeactivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree, which suits returning the root to a caller that will attach it
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivateDeactivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only provides layout params. The manual addView
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_activate_deactivate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivateDeactivateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.off_click;
      View offClick = ViewBindings.findChildViewById(rootView, id);
      if (offClick == null) {
        break missingId;
      }

      id = R.id.on_click;
      View onClick = ViewBindings.findChildViewById(rootView, id);
      if (onClick == null) {
        break missingId;
      }

      id = R.id.profile_status_iv_qrcode;
      AppCompatImageView profileStatusIvQrcode = ViewBindings.findChildViewById(rootView, id);
      if (profileStatusIvQrcode == null) {
        break missingId;
      }

      id = R.id.profile_status_tv_profile_link;
      AppCompatTextView profileStatusTvProfileLink = ViewBindings.findChildViewById(rootView, id);
      if (profileStatusTvProfileLink == null) {
        break missingId;
      }

      id = R.id.profile_status_tv_profile_name;
      AppCompatTextView profileStatusTvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (profileStatusTvProfileName == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException
      // instead.
      return new FragmentActivateDeactivateBinding((RelativeLayout) rootView, offClick, onClick,
          profileStatusIvQrcode, profileStatusTvProfileLink, profileStatusTvProfileName);
    }
    // For example, with on_click absent, the first check passes, the second breaks out, and id
    // names on_click; the QR code and text lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
