/*
 * Holds the four views of the subscription_radio_button layout (title, price, intro price and
 * radio image) and offers the usual inflate and bind factories for it. It declares no bindable
 * variables, unlike the paywall bindings, so content can only be written through the public view
 * fields. The default-component overloads forward to the deprecated ones. Those end in
 * ViewDataBinding's inflateInternal or bind for R.layout.subscription_radio_button.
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
 * Data-binding base for the merged content of SubscriptionRadioButton.
 */
public abstract class SubscriptionRadioButtonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView introPrice;

  @NonNull
  public final android.widget.TextView price;

  @NonNull
  public final android.widget.ImageView radio;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Takes the views in alphabetical field order, not layout order. The concrete binding must pass
   * them in exactly this sequence.
   */
  protected SubscriptionRadioButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView introPrice,
      android.widget.TextView price,
      android.widget.ImageView radio,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.introPrice = introPrice;
    this.price = price;
    this.radio = radio;
    this.title = title;
  }

  @NonNull
  public static SubscriptionRadioButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionRadioButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Follows the same factory path as the other bindings. With attachToRoot true, the inflated
    // views are added to root.
    return ViewDataBinding.<SubscriptionRadioButtonBinding>inflateInternal(inflater, R.layout.subscription_radio_button, root, attachToRoot, component);
  }

  @NonNull
  public static SubscriptionRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionRadioButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so nothing is attached and the caller must add the views itself.
    return ViewDataBinding.<SubscriptionRadioButtonBinding>inflateInternal(inflater, R.layout.subscription_radio_button, null, false, component);
  }

  public static SubscriptionRadioButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscriptionRadioButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the result of ViewDataBinding.bind. The view must belong to this layout.
    return (SubscriptionRadioButtonBinding)bind(component, view, R.layout.subscription_radio_button);
  }
}
