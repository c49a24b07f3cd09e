/*
 * Binds the edit-profile layout's RelativeLayout root and seven child views to typed final fields,
 * so callers reach them without their own id lookups. Callers get an instance from inflate, which
 * inflates R.layout.fragment_edit_profile and passes the root to bind, or they call bind directly
 * on a root they already hold. bind looks up each view in a fixed order. It either returns a fully
 * populated binding or throws a NullPointerException that names the first missing id, so no
 * instance ever has a null field.
 */
package com.zenrenix.socialapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.utils.LimitedEditText;
import com.zenrenix.socialapp.utils.QButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding contract for a fragmentEditProfileBinding instance.
 *
 */
public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to RelativeLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QButton cancelProfile;

  @NonNull
  public final RecyclerView editHomeList;

  @NonNull
  public final AppCompatImageView editProfileClick;

  @NonNull
  public final LimitedEditText etBio;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final CircleImageView ivProfilePic;

  @NonNull
  public final QButton saveProfile;

  /**
   * Private, so bind is the only way to build an instance, and only after every view has been
   * found.
   */
  private FragmentEditProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull QButton cancelProfile, @NonNull RecyclerView editHomeList,
      @NonNull AppCompatImageView editProfileClick, @NonNull LimitedEditText etBio,
      @NonNull AppCompatEditText etName, @NonNull CircleImageView ivProfilePic,
      @NonNull QButton saveProfile) {
    this.rootView = rootView;
    this.cancelProfile = cancelProfile;
    this.editHomeList = editHomeList;
    this.editProfileClick = editProfileClick;
    this.etBio = etBio;
    this.etName = etName;
    this.ivProfilePic = ivProfilePic;
    this.saveProfile = saveProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attachToParent false, so parent only supplies layout params, and it
   * is then added by hand when asked. parent must be non-null whenever attachToParent is true, or
   * addView throws NullPointerException.
   */
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block, which skips the return and lands on the
    // throw with id still holding the id that failed. For example, if et_bio is absent, id equals
    // R.id.et_bio and the views after it are never searched.
    missingId: {
      id = R.id.cancel_profile;
      QButton cancelProfile = ViewBindings.findChildViewById(rootView, id);
      if (cancelProfile == null) {
        break missingId;
      }

      id = R.id.edit_home_list;
      RecyclerView editHomeList = ViewBindings.findChildViewById(rootView, id);
      if (editHomeList == null) {
        break missingId;
      }

      id = R.id.edit_profile_click;
      AppCompatImageView editProfileClick = ViewBindings.findChildViewById(rootView, id);
      if (editProfileClick == null) {
        break missingId;
      }

      id = R.id.et_bio;
      LimitedEditText etBio = ViewBindings.findChildViewById(rootView, id);
      if (etBio == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_profile_pic;
      CircleImageView ivProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.save_profile;
      QButton saveProfile = ViewBindings.findChildViewById(rootView, id);
      if (saveProfile == null) {
        break missingId;
      }

      return new FragmentEditProfileBinding((RelativeLayout) rootView, cancelProfile, editHomeList,
          editProfileClick, etBio, etName, ivProfilePic, saveProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
