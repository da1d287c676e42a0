/*
 * Gives typed access to the followed-topics header layout through a single bindable header item,
 * with no views exposed by id. The static inflate and bind overloads all reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the header layout id, and the short
 * forms supply DataBindingUtil.getDefaultComponent(). A subclass implements setHeader, and
 * getHeader just reads back the protected field that setter fills.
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
 * Data-binding base for the followed-topics list header.
 */
public abstract class FragmentUserGupTopicPrefsListHeaderItemBinding extends ViewDataBinding {
  /**
   * Stays null until setHeader stores a value. It is protected so the subclass can write it.
   */
  @Bindable
  protected com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter.ItemType.HeaderItemType mHeader;

  /**
   * Takes no view arguments because the header layout exposes no view by id.
   */
  protected FragmentUserGupTopicPrefsListHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHeader(@Nullable com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter.ItemType.HeaderItemType header);

  @Nullable
  public com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter.ItemType.HeaderItemType getHeader() {
    return mHeader;
  }

  /**
   * No observable fields are bound, so no field change asks for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * With a null root nothing is attached and no parent layout parameters are applied to the
   * inflated view.
   */
  @NonNull
  public static FragmentUserGupTopicPrefsListHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserGupTopicPrefsListHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserGupTopicPrefsListHeaderItemBinding>inflateInternal(inflater, R.layout.fragment_user_gup_topic_prefs_list_header_item, root, attachToRoot, component);
  }

  /**
   * Same as the three-argument form with no parent, so the result is never attached.
   */
  @NonNull
  public static FragmentUserGupTopicPrefsListHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserGupTopicPrefsListHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserGupTopicPrefsListHeaderItemBinding>inflateInternal(inflater, R.layout.fragment_user_gup_topic_prefs_list_header_item, null, false, component);
  }

  /**
   * The layout id is fixed, so the view passed in is expected to come from the header layout.
   */
  public static FragmentUserGupTopicPrefsListHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserGupTopicPrefsListHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserGupTopicPrefsListHeaderItemBinding)bind(component, view, R.layout.fragment_user_gup_topic_prefs_list_header_item);
  }
}
