/*
 * Declares typed handles to the views of the multi_subscription_selection_view layout and a slot
 * for a SubscriptionSelectionViewmodel, while the binding logic stays abstract behind
 * setViewModel. The constructor sets each public final field once, from views that have already
 * been resolved. The static inflate and bind methods go through ViewDataBinding with that layout
 * id and cast the result to this type. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). Callers read views from the fields and supply the model
 * through setViewModel.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.MaxWidthLinearLayout;
import com.alravik.android.news.features.onboarding.RippleButton;
import com.alravik.android.news.features.subscription_selection.SubscriptionRadioButton;
import com.alravik.android.news.features.subscription_selection.SubscriptionSelectionViewmodel;

public abstract class MultiSubscriptionSelectionViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout anchorLayout;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView header;

  @NonNull
  public final SubscriptionRadioButton premiumAnnual;

  @NonNull
  public final SubscriptionRadioButton premiumMonthly;

  @NonNull
  public final SubscriptionRadioButton premiumPlusAnnual;

  @NonNull
  public final SubscriptionRadioButton premiumPlusMonthly;

  @NonNull
  public final TextView primaryBody;

  @NonNull
  public final TextView primarySubheader;

  @NonNull
  public final TextView secondaryBody;

  @NonNull
  public final TextView secondarySubheader;

  @NonNull
  public final TextView subsMultiCancel;

  @NonNull
  public final ImageView subsSelectCloseButton;

  @NonNull
  public final LinearLayout subsSelectDialog;

  @NonNull
  public final TextView subsSelectDisclaimer;

  @NonNull
  public final MaxWidthLinearLayout subsSelectFrame;

  @NonNull
  public final LinearLayout subsSelectPrimaryLayout;

  @NonNull
  public final NestedScrollView subsSelectScrollView;

  @NonNull
  public final LinearLayout subsSelectSecondaryLayout;

  @NonNull
  public final TextView subsSelectSignin;

  @NonNull
  public final TextView subsSelectTos;

  @NonNull
  public final RippleButton subscribeButton;

  /**
   * Stays null until setViewModel stores a model here. It is read both when views are rebound and
   * when a click is handled.
   */
  @Bindable
  protected SubscriptionSelectionViewmodel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the concrete binding tracks.
   * Each view argument is stored unchanged in the field of the same name.
   */
  protected MultiSubscriptionSelectionViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout anchorLayout, TextView feedback, TextView header,
      SubscriptionRadioButton premiumAnnual, SubscriptionRadioButton premiumMonthly,
      SubscriptionRadioButton premiumPlusAnnual, SubscriptionRadioButton premiumPlusMonthly,
      TextView primaryBody, TextView primarySubheader, TextView secondaryBody,
      TextView secondarySubheader, TextView subsMultiCancel, ImageView subsSelectCloseButton,
      LinearLayout subsSelectDialog, TextView subsSelectDisclaimer,
      MaxWidthLinearLayout subsSelectFrame, LinearLayout subsSelectPrimaryLayout,
      NestedScrollView subsSelectScrollView, LinearLayout subsSelectSecondaryLayout,
      TextView subsSelectSignin, TextView subsSelectTos, RippleButton subscribeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorLayout = anchorLayout;
    this.feedback = feedback;
    this.header = header;
    this.premiumAnnual = premiumAnnual;
    this.premiumMonthly = premiumMonthly;
    this.premiumPlusAnnual = premiumPlusAnnual;
    this.premiumPlusMonthly = premiumPlusMonthly;
    this.primaryBody = primaryBody;
    this.primarySubheader = primarySubheader;
    this.secondaryBody = secondaryBody;
    this.secondarySubheader = secondarySubheader;
    this.subsMultiCancel = subsMultiCancel;
    this.subsSelectCloseButton = subsSelectCloseButton;
    this.subsSelectDialog = subsSelectDialog;
    this.subsSelectDisclaimer = subsSelectDisclaimer;
    this.subsSelectFrame = subsSelectFrame;
    this.subsSelectPrimaryLayout = subsSelectPrimaryLayout;
    this.subsSelectScrollView = subsSelectScrollView;
    this.subsSelectSecondaryLayout = subsSelectSecondaryLayout;
    this.subsSelectSignin = subsSelectSignin;
    this.subsSelectTos = subsSelectTos;
    this.subscribeButton = subscribeButton;
  }

  /**
   * Implementations must store the model in mViewModel and schedule a rebind; null is accepted and
   * leaves the views bound to empty values.
   */
  public abstract void setViewModel(@Nullable SubscriptionSelectionViewmodel viewModel);

  @Nullable
  public SubscriptionSelectionViewmodel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MultiSubscriptionSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is forwarded to the inflater, so a non-null root is needed when it is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultiSubscriptionSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Lets a caller supply its own binding component in place of the default one.
    return ViewDataBinding.<MultiSubscriptionSelectionViewBinding>inflateInternal(inflater, R.layout.multi_subscription_selection_view, root, attachToRoot, component);
  }

  @NonNull
  public static MultiSubscriptionSelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultiSubscriptionSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no layout params
    // from a container.
    return ViewDataBinding.<MultiSubscriptionSelectionViewBinding>inflateInternal(inflater, R.layout.multi_subscription_selection_view, null, false, component);
  }

  @NonNull
  public static MultiSubscriptionSelectionViewBinding bind(@NonNull View view) {
    // Binds an already inflated view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultiSubscriptionSelectionViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of multi_subscription_selection_view.
    return (MultiSubscriptionSelectionViewBinding)bind(component, view, R.layout.multi_subscription_selection_view);
  }
}
