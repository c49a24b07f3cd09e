/*
 * Binds the activity_activate_datsmi layout to typed fields. inflate builds the view tree from
 * that layout and hands its root to bind. bind looks up seven required child ids in a fixed order
 * and either returns an instance holding the RelativeLayout root and every child, or stops at the
 * first absent id and throws a NullPointerException naming it. All fields are final, so an
 * instance keeps the views it was bound with.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.utils.LinkTextView;

public final class ActivityActivateDatsmiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView activateNow;

  @NonNull
  public final AppCompatImageView androidClick;

  @NonNull
  public final AppCompatImageView appleClick;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LinearLayoutCompat bottomView;

  /**
   * LinkTextView from the app's utils package; if the view at buy_here were another type, the
   * assignment in bind would fail with ClassCastException.
   */
  @NonNull
  public final LinkTextView buyHere;

  @NonNull
  public final AppCompatTextView skipForNow;

  private ActivityActivateDatsmiBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView activateNow, @NonNull AppCompatImageView androidClick,
      @NonNull AppCompatImageView appleClick, @NonNull AppCompatImageView back,
      @NonNull LinearLayoutCompat bottomView, @NonNull LinkTextView buyHere,
      @NonNull AppCompatTextView skipForNow) {
    this.rootView = rootView;
    this.activateNow = activateNow;
    this.androidClick = androidClick;
    this.appleClick = appleClick;
    this.back = back;
    this.bottomView = bottomView;
    this.buyHere = buyHere;
    this.skipForNow = skipForNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivateDatsmiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must place getRoot() into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivateDatsmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a given parent only supplies layout params for the root,
    // and attaching happens below.
    View root = inflater.inflate(R.layout.activity_activate_datsmi, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivateDatsmiBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // id always holds the id being looked up, so after a break it names the absent view.
    missingId: {
      id = R.id.activate_now;
      AppCompatTextView activateNow = ViewBindings.findChildViewById(rootView, id);
      if (activateNow == null) {
        break missingId;
      }

      id = R.id.android_click;
      AppCompatImageView androidClick = ViewBindings.findChildViewById(rootView, id);
      if (androidClick == null) {
        break missingId;
      }

      id = R.id.apple_click;
      AppCompatImageView appleClick = ViewBindings.findChildViewById(rootView, id);
      if (appleClick == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      LinearLayoutCompat bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.buy_here;
      LinkTextView buyHere = ViewBindings.findChildViewById(rootView, id);
      if (buyHere == null) {
        break missingId;
      }

      id = R.id.skip_for_now;
      AppCompatTextView skipForNow = ViewBindings.findChildViewById(rootView, id);
      if (skipForNow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityActivateDatsmiBinding((RelativeLayout) rootView, activateNow,
          androidClick, appleClick, back, bottomView, buyHere, skipForNow);
    }
    // Example: if activate_now and android_click are found but apple_click is not, id is
    // R.id.apple_click and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
