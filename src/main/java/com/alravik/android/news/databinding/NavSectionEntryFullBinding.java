/*
 * Gives typed access to the nav_section_entry_full layout, whose root view is one TextView that
 * also serves as the navSectionTextview field. Both inflate overloads go through bind, which
 * checks only that a view was supplied and then casts it.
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

public final class NavSectionEntryFullBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView navSectionTextview;

  private NavSectionEntryFullBinding(@NonNull TextView rootView,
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
  public static NavSectionEntryFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavSectionEntryFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_section_entry_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavSectionEntryFullBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what stops a null root from being stored in
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is done because the field aliases the root. A root that is not a TextView
    // fails here with ClassCastException.
    TextView navSectionTextview = (TextView) rootView;

    return new NavSectionEntryFullBinding((TextView) rootView, navSectionTextview);
  }
}
