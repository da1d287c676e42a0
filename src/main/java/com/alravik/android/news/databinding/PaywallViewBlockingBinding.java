/*
 * Declares typed handles for the two views of the paywall_view_blocking layout and one bindable
 * view-model slot, plus static factories that either inflate that layout or bind to a view already
 * inflated from it. Each factory without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component. Those twins end in ViewDataBinding's inflateInternal or
 * bind, keyed by R.layout.paywall_view_blocking. Concrete subclasses supply the view-model setter,
 * and the getter only reads the protected field.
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
 * Data-binding base for the blocking paywall: a preview paragraph above the paywall.
 */
public abstract class PaywallViewBlockingBinding extends ViewDataBinding {
  @NonNull
  public final com.alravik.android.news.features.article.view.ArticleBodyParagraphView paywallFirstParagraph;

  @NonNull
  public final com.alravik.android.news.features.base.view.PaywallView paywallView;

  @Bindable
  protected com.alravik.android.news.features.base.view.PaywallViewBlocking.ViewModel mPaywallBlockingViewModel;

  /**
   * Both views arrive already located by the subclass. _localFieldCount tells ViewDataBinding how
   * many observable fields it must track.
   */
  protected PaywallViewBlockingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.alravik.android.news.features.article.view.ArticleBodyParagraphView paywallFirstParagraph,
      com.alravik.android.news.features.base.view.PaywallView paywallView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paywallFirstParagraph = paywallFirstParagraph;
    this.paywallView = paywallView;
  }

  /**
   * Abstract, so the concrete binding decides how a new view model reaches the views; null is
   * accepted.
   */
  public abstract void setPaywallBlockingViewModel(@Nullable com.alravik.android.news.features.base.view.PaywallViewBlocking.ViewModel paywallBlockingViewModel);

  @Nullable
  public com.alravik.android.news.features.base.view.PaywallViewBlocking.ViewModel getPaywallBlockingViewModel() {
    // Returns the protected field as it stands, which is null until something assigns it.
    return mPaywallBlockingViewModel;
  }

  @NonNull
  public static PaywallViewBlockingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaywallViewBlockingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The root adds the inflated view to itself only when attachToRoot is true. Otherwise a
    // non-null root only supplies layout params.
    return ViewDataBinding.<PaywallViewBlockingBinding>inflateInternal(inflater, R.layout.paywall_view_blocking, root, attachToRoot, component);
  }

  @NonNull
  public static PaywallViewBlockingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaywallViewBlockingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root stays detached, and LayoutInflater
    // does not apply the layout params on its XML root.
    return ViewDataBinding.<PaywallViewBlockingBinding>inflateInternal(inflater, R.layout.paywall_view_blocking, null, false, component);
  }

  public static PaywallViewBlockingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaywallViewBlockingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the shared bind. The view must come
    // from this layout for the result to be this class.
    return (PaywallViewBlockingBinding)bind(component, view, R.layout.paywall_view_blocking);
  }
}
