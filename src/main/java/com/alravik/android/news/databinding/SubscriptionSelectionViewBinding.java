/*
 * Declares the views and two bindable values of the subscription selection dialog for data
 * binding. The views fall into primary, secondary and secondary-alternative options, each with
 * pricing, intro pricing, cancel text and a RippleButton. Around them sit a MaxWidthLinearLayout
 * frame, a close button, a header, a disclaimer, sign-in text and terms text. A subclass
 * implements setViewModel and setModule, and the getters read mViewModel and mModule back. The
 * inflate and bind overloads route through ViewDataBinding with
 * R.layout.subscription_selection_view, defaulting to DataBindingUtil's default component.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.MaxWidthLinearLayout;
import com.alravik.android.news.features.onboarding.RippleButton;
import com.alravik.android.news.features.subscription_selection.SubscriptionSelectionViewmodel;
import com.alravik.android.news.utils.SubscriptionMessagingHelper;

public abstract class SubscriptionSelectionViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryBody;

  @NonNull
  public final TextView primaryCancel;

  @NonNull
  public final TextView primaryIntroPricing;

  @NonNull
  public final TextView primaryPricing;

  @NonNull
  public final TextView primarySubheader;

  @NonNull
  public final RippleButton primarySubscribeButton;

  @NonNull
  public final TextView secondaryAltCancel;

  @NonNull
  public final TextView secondaryAltIntroPricing;

  @NonNull
  public final TextView secondaryAltPricing;

  @NonNull
  public final TextView secondaryAltSale;

  @NonNull
  public final RippleButton secondaryAltSubscribeButton;

  @NonNull
  public final TextView secondaryAltTitle;

  @NonNull
  public final TextView secondaryBody;

  @NonNull
  public final TextView secondaryCancel;

  @NonNull
  public final TextView secondaryIntroPricing;

  @NonNull
  public final TextView secondaryPricing;

  @NonNull
  public final TextView secondarySubheader;

  @NonNull
  public final RippleButton secondarySubscribeButton;

  @NonNull
  public final TextView subsSelectBody;

  @NonNull
  public final ImageView subsSelectCloseButton;

  @NonNull
  public final LinearLayout subsSelectDialog;

  @NonNull
  public final TextView subsSelectDisclaimer;

  @NonNull
  public final MaxWidthLinearLayout subsSelectFrame;

  @NonNull
  public final TextView subsSelectHeader;

  @NonNull
  public final LinearLayout subsSelectPrimaryLayout;

  @NonNull
  public final LinearLayout subsSelectSecondaryAltLayout;

  @NonNull
  public final LinearLayout subsSelectSecondaryLayout;

  @NonNull
  public final TextView subsSelectSignin;

  @NonNull
  public final TextView subsSelectSubheader;

  @NonNull
  public final TextView subsSelectTos;

  @Bindable
  protected SubscriptionSelectionViewmodel mViewModel;

  @Bindable
  protected SubscriptionMessagingHelper mModule;

  /**
   * Views arrive positionally, in alphabetical order of field name, so a subclass must pass them
   * in exactly this sequence. Three RippleButton slots and many TextView slots share a type, so a
   * swap would compile and assign the wrong view.
   */
  protected SubscriptionSelectionViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView primaryBody, TextView primaryCancel,
      TextView primaryIntroPricing, TextView primaryPricing, TextView primarySubheader,
      RippleButton primarySubscribeButton, TextView secondaryAltCancel,
      TextView secondaryAltIntroPricing, TextView secondaryAltPricing, TextView secondaryAltSale,
      RippleButton secondaryAltSubscribeButton, TextView secondaryAltTitle, TextView secondaryBody,
      TextView secondaryCancel, TextView secondaryIntroPricing, TextView secondaryPricing,
      TextView secondarySubheader, RippleButton secondarySubscribeButton, TextView subsSelectBody,
      ImageView subsSelectCloseButton, LinearLayout subsSelectDialog,
      TextView subsSelectDisclaimer, MaxWidthLinearLayout subsSelectFrame,
      TextView subsSelectHeader, LinearLayout subsSelectPrimaryLayout,
      LinearLayout subsSelectSecondaryAltLayout, LinearLayout subsSelectSecondaryLayout,
      TextView subsSelectSignin, TextView subsSelectSubheader, TextView subsSelectTos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryBody = primaryBody;
    this.primaryCancel = primaryCancel;
    this.primaryIntroPricing = primaryIntroPricing;
    this.primaryPricing = primaryPricing;
    this.primarySubheader = primarySubheader;
    this.primarySubscribeButton = primarySubscribeButton;
    this.secondaryAltCancel = secondaryAltCancel;
    this.secondaryAltIntroPricing = secondaryAltIntroPricing;
    this.secondaryAltPricing = secondaryAltPricing;
    this.secondaryAltSale = secondaryAltSale;
    this.secondaryAltSubscribeButton = secondaryAltSubscribeButton;
    this.secondaryAltTitle = secondaryAltTitle;
    this.secondaryBody = secondaryBody;
    this.secondaryCancel = secondaryCancel;
    this.secondaryIntroPricing = secondaryIntroPricing;
    this.secondaryPricing = secondaryPricing;
    this.secondarySubheader = secondarySubheader;
    this.secondarySubscribeButton = secondarySubscribeButton;
    this.subsSelectBody = subsSelectBody;
    this.subsSelectCloseButton = subsSelectCloseButton;
    this.subsSelectDialog = subsSelectDialog;
    this.subsSelectDisclaimer = subsSelectDisclaimer;
    this.subsSelectFrame = subsSelectFrame;
    this.subsSelectHeader = subsSelectHeader;
    this.subsSelectPrimaryLayout = subsSelectPrimaryLayout;
    this.subsSelectSecondaryAltLayout = subsSelectSecondaryAltLayout;
    this.subsSelectSecondaryLayout = subsSelectSecondaryLayout;
    this.subsSelectSignin = subsSelectSignin;
    this.subsSelectSubheader = subsSelectSubheader;
    this.subsSelectTos = subsSelectTos;
  }

  /**
   * Abstract, so the concrete binding decides how a new view model is stored and applied;
   * getViewModel only reports what is in mViewModel.
   */
  public abstract void setViewModel(@Nullable SubscriptionSelectionViewmodel viewModel);

  @Nullable
  public SubscriptionSelectionViewmodel getViewModel() {
    // Returns null until a view model has been stored.
    return mViewModel;
  }

  /**
   * Abstract like setViewModel; getModule reads back whatever the concrete binding places in
   * mModule.
   */
  public abstract void setModule(@Nullable SubscriptionMessagingHelper module);

  @Nullable
  public SubscriptionMessagingHelper getModule() {
    return mModule;
  }

  @NonNull
  public static SubscriptionSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubscriptionSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubscriptionSelectionViewBinding>inflateInternal(inflater, R.layout.subscription_selection_view, root, attachToRoot, component);
  }

  @NonNull
  public static SubscriptionSelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubscriptionSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated detached and gets no parent-derived layout params.
    return ViewDataBinding.<SubscriptionSelectionViewBinding>inflateInternal(inflater, R.layout.subscription_selection_view, null, false, component);
  }

  @NonNull
  public static SubscriptionSelectionViewBinding bind(@NonNull View view) {
    // Delegates with the default component so callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubscriptionSelectionViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from subscription_selection_view, since that layout
    // id picks the binding class the framework creates.
    return (SubscriptionSelectionViewBinding)bind(component, view, R.layout.subscription_selection_view);
  }
}
