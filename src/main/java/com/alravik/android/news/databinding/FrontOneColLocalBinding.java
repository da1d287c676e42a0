/*
 * Binds the LinearLayout root of the front_one_col_local layout to typed references for a
 * container layout, a footer frame, a footer Button and an error view. inflate creates the root
 * from the layout and passes it to bind. bind resolves the four children by id in order and either
 * returns a complete binding or throws, naming the first missing child.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.ErrorHandlingView;
import com.alravik.android.news.R;

public final class FrontOneColLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final FrameLayout footerLayout;

  /**
   * Typed as Button; a view with this id of another type fails in bind with a ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final Button groupingFooterText;

  @NonNull
  public final ErrorHandlingView locationErrorView;

  private FrontOneColLocalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull FrameLayout footerLayout,
      @NonNull Button groupingFooterText, @NonNull ErrorHandlingView locationErrorView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.footerLayout = footerLayout;
    this.groupingFooterText = groupingFooterText;
    this.locationErrorView = locationErrorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontOneColLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent and no attach, so it has no parent layout params and is not
    // yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontOneColLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; the root joins the parent
    // below only if attachToParent is set.
    View root = inflater.inflate(R.layout.front_one_col_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontOneColLocalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error below.
    int id;
    missingId: {
      // Lookups go container_layout, footer_layout, grouping_footer_text, location_error_view, and
      // stop at the first null. With footer_layout missing, the later two are never searched.
      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      FrameLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.grouping_footer_text;
      Button groupingFooterText = ViewBindings.findChildViewById(rootView, id);
      if (groupingFooterText == null) {
        break missingId;
      }

      id = R.id.location_error_view;
      ErrorHandlingView locationErrorView = ViewBindings.findChildViewById(rootView, id);
      if (locationErrorView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of another type throws ClassCastException.
      return new FrontOneColLocalBinding((LinearLayout) rootView, containerLayout, footerLayout,
          groupingFooterText, locationErrorView);
    }
    // id was set just before the failed lookup, so the message names exactly the first child that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
