/*
 * Wraps the settings screen layout in an object holding its root LinearLayout and two child views,
 * the clickLanguage row and the setLanguage text. Callers either use an inflate overload, which
 * builds the layout and then calls bind, or pass an already inflated root straight to bind. bind
 * finds each child by id in a fixed order and throws as soon as one is absent, so any instance it
 * returns has all fields set.
 */
package com.zenrenix.socialapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.socialapp.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickLanguage;

  @NonNull
  public final AppCompatTextView setLanguage;

  /**
   * Private, so instances come only from bind, after both lookups have succeeded.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickLanguage, @NonNull AppCompatTextView setLanguage) {
    this.rootView = rootView;
    this.clickLanguage = clickLanguage;
    this.setLanguage = setLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the views with no parent, so the root gets no layout parameters from a container and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout parameters from it. Attaching is left to the
    // inflater as false because inflating with attach set to true returns the parent rather than
    // the root, and bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.click_language;
      LinearLayout clickLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clickLanguage == null) {
        break missingId;
      }

      id = R.id.set_language;
      AppCompatTextView setLanguage = ViewBindings.findChildViewById(rootView, id);
      if (setLanguage == null) {
        break missingId;
      }

      // Casting the root means bind must be given this layout's LinearLayout root; any other view
      // type fails here with ClassCastException.
      return new FragmentSettingsBinding((LinearLayout) rootView, clickLanguage, setLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
