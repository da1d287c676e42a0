/*
 * Exposes the sign-in text and subscribe button of the paywall_view_navigation layout, two
 * bindable slots (an interaction handler and a paywall view model), and static factories that
 * inflate or bind that layout. Each convenience factory forwards to its deprecated overload with
 * DataBindingUtil's default component. Those overloads end in ViewDataBinding's inflateInternal or
 * bind for R.layout.paywall_view_navigation. The handler and the view model are separate
 * properties, and each getter just reads the protected field that the concrete binding assigns.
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
 * Data-binding base for the paywall subscribe and sign-in bar.
 */
public abstract class PaywallViewNavigationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView paywallSignin;

  @NonNull
  public final android.widget.Button paywallSubscribe;

  @Bindable
  protected com.alravik.android.news.features.base.view.PaywallView.InteractionHandler mInteractionHandler;

  @Bindable
  protected com.alravik.android.news.features.base.view.PaywallView.ViewModel mPaywallViewModel;

  /**
   * Both views are handed over already found in the inflated hierarchy, so the final fields hold
   * them from construction on.
   */
  protected PaywallViewNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView paywallSignin,
      android.widget.Button paywallSubscribe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paywallSignin = paywallSignin;
    this.paywallSubscribe = paywallSubscribe;
  }

  /**
   * Concrete subclasses decide how a new handler reaches the views; null is accepted.
   */
  public abstract void setInteractionHandler(@Nullable com.alravik.android.news.features.base.view.PaywallView.InteractionHandler interactionHandler);

  @Nullable
  public com.alravik.android.news.features.base.view.PaywallView.InteractionHandler getInteractionHandler() {
    return mInteractionHandler;
  }

  /**
   * Accepts null like the handler setter. It sets a separate property and does not touch the
   * handler.
   */
  public abstract void setPaywallViewModel(@Nullable com.alravik.android.news.features.base.view.PaywallView.ViewModel paywallViewModel);

  @Nullable
  public com.alravik.android.news.features.base.view.PaywallView.ViewModel getPaywallViewModel() {
    return mPaywallViewModel;
  }

  @NonNull
  public static PaywallViewNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaywallViewNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root still supplies layout params for the
    // inflated view without adding it.
    return ViewDataBinding.<PaywallViewNavigationBinding>inflateInternal(inflater, R.layout.paywall_view_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static PaywallViewNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaywallViewNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and the layout params on its XML
    // root are not applied.
    return ViewDataBinding.<PaywallViewNavigationBinding>inflateInternal(inflater, R.layout.paywall_view_navigation, null, false, component);
  }

  public static PaywallViewNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaywallViewNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from paywall_view_navigation. The cast narrows the general
    // binding that ViewDataBinding.bind returns.
    return (PaywallViewNavigationBinding)bind(component, view, R.layout.paywall_view_navigation);
  }
}
