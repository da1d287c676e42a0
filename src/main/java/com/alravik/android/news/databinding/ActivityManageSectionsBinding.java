/*
 * Binds activity_manage_sections, a LinearLayout root with a ManageSectionsView, an outer
 * FrameLayout container, a toolbar and its title. inflate builds the views and passes them to
 * bind. bind finds the four children by ID in order and throws on the first one absent.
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
import com.alravik.android.news.features.yoursections.ManageSectionsView;

public final class ActivityManageSectionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ManageSectionsView manageSectionsView;

  @NonNull
  public final FrameLayout outerContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityManageSectionsBinding(@NonNull LinearLayout rootView,
      @NonNull ManageSectionsView manageSectionsView, @NonNull FrameLayout outerContainer,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.manageSectionsView = manageSectionsView;
    this.outerContainer = outerContainer;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, so root is always the layout's top view, which bind
    // must receive. parent only informs its layout params.
    View root = inflater.inflate(R.layout.activity_manage_sections, parent, false);
    // If attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageSectionsBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it at the ID that failed. Views are
    // checked in the order manageSectionsView, outerContainer, toolbar, toolbarTitle.
    missingId: {
      id = R.id.manage_sections_view;
      // A view found under this ID but of a class other than ManageSectionsView throws
      // ClassCastException on assignment instead of reaching the missing-view path.
      ManageSectionsView manageSectionsView = ViewBindings.findChildViewById(rootView, id);
      if (manageSectionsView == null) {
        break missingId;
      }

      id = R.id.outer_container;
      FrameLayout outerContainer = ViewBindings.findChildViewById(rootView, id);
      if (outerContainer == null) {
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

      return new ActivityManageSectionsBinding((LinearLayout) rootView, manageSectionsView,
          outerContainer, toolbar, toolbarTitle);
    }
    // getResourceName converts the numeric id into a resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
