/*
 * Binds the FrameLayout root of the front_oembed layout to typed references for a CardView, two
 * WebViews, an error view, a progress bar and the root frame itself. inflate produces the root
 * from the layout and delegates to bind. bind looks up the five children by id in a fixed order
 * and throws on the first one that is absent. The root appears twice in the binding, once as
 * rootView and once as frontOembedFrame.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.ErrorHandlingView;
import com.alravik.android.news.R;

public final class FrontOembedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView elevatedBorder;

  @NonNull
  public final WebView frontOembedElevatedBorderWebView;

  @NonNull
  public final ErrorHandlingView frontOembedErrorView;

  /**
   * The same object as rootView, because bind fills both from the root; code that changes one
   * changes the other.
   */
  @NonNull
  public final FrameLayout frontOembedFrame;

  @NonNull
  public final ProgressBar frontOembedProgressBar;

  @NonNull
  public final WebView frontOembedWebView;

  private FrontOembedBinding(@NonNull FrameLayout rootView, @NonNull CardView elevatedBorder,
      @NonNull WebView frontOembedElevatedBorderWebView,
      @NonNull ErrorHandlingView frontOembedErrorView, @NonNull FrameLayout frontOembedFrame,
      @NonNull ProgressBar frontOembedProgressBar, @NonNull WebView frontOembedWebView) {
    this.rootView = rootView;
    this.elevatedBorder = elevatedBorder;
    this.frontOembedElevatedBorderWebView = frontOembedElevatedBorderWebView;
    this.frontOembedErrorView = frontOembedErrorView;
    this.frontOembedFrame = frontOembedFrame;
    this.frontOembedProgressBar = frontOembedProgressBar;
    this.frontOembedWebView = frontOembedWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontOembedBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent or parent layout params; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontOembedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only provides layout params, and the view is attached
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.front_oembed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontOembedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error below.
    int id;
    missingId: {
      // Children are checked in the order elevated_border, front_oembed_elevated_border_web_view,
      // front_oembed_error_view, front_oembed_progress_bar, front_oembed_web_view. For example, if
      // only the last two are absent, the message names front_oembed_progress_bar.
      id = R.id.elevated_border;
      CardView elevatedBorder = ViewBindings.findChildViewById(rootView, id);
      if (elevatedBorder == null) {
        break missingId;
      }

      id = R.id.front_oembed_elevated_border_web_view;
      WebView frontOembedElevatedBorderWebView = ViewBindings.findChildViewById(rootView, id);
      if (frontOembedElevatedBorderWebView == null) {
        break missingId;
      }

      id = R.id.front_oembed_error_view;
      ErrorHandlingView frontOembedErrorView = ViewBindings.findChildViewById(rootView, id);
      if (frontOembedErrorView == null) {
        break missingId;
      }

      // Taken by cast instead of a lookup, because findChildViewById searches only the root's
      // children. id keeps the previous child's value here, but nothing can break at this step.
      FrameLayout frontOembedFrame = (FrameLayout) rootView;

      id = R.id.front_oembed_progress_bar;
      ProgressBar frontOembedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (frontOembedProgressBar == null) {
        break missingId;
      }

      id = R.id.front_oembed_web_view;
      WebView frontOembedWebView = ViewBindings.findChildViewById(rootView, id);
      if (frontOembedWebView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout means a root of another type fails with a
      // ClassCastException, not the missing-view error.
      return new FrontOembedBinding((FrameLayout) rootView, elevatedBorder,
          frontOembedElevatedBorderWebView, frontOembedErrorView, frontOembedFrame,
          frontOembedProgressBar, frontOembedWebView);
    }
    // Only a break reaches this, so id holds the first child id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
