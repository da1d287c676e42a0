/*
 * Exposes the suggestedLink view, an UnderlineTagTextView, of the empty-state layout, with no
 * bindable variables. Every inflate and bind overload resolves through ViewDataBinding with
 * R.layout.fragment_user_gup_topic_prefs_empty. FragmentUserGupTopicPrefsListBinding reaches this
 * binding through its iEmptyTopicList field.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alravik.android.news.R;

/**
 * Data-binding base for the empty state of the followed-topics list.
 */
public abstract class FragmentUserGupTopicPrefsEmptyBinding extends ViewDataBinding {
  /**
   * Set once from the constructor; no variable binds to it, so its text and listeners come from
   * code that holds this binding.
   */
  @NonNull
  public final com.alravik.android.common.ui.view.UnderlineTagTextView suggestedLink;

  protected FragmentUserGupTopicPrefsEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.alravik.android.common.ui.view.UnderlineTagTextView suggestedLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.suggestedLink = suggestedLink;
  }

  /**
   * The view is added to root only when attachToRoot is true. The component is DataBindingUtil's
   * default, null unless one was set.
   */
  @NonNull
  public static FragmentUserGupTopicPrefsEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserGupTopicPrefsEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserGupTopicPrefsEmptyBinding>inflateInternal(inflater, R.layout.fragment_user_gup_topic_prefs_empty, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller attaches getRoot().
   */
  @NonNull
  public static FragmentUserGupTopicPrefsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserGupTopicPrefsEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserGupTopicPrefsEmptyBinding>inflateInternal(inflater, R.layout.fragment_user_gup_topic_prefs_empty, null, false, component);
  }

  /**
   * The view must be the root of an inflated empty-state layout.
   */
  public static FragmentUserGupTopicPrefsEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserGupTopicPrefsEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserGupTopicPrefsEmptyBinding)bind(component, view, R.layout.fragment_user_gup_topic_prefs_empty);
  }
}
