/*
 * Gives typed access to one followed-topic row: a logo view, a remove-topic image and two bindable
 * values, the topic item and the row's topic listener. All static inflate and bind overloads go to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the row layout id, and the short
 * ones add DataBindingUtil.getDefaultComponent(). A subclass implements both setters, and the
 * getters only read the fields those setters fill. Unlike the header and footer bases, this class
 * does not override onFieldChange.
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
 * Data-binding base for one followed topic row.
 */
public abstract class FragmentUserGupTopicPrefsListItemBinding extends ViewDataBinding {
  /**
   * Logo view of the row, public and final so code holding the binding reaches it without a
   * lookup.
   */
  @NonNull
  public final com.alravik.android.common.ui.view.GlideImageView givTeamLogo;

  /**
   * Remove control for the row. It is exposed the same way, so a click listener can be set on it
   * directly.
   */
  @NonNull
  public final android.widget.ImageView removeTopic;

  /**
   * Stays null until setTopicListListener runs. It is protected so the subclass setter can write
   * it.
   */
  @Bindable
  protected com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter.ViewHolder.TopicHolder.TopicListener mTopicListListener;

  @Bindable
  protected com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter.ItemType.TopicItemType mTopic;

  /**
   * View arguments arrive in field order, logo first and then the remove control; swapping them
   * would fail only at the subclass's casts.
   */
  protected FragmentUserGupTopicPrefsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.alravik.android.common.ui.view.GlideImageView givTeamLogo,
      android.widget.ImageView removeTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.givTeamLogo = givTeamLogo;
    this.removeTopic = removeTopic;
  }

  public abstract void setTopicListListener(@Nullable com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter.ViewHolder.TopicHolder.TopicListener topicListListener);

  @Nullable
  public com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter.ViewHolder.TopicHolder.TopicListener getTopicListListener() {
    return mTopicListListener;
  }

  public abstract void setTopic(@Nullable com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter.ItemType.TopicItemType topic);

  @Nullable
  public com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter.ItemType.TopicItemType getTopic() {
    return mTopic;
  }

  /**
   * When attachToRoot is false, the parent supplies only layout parameters and the caller must add
   * the row itself.
   */
  @NonNull
  public static FragmentUserGupTopicPrefsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserGupTopicPrefsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserGupTopicPrefsListItemBinding>inflateInternal(inflater, R.layout.fragment_user_gup_topic_prefs_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserGupTopicPrefsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserGupTopicPrefsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserGupTopicPrefsListItemBinding>inflateInternal(inflater, R.layout.fragment_user_gup_topic_prefs_list_item, null, false, component);
  }

  /**
   * The layout id is fixed, so the view must be the root of a row inflated from this layout.
   */
  public static FragmentUserGupTopicPrefsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserGupTopicPrefsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserGupTopicPrefsListItemBinding)bind(component, view, R.layout.fragment_user_gup_topic_prefs_list_item);
  }
}
