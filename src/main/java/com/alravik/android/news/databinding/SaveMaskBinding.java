/*
 * Binds the save_mask layout, whose only bound view is its root FrameLayout; getRoot and
 * undoSaveMask return that same object.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

public final class SaveMaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout undoSaveMask;

  private SaveMaskBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout undoSaveMask) {
    this.rootView = rootView;
    this.undoSaveMask = undoSaveMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.save_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveMaskBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is what rejects a null root; the cast
    // below would otherwise let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout rootView_ = (FrameLayout) rootView;

    // The root is passed for both parameters, so undoSaveMask and getRoot always refer to one
    // view; a root that is not a FrameLayout throws ClassCastException at the cast above.
    return new SaveMaskBinding(rootView_, rootView_);
  }
}
