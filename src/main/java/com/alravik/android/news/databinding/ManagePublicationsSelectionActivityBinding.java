/*
 * Binds the manage_publications_selection_activity layout, whose LinearLayout root must contain an
 * outer FrameLayout, a PublicationsView, a Toolbar and the toolbar's title TextView. inflate
 * inflates the layout without attaching it, optionally adds the root to the given parent, and
 * delegates to bind. bind resolves the four views in that order and either builds the binding or
 * throws a NullPointerException naming the first absent id.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.manage_publications.PublicationsView;

public final class ManagePublicationsSelectionActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout outerContainer;

  @NonNull
  public final PublicationsView publicationsView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; bind is the only caller, and it passes each view only after its lookup returned
   * non-null.
   */
  private ManagePublicationsSelectionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout outerContainer, @NonNull PublicationsView publicationsView,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.outerContainer = outerContainer;
    this.publicationsView = publicationsView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagePublicationsSelectionActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no parent-based layout params for the root and never
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagePublicationsSelectionActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manage_publications_selection_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagePublicationsSelectionActivityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.outer_container;
      FrameLayout outerContainer = ViewBindings.findChildViewById(rootView, id);
      if (outerContainer == null) {
        break missingId;
      }

      id = R.id.publications_view;
      // The lookup is assigned straight to PublicationsView, so a view with this id of another
      // class throws ClassCastException rather than reaching the missing-view path.
      PublicationsView publicationsView = ViewBindings.findChildViewById(rootView, id);
      if (publicationsView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new ManagePublicationsSelectionActivityBinding((LinearLayout) rootView, outerContainer,
          publicationsView, toolbar, toolbarTitle);
    }
    // id holds the lookup that ran last, which is the one that failed. getResourceName turns it
    // into a readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
