/*
 * View binding for the purchase-plan screen. It inflates activity_purchase_plan and holds the back
 * icon, the buyNow and submit QButtons, and the promo-code field. bind looks them up in the order
 * back, buy_now, et_promo_code, submit, and throws on the first one absent, so a returned instance
 * never holds a null reference.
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
 * Typed view references for activity_purchase_plan; every field is non-null once bind returns.
 */
public final class ActivityPurchasePlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final QButton buyNow;

  @NonNull
  public final AppCompatEditText etPromoCode;

  @NonNull
  public final QButton submit;

  /**
   * Private, so instances come only from bind, after all four children were found.
   */
  private ActivityPurchasePlanBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView back, @NonNull QButton buyNow,
      @NonNull AppCompatEditText etPromoCode, @NonNull QButton submit) {
    this.rootView = rootView;
    this.back = back;
    this.buyNow = buyNow;
    this.etPromoCode = etPromoCode;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchasePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchasePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the layout root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.activity_purchase_plan, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchasePlanBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // The labeled block gives all four lookups one exit to the error path below; id records which
    // lookup failed.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buy_now;
      // buy_now and submit must inflate as QButton, otherwise the implicit generic cast
      // throws.
      QButton buyNow = ViewBindings.findChildViewById(rootView, id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.et_promo_code;
      AppCompatEditText etPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (etPromoCode == null) {
        break missingId;
      }

      id = R.id.submit;
      QButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The root must be the RelativeLayout from activity_purchase_plan for this cast to succeed.
      return new ActivityPurchasePlanBinding((RelativeLayout) rootView, back, buyNow, etPromoCode,
          submit);
    }
    // If et_promo_code is absent, for example, the message ends with
    // com.zenrenix.socialapp:id/et_promo_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
