/*
 * Gives typed access to the followable topic list's ExpandableListView and to the included
 * create-account prompt, held as a nested binding. It stores one bindable listener. The inflate
 * and bind overloads resolve through ViewDataBinding with R.layout.fragment_followable_topic_list.
 * FragmentFollowableTopicListBindingImpl supplies setFollowableTopicListListener and keeps the
 * nested binding in step with this one.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alravik.android.news.R;

/**
 * Data-binding base for the followable topic list with its create-account bottom sheet.
 */
public abstract class FragmentFollowableTopicListBinding extends ViewDataBinding {
  /**
   * This is the binding of the included create_account_cta layout, not a plain view. Its listener
   * and event values are set through its own setters.
   */
  @NonNull
  public final com.alravik.android.news.databinding.CreateAccountCtaBinding bottomSheet;

  @NonNull
  public final android.widget.ExpandableListView elvFollowableTopicsList;

  /**
   * Read when the close button is clicked. It is null until setFollowableTopicListListener runs,
   * and until then clicks do nothing.
   */
  @Bindable
  protected com.alravik.android.news.features.profile_topics.FollowableTopicListFragment.FollowableTopicListListener mFollowableTopicListListener;

  protected FragmentFollowableTopicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.alravik.android.news.databinding.CreateAccountCtaBinding bottomSheet,
      android.widget.ExpandableListView elvFollowableTopicsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.elvFollowableTopicsList = elvFollowableTopicsList;
  }

  /**
   * FragmentFollowableTopicListBindingImpl implements this by storing the value, setting dirty bit
   * 0x1, notifying property 5 and requesting a rebind.
   */
  public abstract void setFollowableTopicListListener(@Nullable com.alravik.android.news.features.profile_topics.FollowableTopicListFragment.FollowableTopicListListener followableTopicListListener);

  @Nullable
  public com.alravik.android.news.features.profile_topics.FollowableTopicListFragment.FollowableTopicListListener getFollowableTopicListListener() {
    return mFollowableTopicListListener;
  }

  /**
   * Uses DataBindingUtil's default component, null unless one was set. The view is attached to
   * root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentFollowableTopicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowableTopicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFollowableTopicListBinding>inflateInternal(inflater, R.layout.fragment_followable_topic_list, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must add getRoot() to the hierarchy.
   */
  @NonNull
  public static FragmentFollowableTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowableTopicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFollowableTopicListBinding>inflateInternal(inflater, R.layout.fragment_followable_topic_list, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_followable_topic_list layout.
   */
  public static FragmentFollowableTopicListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFollowableTopicListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFollowableTopicListBinding)bind(component, view, R.layout.fragment_followable_topic_list);
  }
}
