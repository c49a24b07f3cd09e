/*
 * Binds the friend list row layout, whose root is a SwipeLayout, to typed fields for a delete
 * icon, a drag area, a circular profile picture and a name text. The inflate overloads build the
 * row and pass its root to bind, which looks up the four children by id in a fixed order and stops
 * at the first one absent. The root is kept twice, as rootView for getRoot and as the public
 * swipeLayout field, so both refer to one object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.utils.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FriendsListItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final AppCompatImageView deleteView;

  @NonNull
  public final RelativeLayout dragView;

  @NonNull
  public final CircleImageView ivProfilePic;

  @NonNull
  public final AppCompatTextView profileName;

  /**
   * Same object that getRoot returns; bind takes it from the root itself rather than searching the
   * children for it.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  /**
   * Private, so only bind builds instances, and only after all four child lookups succeed.
   */
  private FriendsListItemBinding(@NonNull SwipeLayout rootView,
      @NonNull AppCompatImageView deleteView, @NonNull RelativeLayout dragView,
      @NonNull CircleImageView ivProfilePic, @NonNull AppCompatTextView profileName,
      @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.deleteView = deleteView;
    this.dragView = dragView;
    this.ivProfilePic = ivProfilePic;
    this.profileName = profileName;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout parameters; with attach set to false the inflater returns
    // the row root, which bind needs, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.friends_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.delete_view;
      // Lookups run in a fixed order and the first null wins. For example, if delete_view is found
      // but drag_view is not, the next break leaves id holding drag_view's id, and the message
      // reads package:id/drag_view.
      AppCompatImageView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.drag_view;
      RelativeLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.iv_profile_pic;
      CircleImageView ivProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.profile_name;
      AppCompatTextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      // The cast is unchecked at compile time, so passing any view that is not a SwipeLayout fails
      // here with ClassCastException instead of reaching the constructor.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      return new FriendsListItemBinding((SwipeLayout) rootView, deleteView, dragView, ivProfilePic,
          profileName, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
