/*
 * Exposes the followed-topics RecyclerView, its CoordinatorLayout and the included empty-state
 * binding. It also stores two nullable Boolean flags, isEmpty and isInitialized. The setters are
 * abstract while the getters return the protected fields. inflate and bind resolve through
 * ViewDataBinding with R.layout.fragment_user_gup_topic_prefs_list.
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
 * Data-binding base for the followed-topics list with its empty state.
 */
public abstract class FragmentUserGupTopicPrefsListBinding extends ViewDataBinding {
  /**
   * This is the binding of the included empty-state layout rather than a plain view; its
   * suggestedLink is reached through it.
   */
  @NonNull
  public final com.alravik.android.news.databinding.FragmentUserGupTopicPrefsEmptyBinding iEmptyTopicList;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout myCoordinatorLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSpTopicsList;

  /**
   * A boxed Boolean, so it has three states: true, false, and null before any setter runs.
   */
  @Bindable
  protected java.lang.Boolean mIsEmpty;

  /**
   * Also a nullable Boolean; getIsInitialized returns exactly what was stored, null included.
   */
  @Bindable
  protected java.lang.Boolean mIsInitialized;

  /**
   * Stores each view and the nested binding once in final fields.
   */
  protected FragmentUserGupTopicPrefsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.alravik.android.news.databinding.FragmentUserGupTopicPrefsEmptyBinding iEmptyTopicList,
      androidx.coordinatorlayout.widget.CoordinatorLayout myCoordinatorLayout,
      androidx.recyclerview.widget.RecyclerView rvSpTopicsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iEmptyTopicList = iEmptyTopicList;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.rvSpTopicsList = rvSpTopicsList;
  }

  /**
   * Abstract; a concrete binding decides how the value reaches the views.
   */
  public abstract void setIsEmpty(@Nullable java.lang.Boolean isEmpty);

  @Nullable
  public java.lang.Boolean getIsEmpty() {
    return mIsEmpty;
  }

  public abstract void setIsInitialized(@Nullable java.lang.Boolean isInitialized);

  @Nullable
  public java.lang.Boolean getIsInitialized() {
    return mIsInitialized;
  }

  /**
   * Uses DataBindingUtil's default component, null unless one was set. The view joins root only
   * when attachToRoot is true.
   */
  @NonNull
  public static FragmentUserGupTopicPrefsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserGupTopicPrefsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserGupTopicPrefsListBinding>inflateInternal(inflater, R.layout.fragment_user_gup_topic_prefs_list, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller attaches getRoot() itself.
   */
  @NonNull
  public static FragmentUserGupTopicPrefsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserGupTopicPrefsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserGupTopicPrefsListBinding>inflateInternal(inflater, R.layout.fragment_user_gup_topic_prefs_list, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_user_gup_topic_prefs_list layout.
   */
  public static FragmentUserGupTopicPrefsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserGupTopicPrefsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding type.
    return (FragmentUserGupTopicPrefsListBinding)bind(component, view, R.layout.fragment_user_gup_topic_prefs_list);
  }
}
