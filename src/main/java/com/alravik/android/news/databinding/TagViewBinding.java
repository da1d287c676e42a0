/*
 * Binds a layout that is a single UnderlineTagTextView, exposed both as the root and as tagText.
 * No child lookup happens: bind checks for null and casts.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.common.ui.view.UnderlineTagTextView;
import com.alravik.android.news.R;

public final class TagViewBinding implements ViewBinding {
  @NonNull
  private final UnderlineTagTextView rootView;

  @NonNull
  public final UnderlineTagTextView tagText;

  private TagViewBinding(@NonNull final UnderlineTagTextView rootView,
      @NonNull final UnderlineTagTextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public UnderlineTagTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true, because the view is added to it
    // here.
    View root = inflater.inflate(R.layout.tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagViewBinding bind(@NonNull View rootView) {
    // The only missing-view failure this binding can raise; its message is just "rootView", not a
    // resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tagText and rootView end up as the same object.
    UnderlineTagTextView tagText = (UnderlineTagTextView) rootView;

    return new TagViewBinding((UnderlineTagTextView) rootView, tagText);
  }
}
