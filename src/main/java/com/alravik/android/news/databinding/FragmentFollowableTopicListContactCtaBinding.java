/*
 * Exposes the share-feedback Button of the contact call-to-action layout and declares no bindable
 * variables. Every inflate and bind overload resolves through ViewDataBinding with
 * R.layout.fragment_followable_topic_list_contact_cta. The default-component overloads pass
 * DataBindingUtil.getDefaultComponent(), which is null unless one was set.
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
 * Data-binding base for the contact call-to-action at the end of the followable topic list.
 */
public abstract class FragmentFollowableTopicListContactCtaBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from slot 1 of the mapped views.
   */
  @NonNull
  public final android.widget.Button bShareFeedback;

  /**
   * The local field count comes from the subclass;
   * FragmentFollowableTopicListContactCtaBindingImpl passes 0.
   */
  protected FragmentFollowableTopicListContactCtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button bShareFeedback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bShareFeedback = bShareFeedback;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root.
   */
  @NonNull
  public static FragmentFollowableTopicListContactCtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowableTopicListContactCtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFollowableTopicListContactCtaBinding>inflateInternal(inflater, R.layout.fragment_followable_topic_list_contact_cta, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller attaches getRoot() itself.
   */
  @NonNull
  public static FragmentFollowableTopicListContactCtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowableTopicListContactCtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFollowableTopicListContactCtaBinding>inflateInternal(inflater, R.layout.fragment_followable_topic_list_contact_cta, null, false, component);
  }

  /**
   * The view must be the root of an inflated contact call-to-action layout.
   */
  public static FragmentFollowableTopicListContactCtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFollowableTopicListContactCtaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding type.
    return (FragmentFollowableTopicListContactCtaBinding)bind(component, view, R.layout.fragment_followable_topic_list_contact_cta);
  }
}
