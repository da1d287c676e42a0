/*
 * Wraps the nav_section_expand layout, whose only view is a TextView root that doubles as
 * navSectionTextview. Both inflate paths end in bind, which checks for null and casts instead of
 * searching for ids.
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

public final class NavSectionExpandBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView navSectionTextview;

  private NavSectionExpandBinding(@NonNull TextView rootView,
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
  public static NavSectionExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavSectionExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching happens in the next step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nav_section_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavSectionExpandBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this explicit check is the only guard against a null root
    // being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field aliases the root rather than a child. A different root type throws
    // ClassCastException.
    TextView navSectionTextview = (TextView) rootView;

    return new NavSectionExpandBinding((TextView) rootView, navSectionTextview);
  }
}
