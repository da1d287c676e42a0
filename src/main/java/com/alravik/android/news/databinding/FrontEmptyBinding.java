/*
 * Binds the front_empty layout, whose root is a LinearLayout and whose children are not
 * referenced, so the binding holds only that root.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

public final class FrontEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FrontEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below when attachToParent is true,
    // and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.front_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontEmptyBinding bind(@NonNull View rootView) {
    // Despite the annotation, a null root is rejected with a NullPointerException whose message is
    // rootView. A root of another view type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FrontEmptyBinding((LinearLayout) rootView);
  }
}
