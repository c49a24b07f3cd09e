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
import com.suke.widget.SwitchButton;

public final class EditProfileListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final AppCompatTextView appLink;

  @NonNull
  public final RelativeLayout cardview;

  /**
   * Same object as rootView, exposed under its own name so callers can set row clicks without
   * calling getRoot.
   */
  @NonNull
  public final RelativeLayout itemClick;

  @NonNull
  public final SwitchButton switchButton;

  private EditProfileListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView appIcon, @NonNull AppCompatTextView appLink,
      @NonNull RelativeLayout cardview, @NonNull RelativeLayout itemClick,
      @NonNull SwitchButton switchButton) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appLink = appLink;
    this.cardview = cardview;
    this.itemClick = itemClick;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row layout params from its container
    // without adding it. Attaching is left to the caller, which is the usual case for list rows;
    // attachToParent true adds it directly and needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_profile_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.app_icon;
      AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_link;
      AppCompatTextView appLink = ViewBindings.findChildViewById(rootView, id);
      if (appLink == null) {
        break missingId;
      }

      id = R.id.cardview;
      RelativeLayout cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      // No lookup is done here; the root is reused, so this step cannot fail and never changes id.
      // A missing switch_button is therefore still reported correctly.
      RelativeLayout itemClick = (RelativeLayout) rootView;

      id = R.id.switch_button;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // The root is cast twice, once above as itemClick and once here, so a non-RelativeLayout
      // root throws ClassCastException at the earlier cast.
      return new EditProfileListItemBinding((RelativeLayout) rootView, appIcon, appLink, cardview,
          itemClick, switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
