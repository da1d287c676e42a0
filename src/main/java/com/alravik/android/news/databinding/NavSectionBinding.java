/*
 * Binds the nav_section layout, a FrameLayout root holding a RecyclerView and a divider view, to
 * typed fields. Both inflate overloads end in bind. bind looks up the two ids in order and throws
 * naming the first one that is missing, so an instance always carries both views.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class NavSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView sectionRecyclerView;

  /**
   * Typed as plain View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final View sectionVerticalDivider;

  private NavSectionBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView sectionRecyclerView, @NonNull View sectionVerticalDivider) {
    this.rootView = rootView;
    this.sectionRecyclerView = sectionRecyclerView;
    this.sectionVerticalDivider = sectionVerticalDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can derive the root's layout parameters. Attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nav_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavSectionBinding bind(@NonNull View rootView) {
    // id keeps the last id searched past the break, which is how the exception names the absent
    // view. For example, a missing divider leaves id at R.id.section_vertical_divider.
    int id;
    missingId: {
      id = R.id.section_recycler_view;
      RecyclerView sectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.section_vertical_divider;
      View sectionVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionVerticalDivider == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new NavSectionBinding((FrameLayout) rootView, sectionRecyclerView,
          sectionVerticalDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
