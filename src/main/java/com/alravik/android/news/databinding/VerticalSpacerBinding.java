/*
 * Wraps the vertical_spacer layout, whose root is kept as a plain View with no children looked up.
 * bind only checks the root for null and stores it, so any View class is accepted, and no ID
 * lookup can fail.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

public final class VerticalSpacerBinding implements ViewBinding {
  /**
   * This is typed as View, so bind needs no cast, and getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  private VerticalSpacerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind gets the spacer root itself. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.vertical_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalSpacerBinding bind(@NonNull View rootView) {
    // There are no child lookups, so this is the only point where bind checks rootView. A null
    // root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VerticalSpacerBinding(rootView);
  }
}
