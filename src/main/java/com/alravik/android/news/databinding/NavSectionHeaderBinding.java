/*
 * Binds the nav_section_header layout, a FrameLayout root holding a highlight view and a TextView,
 * to typed fields. Inflation routes through bind, which looks up the highlight first and then the
 * text. It throws a NullPointerException naming the first id that is absent, so a returned binding
 * always has both views.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class NavSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain View, so only generic View operations such as visibility or background changes
   * are available without a cast.
   */
  @NonNull
  public final View navSectionHighlight;

  @NonNull
  public final TextView navSectionTextview;

  private NavSectionHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull View navSectionHighlight, @NonNull TextView navSectionTextview) {
    this.rootView = rootView;
    this.navSectionHighlight = navSectionHighlight;
    this.navSectionTextview = navSectionTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavSectionHeaderBinding bind(@NonNull View rootView) {
    // Keeps its value past a break so the exception can name the id just searched. For example, a
    // missing TextView leaves it at R.id.nav_section_textview.
    int id;
    missingId: {
      id = R.id.nav_section_highlight;
      View navSectionHighlight = ViewBindings.findChildViewById(rootView, id);
      if (navSectionHighlight == null) {
        break missingId;
      }

      id = R.id.nav_section_textview;
      TextView navSectionTextview = ViewBindings.findChildViewById(rootView, id);
      if (navSectionTextview == null) {
        break missingId;
      }

      // Assumes a FrameLayout root; any other root type throws ClassCastException here.
      return new NavSectionHeaderBinding((FrameLayout) rootView, navSectionHighlight,
          navSectionTextview);
    }
    // Reached only via break; turns the numeric id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
