/*
 * Binds a layout that exposes no child views, so the binding holds only its RelativeLayout root.
 */
package com.zenrenix.socialapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrenix.socialapp.R;

/**
 * A view binding contract for a fragmentRewardsBinding instance.
 *
 */
public final class FragmentRewardsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentRewardsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is no id search. bind only rejects a null root with a NullPointerException and then
   * casts it, which throws ClassCastException if the root is not a RelativeLayout.
   */
  @NonNull
  public static FragmentRewardsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentRewardsBinding((RelativeLayout) rootView);
  }
}
