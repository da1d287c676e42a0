/*
 * Binds the manage_publications_publications_view layout to typed fields. The inflate overloads
 * inflate the layout without attaching it, optionally add it to a parent, and then pass the root
 * to bind. bind looks up the divider, the ToggleableViewPager, the TabLayout and the header
 * TextView under that root. It either returns a binding that holds all four plus the LinearLayout
 * root, or throws a NullPointerException naming the first id it could not find.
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
import com.alravik.android.news.features.base.ToggleableViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ManagePublicationsPublicationsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ToggleableViewPager publicationsPager;

  @NonNull
  public final TabLayout publicationsTabLayout;

  @NonNull
  public final TextView txtPublicationsHeader;

  /**
   * Private, so instances come only from bind, and only after every required view has been found.
   */
  private ManagePublicationsPublicationsViewBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull ToggleableViewPager publicationsPager,
      @NonNull TabLayout publicationsTabLayout, @NonNull TextView txtPublicationsHeader) {
    this.rootView = rootView;
    this.divider = divider;
    this.publicationsPager = publicationsPager;
    this.publicationsTabLayout = publicationsTabLayout;
    this.txtPublicationsHeader = txtPublicationsHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagePublicationsPublicationsViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagePublicationsPublicationsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply the root's layout params.
    // Attaching is left to addView below, which throws a NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.manage_publications_publications_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagePublicationsPublicationsViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.divider;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.publications_pager;
      ToggleableViewPager publicationsPager = ViewBindings.findChildViewById(rootView, id);
      if (publicationsPager == null) {
        break missingId;
      }

      id = R.id.publications_tab_layout;
      TabLayout publicationsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicationsTabLayout == null) {
        break missingId;
      }

      id = R.id.txt_publications_header;
      TextView txtPublicationsHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtPublicationsHeader == null) {
        break missingId;
      }

      return new ManagePublicationsPublicationsViewBinding((LinearLayout) rootView, divider,
          publicationsPager, publicationsTabLayout, txtPublicationsHeader);
    }
    // Reached only by a break. If both the tab layout and the header are missing, the lookups stop
    // at the tab layout, so its resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
