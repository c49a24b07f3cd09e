/*
 * Binds the scan-user layout: a RelativeLayout root with nine required descendants. They are two
 * LinearLayout containers for add_contact_btn and update_contact_btn, a nested RelativeLayout, a
 * RecyclerView, a profile image, text views and a LinkTextView. inflate loads
 * R.layout.fragment_scan_user and passes the root to bind. bind looks up the nine ids in
 * alphabetical order and returns a binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id. Every field is final and set once in the
 * private constructor.
 */
package com.zenrenix.socialapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * A view binding contract for a fragmentScanUserBinding instance.
 *
 */
public final class FragmentScanUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * addContactBtn and updateContactBtn are both LinearLayout containers, not Button widgets. Both
   * must be present in the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout addContactBtn;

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

  @NonNull
  public final LinearLayout updateContactBtn;

  private FragmentScanUserBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addContactBtn, @NonNull RelativeLayout bottomView,
      @NonNull RecyclerView homeList, @NonNull CircleImageView ivProfilePic,
      @NonNull AppCompatTextView profileBio, @NonNull AppCompatTextView profileName,
      @NonNull LinkTextView qrTvProfileLink, @NonNull AppCompatTextView touchesViews,
      @NonNull LinearLayout updateContactBtn) {
    this.rootView = rootView;
    this.addContactBtn = addContactBtn;
    this.bottomView = bottomView;
    this.homeList = homeList;
    this.ivProfilePic = ivProfilePic;
    this.profileBio = profileBio;
    this.profileName = profileName;
    this.qrTvProfileLink = qrTvProfileLink;
    this.touchesViews = touchesViews;
    this.updateContactBtn = updateContactBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor sized against a container.
   */
  @NonNull
  public static FragmentScanUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, and the
    // root is then attached by hand only on request. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_scan_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // update_contact_btn is checked last, so a layout that lacks only it still makes eight
    // successful lookups before the throw. The first failing id in this order is the one reported.
    missingId: {
      id = R.id.add_contact_btn;
      LinearLayout addContactBtn = ViewBindings.findChildViewById(rootView, id);
      if (addContactBtn == null) {
        break missingId;
      }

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

      id = R.id.update_contact_btn;
      LinearLayout updateContactBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateContactBtn == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after all nine views are found. A root of
      // the wrong type with every id present therefore fails with ClassCastException rather than
      // the missing-view error.
      return new FragmentScanUserBinding((RelativeLayout) rootView, addContactBtn, bottomView,
          homeList, ivProfilePic, profileBio, profileName, qrTvProfileLink, touchesViews,
          updateContactBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
