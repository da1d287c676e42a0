/*
 * Binds the continuous_video_overlay layout: a RelativeLayout root holding nine required children.
 * These are an app bar, a collapsing toolbar layout, two toolbars, two toolbar text views, a
 * recycler view, a coordinator layout and an UpNextVideoView. bind resolves the nine in a fixed
 * order and passes them all to the private constructor, so a binding exists only when every one
 * was found. Callers then reach the views through public final fields that never change after
 * construction.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.video.UpNextVideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ContinuousVideoOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar infoToolbar;

  @NonNull
  public final Toolbar initialToolbar;

  @NonNull
  public final RecyclerView nextUpVideoList;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView upnextTextToolbar;

  /**
   * This field is typed as UpNextVideoView, so the view under video_overlay must be that class or
   * a subclass. Any other view fails in bind with ClassCastException at the assignment.
   */
  @NonNull
  public final UpNextVideoView videoOverlay;

  @NonNull
  public final CoordinatorLayout videoOverlayContainer;

  @NonNull
  public final TextView videoTitleToolbar;

  private ContinuousVideoOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Toolbar infoToolbar, @NonNull Toolbar initialToolbar,
      @NonNull RecyclerView nextUpVideoList, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView upnextTextToolbar, @NonNull UpNextVideoView videoOverlay,
      @NonNull CoordinatorLayout videoOverlayContainer, @NonNull TextView videoTitleToolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.infoToolbar = infoToolbar;
    this.initialToolbar = initialToolbar;
    this.nextUpVideoList = nextUpVideoList;
    this.toolbarLayout = toolbarLayout;
    this.upnextTextToolbar = upnextTextToolbar;
    this.videoOverlay = videoOverlay;
    this.videoOverlayContainer = videoOverlayContainer;
    this.videoTitleToolbar = videoTitleToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContinuousVideoOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContinuousVideoOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added if asked, so parent supplies layout params either way. A
    // null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.continuous_video_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContinuousVideoOverlayBinding bind(@NonNull View rootView) {
    // Lookups run in alphabetical order of id name, and id is reassigned before each one. When
    // several views are missing, only the earliest in this order is reported; a layout lacking
    // both info_toolbar and video_title_toolbar reports info_toolbar.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.info_toolbar;
      Toolbar infoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (infoToolbar == null) {
        break missingId;
      }

      id = R.id.initial_toolbar;
      Toolbar initialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (initialToolbar == null) {
        break missingId;
      }

      id = R.id.next_up_video_list;
      RecyclerView nextUpVideoList = ViewBindings.findChildViewById(rootView, id);
      if (nextUpVideoList == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The lookup searches the root's children and their subtrees, so a view counts as present
      // anywhere below the root, not only as a direct child.
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.upnext_text_toolbar;
      TextView upnextTextToolbar = ViewBindings.findChildViewById(rootView, id);
      if (upnextTextToolbar == null) {
        break missingId;
      }

      id = R.id.video_overlay;
      UpNextVideoView videoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoOverlay == null) {
        break missingId;
      }

      id = R.id.video_overlay_container;
      CoordinatorLayout videoOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoOverlayContainer == null) {
        break missingId;
      }

      id = R.id.video_title_toolbar;
      TextView videoTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleToolbar == null) {
        break missingId;
      }

      // This is only reached once all nine lookups succeed. The cast of the root to RelativeLayout
      // is the final check and throws ClassCastException for any other root type.
      return new ContinuousVideoOverlayBinding((RelativeLayout) rootView, appBar, infoToolbar,
          initialToolbar, nextUpVideoList, toolbarLayout, upnextTextToolbar, videoOverlay,
          videoOverlayContainer, videoTitleToolbar);
    }
    // The id left by the failed step is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
