/*
 * Binds the reviewed_button layout, a FrameLayout root with one required TextView, reviewedButton.
 * Both inflate overloads inflate the layout unattached and route the root through bind, which
 * throws a NullPointerException naming reviewed_button when that child is absent.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class ReviewedButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView reviewedButton;

  private ReviewedButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView reviewedButton) {
    this.rootView = rootView;
    this.reviewedButton = reviewedButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewedButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so this call returns the layout root; parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.reviewed_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewedButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reviewed_button;
      TextView reviewedButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewedButton == null) {
        break missingId;
      }

      return new ReviewedButtonBinding((FrameLayout) rootView, reviewedButton);
    }
    // Reached only through the break above, with id still holding R.id.reviewed_button, whose
    // resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
