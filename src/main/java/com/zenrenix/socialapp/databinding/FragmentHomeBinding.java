/*
 * Gives the home layout a binding with thirteen typed child views under a RelativeLayout root,
 * including a SwitchButton, a DragRecyclerView, a CardView and two LinearLayoutCompat containers.
 * inflate loads R.layout.fragment_home and passes the root to bind. bind resolves the ids one
 * after another and constructs the binding only after all thirteen are found. A missing id stops
 * the search at once and surfaces as a NullPointerException naming that id, so code holding an
 * instance can use every field without null checks.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.utils.QButton;
import com.suke.widget.SwitchButton;
import com.wonshinhyo.dragrecyclerview.DragRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding contract for a fragmentHomeBinding instance.
 *
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, which
   * returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QButton addSocialBtn;

  @NonNull
  public final LinearLayoutCompat bottomFriends;

  @NonNull
  public final RelativeLayout directOnRelative;

  /**
   * findChildViewById returns its result unchecked, so if the view with this id were of another
   * class, the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final SwitchButton directOnSwitchButton;

  @NonNull
  public final AppCompatTextView directOnText;

  @NonNull
  public final AppCompatImageView editProfileClick;

  @NonNull
  public final CircleImageView ivProfilePic;

  @NonNull
  public final AppCompatTextView profileBio;

  @NonNull
  public final AppCompatTextView profileName;

  @NonNull
  public final CardView scanDatsmi;

  @NonNull
  public final LinearLayoutCompat scanQrcode;

  @NonNull
  public final DragRecyclerView showHomeList;

  @NonNull
  public final AppCompatTextView touchesViews;

  /**
   * Takes the root first and then the thirteen children in the same alphabetical order in which
   * bind finds them. Each argument is stored as is.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull QButton addSocialBtn,
      @NonNull LinearLayoutCompat bottomFriends, @NonNull RelativeLayout directOnRelative,
      @NonNull SwitchButton directOnSwitchButton, @NonNull AppCompatTextView directOnText,
      @NonNull AppCompatImageView editProfileClick, @NonNull CircleImageView ivProfilePic,
      @NonNull AppCompatTextView profileBio, @NonNull AppCompatTextView profileName,
      @NonNull CardView scanDatsmi, @NonNull LinearLayoutCompat scanQrcode,
      @NonNull DragRecyclerView showHomeList, @NonNull AppCompatTextView touchesViews) {
    this.rootView = rootView;
    this.addSocialBtn = addSocialBtn;
    this.bottomFriends = bottomFriends;
    this.directOnRelative = directOnRelative;
    this.directOnSwitchButton = directOnSwitchButton;
    this.directOnText = directOnText;
    this.editProfileClick = editProfileClick;
    this.ivProfilePic = ivProfilePic;
    this.profileBio = profileBio;
    this.profileName = profileName;
    this.scanDatsmi = scanDatsmi;
    this.scanQrcode = scanQrcode;
    this.showHomeList = showHomeList;
    this.touchesViews = touchesViews;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent without attaching, then added with addView only when
   * attachToParent is true. Calling this with true and a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the views below rootView, so it works for a root from inflate or one obtained
   * elsewhere, as long as that root is a RelativeLayout.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups follow alphabetical field order. If scan_datsmi and touches_views were both absent,
    // id would be left at R.id.scan_datsmi and the remaining lookups would be skipped.
    missingId: {
      id = R.id.add_social_btn;
      QButton addSocialBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSocialBtn == null) {
        break missingId;
      }

      id = R.id.bottom_friends;
      LinearLayoutCompat bottomFriends = ViewBindings.findChildViewById(rootView, id);
      if (bottomFriends == null) {
        break missingId;
      }

      id = R.id.direct_on_relative;
      RelativeLayout directOnRelative = ViewBindings.findChildViewById(rootView, id);
      if (directOnRelative == null) {
        break missingId;
      }

      id = R.id.direct_on_switch_button;
      SwitchButton directOnSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (directOnSwitchButton == null) {
        break missingId;
      }

      id = R.id.direct_on_text;
      AppCompatTextView directOnText = ViewBindings.findChildViewById(rootView, id);
      if (directOnText == null) {
        break missingId;
      }

      id = R.id.edit_profile_click;
      AppCompatImageView editProfileClick = ViewBindings.findChildViewById(rootView, id);
      if (editProfileClick == null) {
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

      id = R.id.scan_datsmi;
      CardView scanDatsmi = ViewBindings.findChildViewById(rootView, id);
      if (scanDatsmi == null) {
        break missingId;
      }

      id = R.id.scan_qrcode;
      LinearLayoutCompat scanQrcode = ViewBindings.findChildViewById(rootView, id);
      if (scanQrcode == null) {
        break missingId;
      }

      id = R.id.show_home_list;
      DragRecyclerView showHomeList = ViewBindings.findChildViewById(rootView, id);
      if (showHomeList == null) {
        break missingId;
      }

      id = R.id.touches_views;
      AppCompatTextView touchesViews = ViewBindings.findChildViewById(rootView, id);
      if (touchesViews == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups have returned non-null views.
      return new FragmentHomeBinding((RelativeLayout) rootView, addSocialBtn, bottomFriends,
          directOnRelative, directOnSwitchButton, directOnText, editProfileClick, ivProfilePic,
          profileBio, profileName, scanDatsmi, scanQrcode, showHomeList, touchesViews);
    }
    // getResourceName turns the numeric id back into its package:id/entry name, so the message
    // ends in a readable name such as id/scan_qrcode rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
