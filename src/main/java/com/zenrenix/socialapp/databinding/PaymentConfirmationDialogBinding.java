/*
 * Binds the payment confirmation dialog layout, a CardView root holding a background
 * LinearLayoutCompat and three texts: title, yes and no. The inflate overloads build the dialog
 * view and pass its root to bind, which looks up the four ids in a fixed order and throws on the
 * first one missing. Callers reach the views through the public fields and the CardView through
 * getRoot.
 */
package com.zenrenix.socialapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.socialapp.R;

public final class PaymentConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayoutCompat layoutBg;

  /**
   * Bound from the layout id no; the field takes that name unchanged, as yes does below.
   */
  @NonNull
  public final AppCompatTextView no;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView yes;

  /**
   * Private, so only bind creates instances, after all four lookups succeed.
   */
  private PaymentConfirmationDialogBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat layoutBg, @NonNull AppCompatTextView no,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView yes) {
    this.rootView = rootView;
    this.layoutBg = layoutBg;
    this.no = no;
    this.title = title;
    this.yes = yes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the CardView root; with true it would return
    // the parent, and the CardView cast in bind would fail.
    View root = inflater.inflate(R.layout.payment_confirmation_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentConfirmationDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Order of lookups decides which id is reported. For example, with layout_bg and no present
      // but title absent, the break leaves id at title's value and the message names
      // package:id/title.
      id = R.id.layout_bg;
      LinearLayoutCompat layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.no;
      AppCompatTextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      AppCompatTextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // Cast requires this layout's CardView root; other view types throw ClassCastException here.
      return new PaymentConfirmationDialogBinding((CardView) rootView, layoutBg, no, title, yes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
