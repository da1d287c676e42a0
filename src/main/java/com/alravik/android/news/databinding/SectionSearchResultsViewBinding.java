/*
 * Binds the section_search_results_view layout, whose LinearLayout root must hold a RecyclerView
 * under the id section_tabs_recycler. Both inflate overloads end in bind, which returns a binding
 * with the root and the list, or throws a NullPointerException naming the id when the list is
 * absent.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class SectionSearchResultsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView sectionTabsRecycler;

  private SectionSearchResultsViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView sectionTabsRecycler) {
    this.rootView = rootView;
    this.sectionTabsRecycler = sectionTabsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSearchResultsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSearchResultsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_search_results_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSearchResultsViewBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      // The search covers views below the root, so a root that itself carries this id is not
      // found.
      id = R.id.section_tabs_recycler;
      RecyclerView sectionTabsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sectionTabsRecycler == null) {
        break missingId;
      }

      // Reached only after the lookup succeeded. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new SectionSearchResultsViewBinding((LinearLayout) rootView, sectionTabsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
