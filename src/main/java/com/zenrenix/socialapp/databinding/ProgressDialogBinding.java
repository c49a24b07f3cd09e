/*
 * Binds the progress dialog layout, a RelativeLayout root holding one image view, pbLoading. The
 * inflate overloads build the view and pass it to bind, which fails with a NullPointerException
 * naming pb_loading if that child is missing and otherwise returns an instance with both fields
 * set.
 */
package com.zenrenix.socialapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.socialapp.R;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView pbLoading;

  /**
   * Private, so an instance exists only once pb_loading has been found.
   */
  private ProgressDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView pbLoading) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the RelativeLayout root that bind needs;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.pb_loading;
      AppCompatImageView pbLoading = ViewBindings.findChildViewById(rootView, id);
      // A null result breaks out with id still pb_loading's value, the only id this layout checks,
      // so the message always names that view.
      if (pbLoading == null) {
        break missingId;
      }

      // The cast requires the layout's RelativeLayout root; any other type throws
      // ClassCastException.
      return new ProgressDialogBinding((RelativeLayout) rootView, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
