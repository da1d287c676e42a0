/*
 * Gives typed access to the clear_all_menu_item_layout, whose only named view is its FrameLayout
 * root. bind performs no lookups and reuses the root as clearAllLayout, so this binding never
 * throws for a missing ID.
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

public final class ClearAllMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout that getRoot returns.
   */
  @NonNull
  public final FrameLayout clearAllLayout;

  private ClearAllMenuItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clearAllLayout) {
    this.rootView = rootView;
    this.clearAllLayout = clearAllLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearAllMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearAllMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clear_all_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearAllMenuItemLayoutBinding bind(@NonNull View rootView) {
    // With no ID lookup that could fail, this null check and the cast below are the only failures
    // bind can raise.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root passed in is not a FrameLayout.
    FrameLayout clearAllLayout = (FrameLayout) rootView;

    return new ClearAllMenuItemLayoutBinding((FrameLayout) rootView, clearAllLayout);
  }
}
