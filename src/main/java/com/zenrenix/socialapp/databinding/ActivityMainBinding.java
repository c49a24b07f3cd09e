/*
 * Binds the activity_main layout, whose root is a DrawerLayout, to typed fields. inflate builds
 * the tree and passes its root to bind, which finds each required child id in a fixed order. The
 * header_layout and menu_layout children are bound in turn through DrawerHeaderBinding and
 * NavigationDrawerMenuBinding, so the result nests those two bindings. The first absent id ends
 * the search with a NullPointerException naming it; otherwise every field is set.
 */
package com.zenrenix.socialapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.zenrenix.socialapp.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Filled from the same cast root as rootView, so both fields refer to one DrawerLayout object.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout framelayout;

  /**
   * A nested binding, not a view; its own fields give typed access inside header_layout.
   */
  @NonNull
  public final DrawerHeaderBinding headerLayout;

  @NonNull
  public final AppCompatImageView menuButton;

  /**
   * Nested binding built from the menu_layout child by NavigationDrawerMenuBinding.bind.
   */
  @NonNull
  public final NavigationDrawerMenuBinding menuLayout;

  @NonNull
  public final LinearLayoutCompat menuView;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final AppCompatImageView qrcodeButton;

  @NonNull
  public final AppCompatTextView version;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout framelayout, @NonNull DrawerHeaderBinding headerLayout,
      @NonNull AppCompatImageView menuButton, @NonNull NavigationDrawerMenuBinding menuLayout,
      @NonNull LinearLayoutCompat menuView, @NonNull NavigationView navView,
      @NonNull AppCompatImageView qrcodeButton, @NonNull AppCompatTextView version) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.framelayout = framelayout;
    this.headerLayout = headerLayout;
    this.menuButton = menuButton;
    this.menuLayout = menuLayout;
    this.menuView = menuView;
    this.navView = navView;
    this.qrcodeButton = qrcodeButton;
    this.version = version;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView below does it only when requested, and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a layout whose root is not a DrawerLayout fails
      // with ClassCastException before missing ids are checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.framelayout;
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      // Kept as a plain View; typed access comes from the nested binding built below.
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The nested bind runs right here, before menu_button is looked up; if it throws, the
      // remaining ids are never checked.
      DrawerHeaderBinding binding_headerLayout = DrawerHeaderBinding.bind(headerLayout);

      id = R.id.menu_button;
      AppCompatImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      View menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }
      // Same pattern as the header: the child is found first, then wrapped in its own binding.
      NavigationDrawerMenuBinding binding_menuLayout =
          NavigationDrawerMenuBinding.bind(menuLayout);

      id = R.id.menu_view;
      LinearLayoutCompat menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.qrcode_button;
      AppCompatImageView qrcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeButton == null) {
        break missingId;
      }

      id = R.id.version;
      AppCompatTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object already held as drawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, framelayout,
          binding_headerLayout, menuButton, binding_menuLayout, menuView, navView, qrcodeButton,
          version);
    }
    // Example: if framelayout and header_layout are present but menu_button is absent, id is
    // R.id.menu_button when the block is left, and getResourceName turns it into the name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
