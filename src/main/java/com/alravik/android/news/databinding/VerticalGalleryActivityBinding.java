/*
 * Binds the vertical_gallery_activity layout, a CoordinatorLayout root holding an AppBarLayout and
 * a Toolbar, to typed fields. inflate builds the tree and passes it to bind. bind finds both
 * children by ID in order, then either constructs the binding or throws naming the first ID that
 * was missing.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.google.android.material.appbar.AppBarLayout;

public final class VerticalGalleryActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout activityAppBarLayout;

  /**
   * This is the AppCompat Toolbar class. A view with this ID of another Toolbar class would fail
   * the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private VerticalGalleryActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout activityAppBarLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityAppBarLayout = activityAppBarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalGalleryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalGalleryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by inflate, so bind receives the CoordinatorLayout
    // root and not the parent.
    View root = inflater.inflate(R.layout.vertical_gallery_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalGalleryActivityBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // The app bar is checked first. If both views are missing, the error names
    // activity_app_bar_layout, and the toolbar lookup never runs.
    missingId: {
      id = R.id.activity_app_bar_layout;
      AppBarLayout activityAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityAppBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast requires the layout root to be a CoordinatorLayout, or it throws
      // ClassCastException.
      return new VerticalGalleryActivityBinding((CoordinatorLayout) rootView, activityAppBarLayout,
          toolbar);
    }
    // Reached only through a break, with id still set to the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
