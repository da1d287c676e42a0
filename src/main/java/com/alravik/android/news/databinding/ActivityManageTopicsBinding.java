/*
 * Binds activity_manage_topics, a LinearLayout root holding a ManageTopicsView under the field
 * followedTopicsView, plus a toolbar and its title. inflate produces the tree and hands it to
 * bind. bind resolves the three children by ID and throws if any is missing.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.my_topics.ManageTopicsView;

public final class ActivityManageTopicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ManageTopicsView followedTopicsView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityManageTopicsBinding(@NonNull LinearLayout rootView,
      @NonNull ManageTopicsView followedTopicsView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.followedTopicsView = followedTopicsView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root that bind expects rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_manage_topics, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageTopicsBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the ID just tried. For example, if only toolbar_title is absent, the
    // first two lookups pass and id ends as R.id.toolbar_title.
    missingId: {
      // The field name differs from the view class: the ID followed_topics_view maps to a
      // ManageTopicsView.
      id = R.id.followed_topics_view;
      ManageTopicsView followedTopicsView = ViewBindings.findChildViewById(rootView, id);
      if (followedTopicsView == null) {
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

      // Requires the root to be a LinearLayout, else the cast throws ClassCastException.
      return new ActivityManageTopicsBinding((LinearLayout) rootView, followedTopicsView, toolbar,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
