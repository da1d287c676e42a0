/*
 * Wraps the navigation layout and holds typed references to its drawer, list and content frames,
 * so callers do not have to look them up again. Both inflate overloads end in bind. bind looks up
 * each required child by id and throws if any is missing, so a binding that is returned always has
 * every field set. The layout root must be a RootView, and getRoot and the public rootView field
 * both return that one object.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.AnimatedExpandableListView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.RootView;

public final class NavigationBinding implements ViewBinding {
  @NonNull
  private final RootView rootView_;

  @NonNull
  public final FrameLayout fitScreenContainer;

  @NonNull
  public final FrameLayout fullScreenContainer;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final DrawerLayout navDrawer;

  @NonNull
  public final AnimatedExpandableListView navListView;

  /**
   * The root view itself, exposed under its own field name. bind finds it by casting the root, not
   * by a lookup.
   */
  @NonNull
  public final RootView rootView;

  private NavigationBinding(@NonNull RootView rootView,
      @NonNull FrameLayout fitScreenContainer, @NonNull FrameLayout fullScreenContainer,
      @NonNull FrameLayout mainContent, @NonNull DrawerLayout navDrawer,
      @NonNull AnimatedExpandableListView navListView, @NonNull RootView rootView2) {
    this.rootView_ = rootView;
    this.fitScreenContainer = fitScreenContainer;
    this.fullScreenContainer = fullScreenContainer;
    this.mainContent = mainContent;
    this.navDrawer = navDrawer;
    this.navListView = navListView;
    this.rootView = rootView2;
  }

  @Override
  @NonNull
  public RootView getRoot() {
    return rootView_;
  }

  @NonNull
  public static NavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params. Attaching, if
    // asked for, happens in the next step. With a null parent, as in the one-argument overload, no
    // parent layout params are applied.
    View root = inflater.inflate(R.layout.navigation, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found. For example, if nav_drawer is absent, the three earlier lookups succeed and the
    // message names nav_drawer.
    missingId: {
      id = R.id.fit_screen_container;
      FrameLayout fitScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fitScreenContainer == null) {
        break missingId;
      }

      id = R.id.full_screen_container;
      FrameLayout fullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContainer == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.nav_drawer;
      DrawerLayout navDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navDrawer == null) {
        break missingId;
      }

      id = R.id.nav_list_view;
      AnimatedExpandableListView navListView = ViewBindings.findChildViewById(rootView, id);
      if (navListView == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only below rootView, so it
      // is cast instead. A root that is not a RootView throws ClassCastException here.
      RootView rootView1 = (RootView) rootView;

      return new NavigationBinding((RootView) rootView, fitScreenContainer, fullScreenContainer,
          mainContent, navDrawer, navListView, rootView1);
    }
    // Converts the numeric id into its package:type/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
