/*
 * Wraps the root ConstraintLayout of activity_vertical_gallery and holds no child views. bind
 * therefore does no lookups and fails only on a null root or one of the wrong type.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

public final class ActivityVerticalGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityVerticalGalleryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerticalGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerticalGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value. Attaching happens on the next line, on a
    // parent that must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vertical_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerticalGalleryBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-id path, so a null root is reported by this explicit
    // check with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new ActivityVerticalGalleryBinding((ConstraintLayout) rootView);
  }
}
