/*
 * Binds the front header layout, whose root is itself the TabLayout, so there are no children to
 * look up. bind only checks for null and casts the root, then stores it twice.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;
import com.google.android.material.tabs.TabLayout;

public final class ItemFrontHeaderBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  /**
   * Refers to the same TabLayout as rootView.
   */
  @NonNull
  public final TabLayout tabsTabLayout;

  private ItemFrontHeaderBinding(@NonNull TabLayout rootView,
      @NonNull TabLayout tabsTabLayout) {
    this.rootView = rootView;
    this.tabsTabLayout = tabsTabLayout;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrontHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrontHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_front_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrontHeaderBinding bind(@NonNull View rootView) {
    // This null check runs at runtime despite the @NonNull annotation, giving a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TabLayout.
    TabLayout tabsTabLayout = (TabLayout) rootView;

    return new ItemFrontHeaderBinding((TabLayout) rootView, tabsTabLayout);
  }
}
