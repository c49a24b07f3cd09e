/*
 * Binds the home profile list item layout, a RelativeLayout root holding an app icon, a link text,
 * a view called blurView and a clickable LinearLayoutCompat. The inflate overloads build the item
 * and pass its root to bind. bind checks four ids in a fixed order, and the first one missing
 * aborts with a NullPointerException that names it; only when all four are found is an instance
 * built.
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

public final class HomeProfileListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final AppCompatTextView appLink;

  /**
   * Typed as plain View, so the lookup accepts whatever widget carries this id, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View blurView;

  @NonNull
  public final LinearLayoutCompat itemClick;

  /**
   * Private, so every instance passes through bind's checks first.
   */
  private HomeProfileListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView appIcon, @NonNull AppCompatTextView appLink,
      @NonNull View blurView, @NonNull LinearLayoutCompat itemClick) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appLink = appLink;
    this.blurView = blurView;
    this.itemClick = itemClick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProfileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProfileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; inflating with attach set to true would return
    // the parent, so attaching is done separately below.
    View root = inflater.inflate(R.layout.home_profile_list_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProfileListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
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

      id = R.id.blur_view;
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.item_click;
      LinearLayoutCompat itemClick = ViewBindings.findChildViewById(rootView, id);
      if (itemClick == null) {
        break missingId;
      }

      return new HomeProfileListItemBinding((RelativeLayout) rootView, appIcon, appLink, blurView,
          itemClick);
    }
    // getResourceName turns the numeric id back into a readable name such as package:id/item_click
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
