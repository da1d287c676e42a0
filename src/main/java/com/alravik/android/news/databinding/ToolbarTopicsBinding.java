/*
 * Binds a toolbar layout whose root is a Toolbar, exposed as both rootView and toolbar. It
 * contains a FollowTopicButton and an ElipsizingTextView2 title. bind finds the button, casts the
 * root, then finds the title, and builds the instance only when both lookups succeed. On a miss,
 * the last assigned id is named in the NullPointerException.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.ElipsizingTextView2;
import com.alravik.android.news.features.base.view.FollowTopicButton;

public final class ToolbarTopicsBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final FollowTopicButton followTopicButton;

  /**
   * The same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ElipsizingTextView2 toolbarTitle;

  private ToolbarTopicsBinding(@NonNull final Toolbar rootView,
      @NonNull final FollowTopicButton followTopicButton, @NonNull final Toolbar toolbar,
      @NonNull final ElipsizingTextView2 toolbarTitle) {
    this.rootView = rootView;
    this.followTopicButton = followTopicButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since the view is added to it here.
    View root = inflater.inflate(R.layout.toolbar_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTopicsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a break reports the missing one.
    int id;
    missingId: {
      id = R.id.follow_topic_button;
      // The type is inferred from the assignment, so a view of another class under this ID throws
      // a ClassCastException.
      FollowTopicButton followTopicButton = ViewBindings.findChildViewById(rootView, id);
      if (followTopicButton == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById only searches below the root, so the Toolbar root is cast
      // instead. This step cannot break out, and a non-Toolbar root throws only after the button
      // lookup has succeeded.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_title;
      // With the button found but the title missing, id now holds R.id.toolbar_title, so the
      // message names toolbar_title.
      ElipsizingTextView2 toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarTopicsBinding((Toolbar) rootView, followTopicButton, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
