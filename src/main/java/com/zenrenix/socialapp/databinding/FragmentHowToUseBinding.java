/*
 * Binds a layout whose RelativeLayout root carries three AppCompatImageView children, giving each
 * a non-null final field. inflate loads R.layout.fragment_how_to_use and calls bind. bind checks
 * the three ids in order and throws a NullPointerException naming the first one that is absent.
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

/**
 * A view binding contract for a fragmentHowToUseBinding instance.
 *
 */
public final class FragmentHowToUseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView howToUseAndroid;

  @NonNull
  public final AppCompatImageView howToUseIos;

  @NonNull
  public final AppCompatImageView profileHowToUseIvActivate;

  /**
   * Private constructor: instances come only from bind, after all three image views have been
   * found.
   */
  private FragmentHowToUseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView howToUseAndroid, @NonNull AppCompatImageView howToUseIos,
      @NonNull AppCompatImageView profileHowToUseIvActivate) {
    this.rootView = rootView;
    this.howToUseAndroid = howToUseAndroid;
    this.howToUseIos = howToUseIos;
    this.profileHowToUseIvActivate = profileHowToUseIvActivate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the root is neither given parent LayoutParams nor
   * attached.
   */
  @NonNull
  public static FragmentHowToUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHowToUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to the inflater. That way the
    // returned root is always the layout's own root and never parent.
    View root = inflater.inflate(R.layout.fragment_how_to_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHowToUseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // When all three views are present, this block returns. If only how_to_use_ios is missing, the
    // first lookup succeeds, the second breaks out, and profile_how_to_use_iv_activate is never
    // searched.
    missingId: {
      id = R.id.how_to_use_android;
      AppCompatImageView howToUseAndroid = ViewBindings.findChildViewById(rootView, id);
      if (howToUseAndroid == null) {
        break missingId;
      }

      id = R.id.how_to_use_ios;
      AppCompatImageView howToUseIos = ViewBindings.findChildViewById(rootView, id);
      if (howToUseIos == null) {
        break missingId;
      }

      id = R.id.profile_how_to_use_iv_activate;
      AppCompatImageView profileHowToUseIvActivate = ViewBindings.findChildViewById(rootView, id);
      if (profileHowToUseIvActivate == null) {
        break missingId;
      }

      return new FragmentHowToUseBinding((RelativeLayout) rootView, howToUseAndroid, howToUseIos,
          profileHowToUseIvActivate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
