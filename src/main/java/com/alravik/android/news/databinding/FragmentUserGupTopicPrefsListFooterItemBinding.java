/*
 * Gives typed access to the followed-topics footer layout: one view, footerText, plus two bindable
 * values, a footer listener and a footer item. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the footer layout id, and the
 * shorter overloads only add DataBindingUtil.getDefaultComponent(). A concrete subclass supplies
 * setListener and setFooter. The getters return the protected fields those setters fill, so each
 * getter gives null until its setter has run.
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
 * Data-binding base for the followed-topics list footer.
 */
public abstract class FragmentUserGupTopicPrefsListFooterItemBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so code holding the binding reaches the view
   * directly on every rebind instead of searching the hierarchy.
   */
  @NonNull
  public final com.alravik.android.common.ui.view.UnderlineTagTextView footerText;

  /**
   * Protected rather than private so the subclass setter can store the value. It stays null until
   * setListener runs.
   */
  @Bindable
  protected com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter.ViewHolder.FooterHolder.FooterListener mListener;

  @Bindable
  protected com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter.ItemType.FooterItemType mFooter;

  /**
   * The subclass passes the view it found in the inflated layout, and _localFieldCount goes
   * unchanged to ViewDataBinding.
   */
  protected FragmentUserGupTopicPrefsListFooterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.alravik.android.common.ui.view.UnderlineTagTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerText = footerText;
  }

  public abstract void setListener(@Nullable com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter.ViewHolder.FooterHolder.FooterListener listener);

  @Nullable
  public com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter.ViewHolder.FooterHolder.FooterListener getListener() {
    return mListener;
  }

  public abstract void setFooter(@Nullable com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter.ItemType.FooterItemType footer);

  @Nullable
  public com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter.ItemType.FooterItemType getFooter() {
    return mFooter;
  }

  /**
   * No observable fields are bound, so no field change asks for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned root view is
   * not yet added to it, as with LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentUserGupTopicPrefsListFooterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserGupTopicPrefsListFooterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserGupTopicPrefsListFooterItemBinding>inflateInternal(inflater, R.layout.fragment_user_gup_topic_prefs_list_footer_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserGupTopicPrefsListFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserGupTopicPrefsListFooterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserGupTopicPrefsListFooterItemBinding>inflateInternal(inflater, R.layout.fragment_user_gup_topic_prefs_list_footer_item, null, false, component);
  }

  /**
   * The layout id passed to bind is fixed, so the view given here is expected to be the root of an
   * inflated footer layout.
   */
  public static FragmentUserGupTopicPrefsListFooterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserGupTopicPrefsListFooterItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserGupTopicPrefsListFooterItemBinding)bind(component, view, R.layout.fragment_user_gup_topic_prefs_list_footer_item);
  }
}
