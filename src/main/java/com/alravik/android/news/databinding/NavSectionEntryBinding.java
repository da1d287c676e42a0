/*
 * Wraps the nav_section_entry layout, whose root is itself a single TextView, so the one field and
 * the root are the same object. bind needs no id lookup; it only checks for null and casts.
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

public final class NavSectionEntryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView navSectionTextview;

  private NavSectionEntryBinding(@NonNull TextView rootView, @NonNull TextView navSectionTextview) {
    this.rootView = rootView;
    this.navSectionTextview = navSectionTextview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavSectionEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavSectionEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_section_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavSectionEntryBinding bind(@NonNull View rootView) {
    // Casting null to TextView succeeds in Java, so without this check a null root would be stored
    // in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the TextView, so navSectionTextview and getRoot() return the same instance. A
    // root of another type throws ClassCastException here.
    TextView navSectionTextview = (TextView) rootView;

    return new NavSectionEntryBinding((TextView) rootView, navSectionTextview);
  }
}
