/*
 * Binds the media_front_view layout, a FrameLayout root holding an error RelativeLayout, an
 * error-message TextView, a RecyclerView list, a retry Button and a SwipeRefreshLayout. inflate
 * inflates the layout unattached, optionally adds it to a parent, and passes the root to bind.
 * bind looks the five views up in that order and builds the binding only when all are found. The
 * first absent view ends bind with a NullPointerException naming its id.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class MediaFrontViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final TextView frontErrorMessage;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private; each argument is non-null, because bind breaks out before construction on any missing
   * view.
   */
  private MediaFrontViewBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout errorLayout, @NonNull TextView frontErrorMessage,
      @NonNull RecyclerView list, @NonNull Button retryButton,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.frontErrorMessage = frontErrorMessage;
    this.list = list;
    this.retryButton = retryButton;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaFrontViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaFrontViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is decided by addView below.
    View root = inflater.inflate(R.layout.media_front_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaFrontViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.error_layout;
      RelativeLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.front_error_message;
      TextView frontErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (frontErrorMessage == null) {
        break missingId;
      }

      id = R.id.list;
      // The lookup walks the root's children in order and returns the first descendant with this
      // id.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      // Looked up last, so if both the retry button and swipeContainer are absent, the message
      // names retry_button.
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new MediaFrontViewBinding((FrameLayout) rootView, errorLayout, frontErrorMessage, list,
          retryButton, swipeContainer);
    }
    // getResourceName resolves the failing id against the root's resources to build the message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
