/*
 * Binds the hero page layout: a FrameLayout root holding a ViewPager2, a frame around the tabs and
 * a Material TabLayout. inflate creates the tree and calls bind. bind fetches the three children
 * by ID in the order pager, tab frame, tab layout, and throws a NullPointerException naming the
 * first absent one. The class only holds references, and nothing here connects the tabs to the
 * pager.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alravik.android.news.R;
import com.google.android.material.tabs.TabLayout;

public final class HeroPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final FrameLayout tabFrame;

  @NonNull
  public final TabLayout tabLayout;

  private HeroPageBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 pager,
      @NonNull FrameLayout tabFrame, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabFrame = tabFrame;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeroPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hero_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeroPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step overwrites id before its lookup, so after a break it names exactly the view that
    // was not found, for example tab_layout when only that one is missing.
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_frame;
      FrameLayout tabFrame = ViewBindings.findChildViewById(rootView, id);
      if (tabFrame == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new HeroPageBinding((FrameLayout) rootView, pager, tabFrame, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
