/*
 * Collects typed references to the views of the activity_media layout: an app bar with a
 * collapsing toolbar, a swipe-to-refresh container, a RecyclerView, an error panel with a message
 * and a retry button, a progress frame and a ViewStub. Both inflate methods end in bind, and bind
 * looks up every child by id before it calls the private constructor. If any child is absent, bind
 * throws instead of returning a partly filled binding, so every view field of a returned instance
 * is non-null.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityMediaBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as FrameLayout because bind casts the given root to that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final RecyclerView front;

  @NonNull
  public final TextView frontErrorMessage;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final Button retryButton;

  /**
   * Holds the stub itself: inflating a ViewStub replaces it in the hierarchy, so afterwards this
   * field still points to the detached stub.
   */
  @NonNull
  public final ViewStub sectionFrontRibbon;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ActivityMediaBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RelativeLayout errorLayout,
      @NonNull RecyclerView front, @NonNull TextView frontErrorMessage,
      @NonNull FrameLayout progressBar, @NonNull Button retryButton,
      @NonNull ViewStub sectionFrontRibbon, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.errorLayout = errorLayout;
    this.front = front;
    this.frontErrorMessage = frontErrorMessage;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.sectionFrontRibbon = sectionFrontRibbon;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and done by hand below, so the parent only serves to build
    // matching layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout or the final cast throws ClassCastException; lookups search
   * only descendants, since ViewBindings.findChildViewById skips the view it is given.
   */
  @NonNull
  public static ActivityMediaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup exits this block with id still holding the absent view's id, skips the
    // constructor and reaches the throw; later lookups never run, so only the first missing id in
    // this order is reported.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.error_layout;
      RelativeLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.front;
      RecyclerView front = ViewBindings.findChildViewById(rootView, id);
      if (front == null) {
        break missingId;
      }

      id = R.id.front_error_message;
      TextView frontErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (frontErrorMessage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.section_front_ribbon;
      ViewStub sectionFrontRibbon = ViewBindings.findChildViewById(rootView, id);
      if (sectionFrontRibbon == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new ActivityMediaBinding((FrameLayout) rootView, appBarLayout, collapsingToolbar,
          errorLayout, front, frontErrorMessage, progressBar, retryButton, sectionFrontRibbon,
          swipeContainer);
    }
    // For example, if error_layout is absent, the checks for app_bar_layout and collapsing_toolbar
    // pass, id is R.id.error_layout at the break, and the message ends with a name of the form
    // package:id/error_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
