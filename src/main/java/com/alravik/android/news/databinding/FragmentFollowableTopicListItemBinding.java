/*
 * Exposes the five views of one followable topic row: expand indicator, topic text, team logo,
 * unfollow button and group label. It also holds three bindable values: an item listener, a
 * FollowableTopicConfig and an event. The setters are abstract and the getters return the
 * protected fields. The inflate and bind overloads resolve through ViewDataBinding with
 * R.layout.fragment_followable_topic_list_item.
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
 * Data-binding base for one followable topic row.
 */
public abstract class FragmentFollowableTopicListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView expandedIndicator;

  @NonNull
  public final android.widget.TextView followTopic;

  @NonNull
  public final com.alravik.android.common.ui.view.GlideImageView givTeamLogo;

  @NonNull
  public final android.widget.ImageButton ibUnfollowTopic;

  @NonNull
  public final android.widget.TextView topicGroup;

  /**
   * Listener for this row; like the other bindable fields, it stays null until a subclass setter
   * stores it.
   */
  @Bindable
  protected com.alravik.android.news.features.profile_topics.FollowableTopicAdapter.ItemListener mItemListener;

  /**
   * The row's topic configuration, returned exactly as stored by getFollowableTopicConfig.
   */
  @Bindable
  protected com.alravik.android.configuration.entities.FollowableTopicConfig mFollowableTopicConfig;

  /**
   * Event value paired with the item listener; its type is nested in ItemListener.
   */
  @Bindable
  protected com.alravik.android.news.features.profile_topics.FollowableTopicAdapter.ItemListener.Event mEvent;

  /**
   * Each view is stored once in a final field, so one binding keeps the same row views for its
   * lifetime.
   */
  protected FragmentFollowableTopicListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView expandedIndicator,
      android.widget.TextView followTopic,
      com.alravik.android.common.ui.view.GlideImageView givTeamLogo,
      android.widget.ImageButton ibUnfollowTopic,
      android.widget.TextView topicGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandedIndicator = expandedIndicator;
    this.followTopic = followTopic;
    this.givTeamLogo = givTeamLogo;
    this.ibUnfollowTopic = ibUnfollowTopic;
    this.topicGroup = topicGroup;
  }

  /**
   * Abstract; a concrete binding decides how the listener is stored.
   */
  public abstract void setItemListener(@Nullable com.alravik.android.news.features.profile_topics.FollowableTopicAdapter.ItemListener itemListener);

  @Nullable
  public com.alravik.android.news.features.profile_topics.FollowableTopicAdapter.ItemListener getItemListener() {
    return mItemListener;
  }

  /**
   * Abstract like the other setters; getFollowableTopicConfig returns whatever it stored, null
   * included.
   */
  public abstract void setFollowableTopicConfig(@Nullable com.alravik.android.configuration.entities.FollowableTopicConfig followableTopicConfig);

  @Nullable
  public com.alravik.android.configuration.entities.FollowableTopicConfig getFollowableTopicConfig() {
    return mFollowableTopicConfig;
  }

  public abstract void setEvent(@Nullable com.alravik.android.news.features.profile_topics.FollowableTopicAdapter.ItemListener.Event event);

  @Nullable
  public com.alravik.android.news.features.profile_topics.FollowableTopicAdapter.ItemListener.Event getEvent() {
    return mEvent;
  }

  /**
   * No observable fields are bound, so no field change asks for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Uses DataBindingUtil's default component, null unless one was set. The row is added to root
   * only when attachToRoot is true.
   */
  @NonNull
  public static FragmentFollowableTopicListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to inflateInternal unchanged, and null is accepted.
   */
  @NonNull
  @Deprecated
  public static FragmentFollowableTopicListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFollowableTopicListItemBinding>inflateInternal(inflater, R.layout.fragment_followable_topic_list_item, root, attachToRoot, component);
  }

  /**
   * With no parent, LayoutInflater ignores the row root's layout_ attributes, and the caller must
   * add getRoot() itself.
   */
  @NonNull
  public static FragmentFollowableTopicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowableTopicListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFollowableTopicListItemBinding>inflateInternal(inflater, R.layout.fragment_followable_topic_list_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_followable_topic_list_item layout.
   */
  public static FragmentFollowableTopicListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFollowableTopicListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding type.
    return (FragmentFollowableTopicListItemBinding)bind(component, view, R.layout.fragment_followable_topic_list_item);
  }
}
