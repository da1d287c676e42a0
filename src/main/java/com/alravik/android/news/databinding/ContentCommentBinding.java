/*
 * Wraps the content_comment layout as a bare root view with no child references, so binding only
 * needs a non-null root of any View type.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

public final class ContentCommentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ContentCommentBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCommentBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time, so this check turns one into an
    // exception whose message names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentCommentBinding(rootView);
  }
}
