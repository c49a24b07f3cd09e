/*
 * Binds the navigation drawer menu layout, a LinearLayout root holding twelve LinearLayoutCompat
 * entries: activateAnotherDatsmi plus eleven menu rows from home to logout. The inflate overloads
 * build the menu and pass its root to bind. bind looks up the twelve ids one after another and
 * throws a NullPointerException naming the first one it cannot find, so a returned binding has all
 * twelve fields set. Adding or removing an entry means changing the field list, the constructor,
 * its call in bind and one lookup block together.
 */
package com.zenrenix.socialapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.socialapp.R;

public final class NavigationDrawerMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named as it stands after the layout id activate_another_datsmi; typed like the menu rows, so
   * it can take the same click handling.
   */
  @NonNull
  public final LinearLayoutCompat activateAnotherDatsmi;

  @NonNull
  public final LinearLayoutCompat menuContactUs;

  @NonNull
  public final LinearLayoutCompat menuDeleteAccount;

  @NonNull
  public final LinearLayoutCompat menuFriends;

  @NonNull
  public final LinearLayoutCompat menuHome;

  @NonNull
  public final LinearLayoutCompat menuHowToUse;

  @NonNull
  public final LinearLayoutCompat menuLogout;

  @NonNull
  public final LinearLayoutCompat menuProfile;

  @NonNull
  public final LinearLayoutCompat menuRewards;

  @NonNull
  public final LinearLayoutCompat menuSettings;

  @NonNull
  public final LinearLayoutCompat menuStore;

  @NonNull
  public final LinearLayoutCompat menuSwitch;

  /**
   * Private, so instances exist only after bind has found each of the twelve entries; the argument
   * order here must match the order bind passes them in.
   */
  private NavigationDrawerMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat activateAnotherDatsmi,
      @NonNull LinearLayoutCompat menuContactUs, @NonNull LinearLayoutCompat menuDeleteAccount,
      @NonNull LinearLayoutCompat menuFriends, @NonNull LinearLayoutCompat menuHome,
      @NonNull LinearLayoutCompat menuHowToUse, @NonNull LinearLayoutCompat menuLogout,
      @NonNull LinearLayoutCompat menuProfile, @NonNull LinearLayoutCompat menuRewards,
      @NonNull LinearLayoutCompat menuSettings, @NonNull LinearLayoutCompat menuStore,
      @NonNull LinearLayoutCompat menuSwitch) {
    this.rootView = rootView;
    this.activateAnotherDatsmi = activateAnotherDatsmi;
    this.menuContactUs = menuContactUs;
    this.menuDeleteAccount = menuDeleteAccount;
    this.menuFriends = menuFriends;
    this.menuHome = menuHome;
    this.menuHowToUse = menuHowToUse;
    this.menuLogout = menuLogout;
    this.menuProfile = menuProfile;
    this.menuRewards = menuRewards;
    this.menuSettings = menuSettings;
    this.menuStore = menuStore;
    this.menuSwitch = menuSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the menu root has no container layout parameters and stays unattached until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the menu root itself; with true it would return the
    // parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.navigation_drawer_menu, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in the order written, so the first missing entry is the one reported. For
      // example, if activate_another_datsmi and menu_contact_us are found but menu_delete_account
      // is not, id holds menu_delete_account's value at the break and the message names
      // package:id/menu_delete_account.
      id = R.id.activate_another_datsmi;
      LinearLayoutCompat activateAnotherDatsmi = ViewBindings.findChildViewById(rootView, id);
      if (activateAnotherDatsmi == null) {
        break missingId;
      }

      id = R.id.menu_contact_us;
      LinearLayoutCompat menuContactUs = ViewBindings.findChildViewById(rootView, id);
      if (menuContactUs == null) {
        break missingId;
      }

      id = R.id.menu_delete_account;
      LinearLayoutCompat menuDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (menuDeleteAccount == null) {
        break missingId;
      }

      id = R.id.menu_friends;
      LinearLayoutCompat menuFriends = ViewBindings.findChildViewById(rootView, id);
      if (menuFriends == null) {
        break missingId;
      }

      id = R.id.menu_home;
      LinearLayoutCompat menuHome = ViewBindings.findChildViewById(rootView, id);
      if (menuHome == null) {
        break missingId;
      }

      id = R.id.menu_how_to_use;
      LinearLayoutCompat menuHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (menuHowToUse == null) {
        break missingId;
      }

      id = R.id.menu_logout;
      LinearLayoutCompat menuLogout = ViewBindings.findChildViewById(rootView, id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.menu_profile;
      LinearLayoutCompat menuProfile = ViewBindings.findChildViewById(rootView, id);
      if (menuProfile == null) {
        break missingId;
      }

      id = R.id.menu_rewards;
      LinearLayoutCompat menuRewards = ViewBindings.findChildViewById(rootView, id);
      if (menuRewards == null) {
        break missingId;
      }

      id = R.id.menu_settings;
      LinearLayoutCompat menuSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuSettings == null) {
        break missingId;
      }

      id = R.id.menu_store;
      LinearLayoutCompat menuStore = ViewBindings.findChildViewById(rootView, id);
      if (menuStore == null) {
        break missingId;
      }

      // Last of the twelve lookups; reaching the return below means none of them came back null.
      id = R.id.menu_switch;
      LinearLayoutCompat menuSwitch = ViewBindings.findChildViewById(rootView, id);
      if (menuSwitch == null) {
        break missingId;
      }

      // The cast requires bind to be given this layout's LinearLayout root; a different view type
      // fails here with ClassCastException.
      return new NavigationDrawerMenuBinding((LinearLayout) rootView, activateAnotherDatsmi,
          menuContactUs, menuDeleteAccount, menuFriends, menuHome, menuHowToUse, menuLogout,
          menuProfile, menuRewards, menuSettings, menuStore, menuSwitch);
    }
    // Reached only through a break, with id set to the lookup that failed; getResourceName turns
    // it into package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
