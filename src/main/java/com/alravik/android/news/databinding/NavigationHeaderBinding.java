/*
 * Wraps the navigation header layout and gives typed access to its icon views and its paywall
 * navigation view. Both inflate overloads inflate the layout detached, optionally add it to the
 * parent, and then hand it to bind. bind resolves the six child views in a fixed order and stops
 * at the first one missing, throwing with that view's resource name. A binding that is returned
 * therefore never holds a null field, and its root is the LinearLayout returned by getRoot.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.PaywallViewNavigation;

public final class NavigationHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView faveIcon;

  @NonNull
  public final ImageView nightmodeIcon;

  @NonNull
  public final ImageView offlineIcon;

  @NonNull
  public final PaywallViewNavigation paywallViewNavigation;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final ImageView tempIcon;

  private NavigationHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView faveIcon,
      @NonNull ImageView nightmodeIcon, @NonNull ImageView offlineIcon,
      @NonNull PaywallViewNavigation paywallViewNavigation, @NonNull ImageView settingsIcon,
      @NonNull ImageView tempIcon) {
    this.rootView = rootView;
    this.faveIcon = faveIcon;
    this.nightmodeIcon = nightmodeIcon;
    this.offlineIcon = offlineIcon;
    this.paywallViewNavigation = paywallViewNavigation;
    this.settingsIcon = settingsIcon;
    this.tempIcon = tempIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and parent is used only for layout params, so adding it to
    // the parent stays under the control of the attachToParent flag below.
    View root = inflater.inflate(R.layout.navigation_header, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id before searching, so on a break the exception reports the first
    // missing view. If both offline_icon and settings_icon were absent, only offline_icon would be
    // named.
    missingId: {
      id = R.id.fave_icon;
      ImageView faveIcon = ViewBindings.findChildViewById(rootView, id);
      if (faveIcon == null) {
        break missingId;
      }

      id = R.id.nightmode_icon;
      ImageView nightmodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (nightmodeIcon == null) {
        break missingId;
      }

      id = R.id.offline_icon;
      ImageView offlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (offlineIcon == null) {
        break missingId;
      }

      id = R.id.paywall_view_navigation;
      // findChildViewById's result is cast to the target type at the assignment, so a view with
      // this id but another class throws ClassCastException rather than breaking out.
      PaywallViewNavigation paywallViewNavigation = ViewBindings.findChildViewById(rootView, id);
      if (paywallViewNavigation == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.temp_icon;
      ImageView tempIcon = ViewBindings.findChildViewById(rootView, id);
      if (tempIcon == null) {
        break missingId;
      }

      // The root is only cast, not looked up, because the lookups search the root's descendants
      // and not the root itself.
      return new NavigationHeaderBinding((LinearLayout) rootView, faveIcon, nightmodeIcon,
          offlineIcon, paywallViewNavigation, settingsIcon, tempIcon);
    }
    // Reached only by a break, with id holding the failed lookup. The name is resolved from the
    // root's resources so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
