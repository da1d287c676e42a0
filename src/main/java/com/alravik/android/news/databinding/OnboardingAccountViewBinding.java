/*
 * Exposes the eight text and button views of the onboarding account layout as public final fields.
 * The constructor fills them once from the views a subclass maps out of the inflated layout. The
 * class declares no bindable variables, so these fields are its whole interface. The static
 * inflate and bind overloads all reach ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the account layout id, and the short forms add DataBindingUtil.getDefaultComponent().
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
 * Data-binding base for the account step: texts and the create-account and sign-in buttons.
 */
public abstract class OnboardingAccountViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView body;

  @NonNull
  public final android.widget.TextView header;

  @NonNull
  public final com.alravik.android.news.features.onboarding.RippleButton negativeButton;

  @NonNull
  public final com.alravik.android.news.features.onboarding.RippleButton positiveButton;

  @NonNull
  public final android.widget.TextView signin;

  @NonNull
  public final android.widget.TextView special;

  @NonNull
  public final android.widget.TextView subheader;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Arguments are ordered alphabetically by field name, not by layout position. A subclass must
   * pass the views in exactly this order, or fields receive the wrong widgets; two TextViews
   * swapped would not even fail a cast.
   */
  protected OnboardingAccountViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView body,
      android.widget.TextView header,
      com.alravik.android.news.features.onboarding.RippleButton negativeButton,
      com.alravik.android.news.features.onboarding.RippleButton positiveButton,
      android.widget.TextView signin,
      android.widget.TextView special,
      android.widget.TextView subheader,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.header = header;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.signin = signin;
    this.special = special;
    this.subheader = subheader;
    this.title = title;
  }

  /**
   * With attachToRoot false, root only provides layout parameters and the caller adds the returned
   * root view.
   */
  @NonNull
  public static OnboardingAccountViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingAccountViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardingAccountViewBinding>inflateInternal(inflater, R.layout.onboarding_account_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is never attached.
   */
  @NonNull
  public static OnboardingAccountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingAccountViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OnboardingAccountViewBinding>inflateInternal(inflater, R.layout.onboarding_account_view, null, false, component);
  }

  /**
   * The layout id is fixed, so the view is expected to be the root of an inflated account layout.
   */
  public static OnboardingAccountViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingAccountViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (OnboardingAccountViewBinding)bind(component, view, R.layout.onboarding_account_view);
  }
}
