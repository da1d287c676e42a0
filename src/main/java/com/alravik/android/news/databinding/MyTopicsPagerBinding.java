/*
 * Binds the topics pager layout, which holds a ViewPager2 and its TabLayout. Creation goes from
 * inflate to bind, which requires both children to be found under the root before the holder is
 * built.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alravik.android.news.R;
import com.google.android.material.tabs.TabLayout;

public final class MyTopicsPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 topicsPager;

  @NonNull
  public final TabLayout topicsTabs;

  private MyTopicsPagerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 topicsPager,
      @NonNull TabLayout topicsTabs) {
    this.rootView = rootView;
    this.topicsPager = topicsPager;
    this.topicsTabs = topicsTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTopicsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and does no attaching, so the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTopicsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_topics_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTopicsPagerBinding bind(@NonNull View rootView) {
    // Each required child must exist; otherwise the missing ID is reported.
    int id;
    // The pager is looked up before the tabs, so when both are missing the pager's ID is the one
    // reported.
    missingId: {
      id = R.id.topics_pager;
      ViewPager2 topicsPager = ViewBindings.findChildViewById(rootView, id);
      if (topicsPager == null) {
        break missingId;
      }

      id = R.id.topics_tabs;
      TabLayout topicsTabs = ViewBindings.findChildViewById(rootView, id);
      if (topicsTabs == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed, so a root that is not a LinearLayout
      // fails here and not with the missing-view message.
      return new MyTopicsPagerBinding((LinearLayout) rootView, topicsPager, topicsTabs);
    }
    // id is always assigned at this point because every break follows an assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
