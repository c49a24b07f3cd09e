/*
 * Wraps the friends layout, whose RelativeLayout root holds a RecyclerView and a text view, in a
 * binding whose two child fields are always non-null. inflate loads R.layout.fragment_friends and
 * delegates to bind. bind finds friends_recycler_view and then no_contact_added, and throws a
 * NullPointerException naming the first one missing.
 */
package com.zenrenix.socialapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.socialapp.R;

/**
 * A view binding contract for a fragmentFriendsBinding instance.
 *
 */
public final class FragmentFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView friendsRecyclerView;

  @NonNull
  public final AppCompatTextView noContactAdded;

  private FragmentFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView friendsRecyclerView, @NonNull AppCompatTextView noContactAdded) {
    this.rootView = rootView;
    this.friendsRecyclerView = friendsRecyclerView;
    this.noContactAdded = noContactAdded;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller decides where getRoot() is placed.
   */
  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root against parent's LayoutParams
    // without adding it; the next step adds it only on request. parent must not be null in that
    // case.
    View root = inflater.inflate(R.layout.fragment_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.friends_recycler_view;
      RecyclerView friendsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (friendsRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_contact_added;
      AppCompatTextView noContactAdded = ViewBindings.findChildViewById(rootView, id);
      if (noContactAdded == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException if rootView is
      // not a RelativeLayout.
      return new FragmentFriendsBinding((RelativeLayout) rootView, friendsRecyclerView,
          noContactAdded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
