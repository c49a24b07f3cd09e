/*
 * Holds typed references to the friend-details layout's RelativeLayout root and its seven named
 * descendants, among them a nested bottom_view RelativeLayout, a RecyclerView, text views and a
 * LinkTextView. inflate loads R.layout.fragment_friend_details and hands the root to bind. bind
 * resolves each id in turn and either builds the binding with every field set or throws a
 * NullPointerException carrying the resource name of the first id it could not find.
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
import com.zenrenix.socialapp.utils.LinkTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding contract for a fragmentFriendDetailsBinding instance.
 *
 */
public final class FragmentFriendDetailsBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. It is also the view bind searches, and bind
   * requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final RecyclerView homeList;

  @NonNull
  public final CircleImageView ivProfilePic;

  @NonNull
  public final AppCompatTextView profileBio;

  @NonNull
  public final AppCompatTextView profileName;

  @NonNull
  public final LinkTextView qrTvProfileLink;

  @NonNull
  public final AppCompatTextView touchesViews;

  private FragmentFriendDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomView, @NonNull RecyclerView homeList,
      @NonNull CircleImageView ivProfilePic, @NonNull AppCompatTextView profileBio,
      @NonNull AppCompatTextView profileName, @NonNull LinkTextView qrTvProfileLink,
      @NonNull AppCompatTextView touchesViews) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.homeList = homeList;
    this.ivProfilePic = ivProfilePic;
    this.profileBio = profileBio;
    this.profileName = profileName;
    this.qrTvProfileLink = qrTvProfileLink;
    this.touchesViews = touchesViews;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: there is no parent, so the inflated root gets no LayoutParams from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static FragmentFriendDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the view is added at most once. With attachToParent true, the
   * root is appended as the last child of parent, which must then be non-null.
   */
  @NonNull
  public static FragmentFriendDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_friend_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the fixed order below, and only the first missing view is reported. If both
    // home_list and profile_name are absent, the message names home_list.
    missingId: {
      id = R.id.bottom_view;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.home_list;
      RecyclerView homeList = ViewBindings.findChildViewById(rootView, id);
      if (homeList == null) {
        break missingId;
      }

      id = R.id.iv_profile_pic;
      CircleImageView ivProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.profile_bio;
      AppCompatTextView profileBio = ViewBindings.findChildViewById(rootView, id);
      if (profileBio == null) {
        break missingId;
      }

      id = R.id.profile_name;
      AppCompatTextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.qr_tv_profile_link;
      LinkTextView qrTvProfileLink = ViewBindings.findChildViewById(rootView, id);
      if (qrTvProfileLink == null) {
        break missingId;
      }

      id = R.id.touches_views;
      AppCompatTextView touchesViews = ViewBindings.findChildViewById(rootView, id);
      if (touchesViews == null) {
        break missingId;
      }

      return new FragmentFriendDetailsBinding((RelativeLayout) rootView, bottomView, homeList,
          ivProfilePic, profileBio, profileName, qrTvProfileLink, touchesViews);
    }
    // getResourceName turns the numeric id into its package:type/entry name, ending in
    // id/touches_views for that view, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
