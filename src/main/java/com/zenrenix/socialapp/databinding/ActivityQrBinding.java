/*
 * View binding for the QR screen. It inflates activity_qr and holds the copy-to-clipboard text,
 * the QR image and the LinkTextView for the profile link. bind looks them up in the order
 * copy_to_clipboard, qr_code_image, qr_tv_profile_link, and throws a NullPointerException naming
 * the first one missing.
 */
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
import com.zenrenix.socialapp.utils.LinkTextView;

/**
 * Typed view references for activity_qr; every field is non-null once bind returns.
 */
public final class ActivityQrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView copyToClipboard;

  @NonNull
  public final AppCompatImageView qrCodeImage;

  @NonNull
  public final LinkTextView qrTvProfileLink;

  /**
   * Private, so instances come only from bind, after all three children were found.
   */
  private ActivityQrBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView copyToClipboard, @NonNull AppCompatImageView qrCodeImage,
      @NonNull LinkTextView qrTvProfileLink) {
    this.rootView = rootView;
    this.copyToClipboard = copyToClipboard;
    this.qrCodeImage = qrCodeImage;
    this.qrTvProfileLink = qrTvProfileLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. Attaching, when requested,
    // happens next through addView.
    View root = inflater.inflate(R.layout.activity_qr, parent, false);
    if (attachToParent) {
      // parent must not be null here even though it is marked nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // A failed lookup breaks out of this block with id set to the missing view, skipping the
    // constructor call.
    missingId: {
      id = R.id.copy_to_clipboard;
      AppCompatTextView copyToClipboard = ViewBindings.findChildViewById(rootView, id);
      if (copyToClipboard == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      AppCompatImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.qr_tv_profile_link;
      // qr_tv_profile_link must inflate as a LinkTextView, otherwise the implicit generic cast
      // throws.
      LinkTextView qrTvProfileLink = ViewBindings.findChildViewById(rootView, id);
      if (qrTvProfileLink == null) {
        break missingId;
      }

      // The cast requires activity_qr's root to be a RelativeLayout.
      return new ActivityQrBinding((RelativeLayout) rootView, copyToClipboard, qrCodeImage,
          qrTvProfileLink);
    }
    // The resource name is fully qualified, for example com.zenrenix.socialapp:id/qr_code_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
