/*
 * Inflates the item_front_header_ys layout, or wraps one inflated elsewhere, and keeps direct
 * references to its root and five named child views so callers skip repeated lookups. Both inflate
 * overloads end in bind, which finds each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The root LinearLayout is exposed twice,
 * through getRoot and through frontSectionHeaderItem. The private constructor sets every reference
 * once as final, so a binding stays tied to one view tree.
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

import com.alravik.android.common.ui.view.ModuleDivider;
import com.alravik.android.news.R;
import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("all")
public final class ItemFrontHeaderYsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ModuleDivider divider;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout frontSectionHeaderItem;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView manageBtn;

  @NonNull
  public final LinearLayout sstsMoreHeader;

  @NonNull
  public final TabLayout stickyHeaderTabLayout;

  private ItemFrontHeaderYsBinding(@NonNull LinearLayout rootView, @NonNull ModuleDivider divider,
      @NonNull LinearLayout frontSectionHeaderItem, @NonNull TextView headerTitle,
      @NonNull TextView manageBtn, @NonNull LinearLayout sstsMoreHeader,
      @NonNull TabLayout stickyHeaderTabLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.frontSectionHeaderItem = frontSectionHeaderItem;
    this.headerTitle = headerTitle;
    this.manageBtn = manageBtn;
    this.sstsMoreHeader = sstsMoreHeader;
    this.stickyHeaderTabLayout = stickyHeaderTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrontHeaderYsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrontHeaderYsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the call returns this layout's own root rather than parent,
    // while parent still supplies LayoutParams; attaching is then done by hand. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_front_header_ys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrontHeaderYsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first miss, so the message names only one view: with both manage_btn and
    // sticky_header_tab_layout absent, id still equals R.id.manage_btn when the block exits.
    missingId: {
      id = R.id.divider;
      ModuleDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated root is not a LinearLayout, and it
      // runs only after divider was found.
      LinearLayout frontSectionHeaderItem = (LinearLayout) rootView;

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.manage_btn;
      TextView manageBtn = ViewBindings.findChildViewById(rootView, id);
      if (manageBtn == null) {
        break missingId;
      }

      id = R.id.ssts_more_header;
      LinearLayout sstsMoreHeader = ViewBindings.findChildViewById(rootView, id);
      if (sstsMoreHeader == null) {
        break missingId;
      }

      id = R.id.sticky_header_tab_layout;
      TabLayout stickyHeaderTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeaderTabLayout == null) {
        break missingId;
      }

      return new ItemFrontHeaderYsBinding((LinearLayout) rootView, divider, frontSectionHeaderItem,
          headerTitle, manageBtn, sstsMoreHeader, stickyHeaderTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
