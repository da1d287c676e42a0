/*
 * Defines the snackbar's message text and switch views, along with inflate and bind factories for
 * topic_notifications_snack_bar. It has three bindable inputs: a checked-change listener, the
 * followed topic and a nullable checked state. The convenience factories pass DataBindingUtil's
 * default component to their deprecated counterparts, which end in ViewDataBinding's
 * inflateInternal or bind. Each input has an abstract setter for the concrete binding and a getter
 * that only returns the protected field.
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
 * Data-binding base for the topic notifications snackbar.
 */
public abstract class TopicNotificationsSnackBarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView snackBarMessage;

  @NonNull
  public final android.widget.Switch snackBarSwitch;

  @Bindable
  protected android.widget.CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

  @Bindable
  protected com.alravik.android.configuration.entities.FollowableTopicConfig mTopic;

  /**
   * This is a boxed Boolean, so it has three states: true, false, and null (before a value is set
   * or when null is passed).
   */
  @Bindable
  protected java.lang.Boolean mIsChecked;

  /**
   * Views are passed in alphabetical order of their fields, message before switch.
   */
  protected TopicNotificationsSnackBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView snackBarMessage,
      android.widget.Switch snackBarSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.snackBarMessage = snackBarMessage;
    this.snackBarSwitch = snackBarSwitch;
  }

  /**
   * Concrete subclasses decide when the listener is wired to the switch; null is accepted.
   */
  public abstract void setOnCheckedChangeListener(@Nullable android.widget.CompoundButton.OnCheckedChangeListener onCheckedChangeListener);

  @Nullable
  public android.widget.CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
    return mOnCheckedChangeListener;
  }

  /**
   * Accepts a FollowableTopicConfig or null. How the topic reaches the views is up to the concrete
   * binding.
   */
  public abstract void setTopic(@Nullable com.alravik.android.configuration.entities.FollowableTopicConfig topic);

  @Nullable
  public com.alravik.android.configuration.entities.FollowableTopicConfig getTopic() {
    return mTopic;
  }

  /**
   * Null is a distinct input here, not the same as false, because the property is a boxed Boolean.
   */
  public abstract void setIsChecked(@Nullable java.lang.Boolean isChecked);

  @Nullable
  public java.lang.Boolean getIsChecked() {
    // May return null even after a set, if null was the value passed.
    return mIsChecked;
  }

  @NonNull
  public static TopicNotificationsSnackBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopicNotificationsSnackBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true. Otherwise root only provides layout params.
    return ViewDataBinding.<TopicNotificationsSnackBarBinding>inflateInternal(inflater, R.layout.topic_notifications_snack_bar, root, attachToRoot, component);
  }

  @NonNull
  public static TopicNotificationsSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopicNotificationsSnackBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned view is detached.
    return ViewDataBinding.<TopicNotificationsSnackBarBinding>inflateInternal(inflater, R.layout.topic_notifications_snack_bar, null, false, component);
  }

  public static TopicNotificationsSnackBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicNotificationsSnackBarBinding bind(@NonNull View view, @Nullable Object component) {
    // A narrowing cast over ViewDataBinding.bind; the view must come from this layout.
    return (TopicNotificationsSnackBarBinding)bind(component, view, R.layout.topic_notifications_snack_bar);
  }
}
