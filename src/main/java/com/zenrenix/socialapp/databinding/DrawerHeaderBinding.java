package com.zenrenix.socialapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.socialapp.R;

public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout scanDatsmi;

  private DrawerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout scanDatsmi) {
    this.rootView = rootView;
    this.scanDatsmi = scanDatsmi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller adds the root wherever the header belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params until the manual
    // addView below. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    // With only one required view, a plain null check replaces the labelled-block pattern, and the
    // id for the error is known without a tracking variable.
    LinearLayout scanDatsmi = ViewBindings.findChildViewById(rootView, R.id.scan_datsmi);
    if (scanDatsmi == null) {
      String missingId = rootView.getResources().getResourceName(R.id.scan_datsmi);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes a LinearLayout root.
    return new DrawerHeaderBinding((LinearLayout) rootView, scanDatsmi);
  }
}
