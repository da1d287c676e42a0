/*
 * Binds the section_your_topics_tabs layout, whose root is itself a TabLayout. bind checks the
 * root for null and casts it, so getRoot and tabsTabLayout return one and the same TabLayout.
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

public final class SectionYourTopicsTabsBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  @NonNull
  public final TabLayout tabsTabLayout;

  private SectionYourTopicsTabsBinding(@NonNull TabLayout rootView,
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
  public static SectionYourTopicsTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionYourTopicsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching returns the TabLayout root itself. Attaching below requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.section_your_topics_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionYourTopicsTabsBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass through both casts and give null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the field instead of being searched for. A root that is not a
    // TabLayout throws ClassCastException.
    TabLayout tabsTabLayout = (TabLayout) rootView;

    return new SectionYourTopicsTabsBinding((TabLayout) rootView, tabsTabLayout);
  }
}
