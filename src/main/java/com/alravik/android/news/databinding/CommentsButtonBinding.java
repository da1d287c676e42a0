/*
 * Binds the comments_button layout, a FrameLayout root holding a button and a title text view.
 * inflate always delegates to bind, which looks up both children by id and fails fast with the
 * resource name of the first one that is absent.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class CommentsButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnComments;

  @NonNull
  public final TextView titleComments;

  private CommentsButtonBinding(@NonNull FrameLayout rootView, @NonNull Button btnComments,
      @NonNull TextView titleComments) {
    this.rootView = rootView;
    this.btnComments = btnComments;
    this.titleComments = titleComments;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand, so if attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.comments_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order only affects the error: the button is checked first, so if both views are missing
      // the message names btn_comments.
      id = R.id.btn_comments;
      Button btnComments = ViewBindings.findChildViewById(rootView, id);
      if (btnComments == null) {
        break missingId;
      }

      id = R.id.title_comments;
      TextView titleComments = ViewBindings.findChildViewById(rootView, id);
      if (titleComments == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout throws
      // ClassCastException here, after both children were found.
      return new CommentsButtonBinding((FrameLayout) rootView, btnComments, titleComments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
