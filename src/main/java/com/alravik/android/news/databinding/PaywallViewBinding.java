/*
 * Declares the two bindable values of the paywall prompt layout, a PaywallView.ViewModel and a
 * PaywallView.InteractionHandler, and exposes no views. A subclass implements both setters, and
 * the getters read back what those setters store. The static inflate and bind overloads all reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the paywall_view layout id, and the
 * short forms add DataBindingUtil.getDefaultComponent().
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
 * Data-binding base for the paywall prompt: its view model and the handler its buttons call.
 */
public abstract class PaywallViewBinding extends ViewDataBinding {
  /**
   * Stays null until setPaywallViewModel runs. It is protected so the subclass setter can write
   * it.
   */
  @Bindable
  protected com.alravik.android.news.features.base.view.PaywallView.ViewModel mPaywallViewModel;

  /**
   * Stays null until setInteractionHandler runs, and is written the same way.
   */
  @Bindable
  protected com.alravik.android.news.features.base.view.PaywallView.InteractionHandler mInteractionHandler;

  /**
   * Takes no view arguments because no views are exposed by id.
   */
  protected PaywallViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPaywallViewModel(@Nullable com.alravik.android.news.features.base.view.PaywallView.ViewModel paywallViewModel);

  @Nullable
  public com.alravik.android.news.features.base.view.PaywallView.ViewModel getPaywallViewModel() {
    return mPaywallViewModel;
  }

  public abstract void setInteractionHandler(@Nullable com.alravik.android.news.features.base.view.PaywallView.InteractionHandler interactionHandler);

  @Nullable
  public com.alravik.android.news.features.base.view.PaywallView.InteractionHandler getInteractionHandler() {
    return mInteractionHandler;
  }

  /**
   * With attachToRoot false, root only provides layout parameters and the caller adds the returned
   * root view.
   */
  @NonNull
  public static PaywallViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaywallViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaywallViewBinding>inflateInternal(inflater, R.layout.paywall_view, root, attachToRoot, component);
  }

  @NonNull
  public static PaywallViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaywallViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PaywallViewBinding>inflateInternal(inflater, R.layout.paywall_view, null, false, component);
  }

  /**
   * The layout id is fixed, so the view is expected to be the root of an inflated paywall_view
   * layout.
   */
  public static PaywallViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaywallViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (PaywallViewBinding)bind(component, view, R.layout.paywall_view);
  }
}
