/*
 * Binds the nav_section_entry_full_with_subhead layout, a LinearLayout root with a main and a
 * secondary TextView. Both inflate overloads end in bind. bind resolves the sub-textview id before
 * the main one and throws a NullPointerException naming the first id not found. A returned binding
 * therefore always holds both views.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class NavSectionEntryFullWithSubheadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView navSectionSubTextview;

  @NonNull
  public final TextView navSectionTextview;

  private NavSectionEntryFullWithSubheadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView navSectionSubTextview, @NonNull TextView navSectionTextview) {
    this.rootView = rootView;
    this.navSectionSubTextview = navSectionSubTextview;
    this.navSectionTextview = navSectionTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavSectionEntryFullWithSubheadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavSectionEntryFullWithSubheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only lets the inflater build layout parameters for
    // the root. The explicit addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_section_entry_full_with_subhead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavSectionEntryFullWithSubheadBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its value survives a break and identifies the missing
    // view.
    int id;
    missingId: {
      // Lookups run in this order, so if both TextViews are absent the error names
      // nav_section_sub_textview, the first one checked.
      id = R.id.nav_section_sub_textview;
      TextView navSectionSubTextview = ViewBindings.findChildViewById(rootView, id);
      if (navSectionSubTextview == null) {
        break missingId;
      }

      id = R.id.nav_section_textview;
      TextView navSectionTextview = ViewBindings.findChildViewById(rootView, id);
      if (navSectionTextview == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new NavSectionEntryFullWithSubheadBinding((LinearLayout) rootView,
          navSectionSubTextview, navSectionTextview);
    }
    // Reached only by a break; converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
