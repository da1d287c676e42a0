/*
 * Binds one recents_ribbon_entry layout: a LinearLayout root holding a highlight view and a text
 * view. inflate creates the tree and bind resolves the children, reusing the root itself as the
 * recentSectionLayout field. A missing child makes bind throw a NullPointerException that names
 * its id.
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

public final class RecentsRibbonEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the layout can use any view class for this id.
   */
  @NonNull
  public final View recentSectionHighlight;

  /**
   * Not a child: bind sets it to the root, so it and getRoot are the same object.
   */
  @NonNull
  public final LinearLayout recentSectionLayout;

  @NonNull
  public final TextView recentsRibbonTextview;

  private RecentsRibbonEntryBinding(@NonNull LinearLayout rootView,
      @NonNull View recentSectionHighlight, @NonNull LinearLayout recentSectionLayout,
      @NonNull TextView recentsRibbonTextview) {
    this.rootView = rootView;
    this.recentSectionHighlight = recentSectionHighlight;
    this.recentSectionLayout = recentSectionLayout;
    this.recentsRibbonTextview = recentsRibbonTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentsRibbonEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentsRibbonEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView below does it when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recents_ribbon_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentsRibbonEntryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recent_section_highlight;
      View recentSectionHighlight = ViewBindings.findChildViewById(rootView, id);
      if (recentSectionHighlight == null) {
        break missingId;
      }

      // This cast sits between the two lookups: a non-LinearLayout root with a missing highlight
      // reports the missing view first, but with the highlight present it throws
      // ClassCastException here.
      LinearLayout recentSectionLayout = (LinearLayout) rootView;

      id = R.id.recents_ribbon_textview;
      TextView recentsRibbonTextview = ViewBindings.findChildViewById(rootView, id);
      if (recentsRibbonTextview == null) {
        break missingId;
      }

      return new RecentsRibbonEntryBinding((LinearLayout) rootView, recentSectionHighlight,
          recentSectionLayout, recentsRibbonTextview);
    }
    // id holds the failed lookup, either recent_section_highlight or recents_ribbon_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
