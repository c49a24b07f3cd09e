/*
 * Binds the activity_crop_image layout to three required children under a LinearLayout root: a
 * RelativeLayout named back, a CropIwaView and an image named donecrop. inflate builds the tree
 * and bind looks the ids up in that order, returning an instance or throwing a
 * NullPointerException for the first absent one.
 */
package com.zenrenix.socialapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.socialapp.R;
import com.steelkiwi.cropiwa.CropIwaView;

public final class ActivityCropImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout back;

  /**
   * CropIwaView from the com.steelkiwi.cropiwa library; the crop_view element must be that type or
   * the assignment in bind fails.
   */
  @NonNull
  public final CropIwaView cropView;

  @NonNull
  public final AppCompatImageView donecrop;

  private ActivityCropImageBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout back,
      @NonNull CropIwaView cropView, @NonNull AppCompatImageView donecrop) {
    this.rootView = rootView;
    this.back = back;
    this.cropView = cropView;
    this.donecrop = donecrop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView below does the attaching only when asked, and a null
    // parent then throws.
    View root = inflater.inflate(R.layout.activity_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropImageBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // id is updated before each lookup, so on a break it is the id that was not found.
    missingId: {
      id = R.id.back;
      RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.crop_view;
      CropIwaView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.donecrop;
      AppCompatImageView donecrop = ViewBindings.findChildViewById(rootView, id);
      if (donecrop == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivityCropImageBinding((LinearLayout) rootView, back, cropView, donecrop);
    }
    // Example: with back present but crop_view absent, id is R.id.crop_view and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
