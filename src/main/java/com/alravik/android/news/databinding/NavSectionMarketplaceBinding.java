/*
 * Binds the nav_section_marketplace layout, a LinearLayout root containing a header TextView and a
 * RecyclerView. bind resolves the two children by id and throws with the name of the first absent
 * one. It then reuses the root itself as the marketplaceSection field. Both inflate overloads end
 * in bind.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class NavSectionMarketplaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView marketplaceHeaderTextview;

  @NonNull
  public final RecyclerView marketplaceRecyclerView;

  /**
   * Refers to the same LinearLayout as getRoot(), not to a child, so changes through either
   * reference affect the whole layout.
   */
  @NonNull
  public final LinearLayout marketplaceSection;

  private NavSectionMarketplaceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView marketplaceHeaderTextview,
      @NonNull RecyclerView marketplaceRecyclerView, @NonNull LinearLayout marketplaceSection) {
    this.rootView = rootView;
    this.marketplaceHeaderTextview = marketplaceHeaderTextview;
    this.marketplaceRecyclerView = marketplaceRecyclerView;
    this.marketplaceSection = marketplaceSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavSectionMarketplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavSectionMarketplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // without adding it. addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nav_section_marketplace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavSectionMarketplaceBinding bind(@NonNull View rootView) {
    // Holds the id being searched so that, after a break, the message names the missing view. For
    // example, an absent RecyclerView leaves it at R.id.marketplace_recycler_view.
    int id;
    missingId: {
      id = R.id.marketplace_header_textview;
      TextView marketplaceHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (marketplaceHeaderTextview == null) {
        break missingId;
      }

      id = R.id.marketplace_recycler_view;
      RecyclerView marketplaceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (marketplaceRecyclerView == null) {
        break missingId;
      }

      // No lookup happens for this field because the section is the root view, so it cannot be
      // missing once a LinearLayout root was supplied. A root of another type throws
      // ClassCastException here.
      LinearLayout marketplaceSection = (LinearLayout) rootView;

      return new NavSectionMarketplaceBinding((LinearLayout) rootView, marketplaceHeaderTextview,
          marketplaceRecyclerView, marketplaceSection);
    }
    // Runs only after a break; converts the numeric id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
