/*
 * Maps the nav_section_entry_marketplace layout, a lone TextView root, to a binding whose
 * navSectionTextview field and root are the same view. bind performs no id lookup, only a null
 * check and a cast.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

public final class NavSectionEntryMarketplaceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView navSectionTextview;

  private NavSectionEntryMarketplaceBinding(@NonNull TextView rootView,
      @NonNull TextView navSectionTextview) {
    this.rootView = rootView;
    this.navSectionTextview = navSectionTextview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavSectionEntryMarketplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavSectionEntryMarketplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_section_entry_marketplace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavSectionEntryMarketplaceBinding bind(@NonNull View rootView) {
    // Casting null never throws, so without this check a null root would pass the cast silently
    // and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView navSectionTextview = (TextView) rootView;

    // Both constructor arguments are the same object. A root that is not a TextView has already
    // failed at the cast above.
    return new NavSectionEntryMarketplaceBinding((TextView) rootView, navSectionTextview);
  }
}
