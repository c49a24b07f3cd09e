/*
 * Binds the scan profile list item layout, a RelativeLayout root holding an app icon, a link text
 * and a clickable CardView. The inflate overloads build the item and pass its root to bind, which
 * checks the three ids in a fixed order and throws on the first one absent. It reuses the ids
 * app_icon, app_link and item_click that the home profile item binding also reads, but here
 * item_click is a CardView, so each binding reads those ids only within its own layout.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.socialapp.R;

public final class ScanProfileListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final AppCompatTextView appLink;

  /**
   * A CardView in this layout, while the same id is a LinearLayoutCompat in the home item layout,
   * so code handling both kinds of item needs the field type of the binding at hand.
   */
  @NonNull
  public final CardView itemClick;

  /**
   * Private, so only bind builds instances, after all three lookups succeed.
   */
  private ScanProfileListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView appIcon, @NonNull AppCompatTextView appLink,
      @NonNull CardView itemClick) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appLink = appLink;
    this.itemClick = itemClick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanProfileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanProfileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout parameters only; attaching with the inflater would return the
    // parent instead of this item's root.
    View root = inflater.inflate(R.layout.scan_profile_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanProfileListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // For example, if app_icon is found and app_link is missing, the next break leaves id at
      // app_link's value and the message names package:id/app_link.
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

      id = R.id.item_click;
      CardView itemClick = ViewBindings.findChildViewById(rootView, id);
      if (itemClick == null) {
        break missingId;
      }

      // The cast requires the item's RelativeLayout root; other view types fail here with
      // ClassCastException.
      return new ScanProfileListItemBinding((RelativeLayout) rootView, appIcon, appLink,
          itemClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
