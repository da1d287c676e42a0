/*
 * Gives typed access to the create-account prompt's six views and holds four bindable values: a
 * listener and three event values for dismiss, sign-in and create-account. Each static inflate and
 * bind overload ends in ViewDataBinding with R.layout.create_account_cta. A concrete subclass
 * supplies the abstract setters, while the getters here read back the protected fields, which
 * start as null.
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
 * Data-binding base for create_account_cta: the create-account prompt with its listener and the three events its buttons send.
 */
public abstract class CreateAccountCtaBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView buttonSubText;

  @NonNull
  public final android.widget.FrameLayout createAccountCta;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.TextView header;

  @NonNull
  public final com.alravik.android.news.features.onboarding.RippleButton negativeButton;

  @NonNull
  public final com.alravik.android.news.features.onboarding.RippleButton positiveButton;

  /**
   * Like the other three bindable fields, this is written only through the subclass setter and
   * read back by its getter.
   */
  @Bindable
  protected com.alravik.android.news.features.base.CreateAccountCTAListener.Event mDismissEvent;

  @Bindable
  protected com.alravik.android.news.features.base.CreateAccountCTAListener.Event mSignInEvent;

  @Bindable
  protected com.alravik.android.news.features.base.CreateAccountCTAListener.Event mCreateAccountEvent;

  /**
   * Returned by getListener; it stays null until a subclass setter stores a value.
   */
  @Bindable
  protected com.alravik.android.news.features.base.CreateAccountCTAListener mListener;

  /**
   * The first three arguments go straight to ViewDataBinding. Each view is stored once in a final
   * field, so a binding keeps the same view references for its whole life.
   */
  protected CreateAccountCtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView buttonSubText,
      android.widget.FrameLayout createAccountCta,
      android.widget.TextView description,
      android.widget.TextView header,
      com.alravik.android.news.features.onboarding.RippleButton negativeButton,
      com.alravik.android.news.features.onboarding.RippleButton positiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSubText = buttonSubText;
    this.createAccountCta = createAccountCta;
    this.description = description;
    this.header = header;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  /**
   * Abstract, so each concrete binding decides how the dismiss event is stored; getDismissEvent
   * simply returns mDismissEvent.
   */
  public abstract void setDismissEvent(@Nullable com.alravik.android.news.features.base.CreateAccountCTAListener.Event dismissEvent);

  @Nullable
  public com.alravik.android.news.features.base.CreateAccountCTAListener.Event getDismissEvent() {
    return mDismissEvent;
  }

  public abstract void setSignInEvent(@Nullable com.alravik.android.news.features.base.CreateAccountCTAListener.Event signInEvent);

  @Nullable
  public com.alravik.android.news.features.base.CreateAccountCTAListener.Event getSignInEvent() {
    return mSignInEvent;
  }

  public abstract void setCreateAccountEvent(@Nullable com.alravik.android.news.features.base.CreateAccountCTAListener.Event createAccountEvent);

  @Nullable
  public com.alravik.android.news.features.base.CreateAccountCTAListener.Event getCreateAccountEvent() {
    return mCreateAccountEvent;
  }

  public abstract void setListener(@Nullable com.alravik.android.news.features.base.CreateAccountCTAListener listener);

  @Nullable
  public com.alravik.android.news.features.base.CreateAccountCTAListener getListener() {
    return mListener;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was set. The inflater adds
   * the view to root only when attachToRoot is true.
   */
  @NonNull
  public static CreateAccountCtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateAccountCtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates create_account_cta through DataBindingUtil and returns the binding
    // for it, cast to this type.
    return ViewDataBinding.<CreateAccountCtaBinding>inflateInternal(inflater, R.layout.create_account_cta, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so LayoutInflater ignores the root's layout_
   * attributes and the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static CreateAccountCtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateAccountCtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CreateAccountCtaBinding>inflateInternal(inflater, R.layout.create_account_cta, null, false, component);
  }

  /**
   * The view must be the root of an inflated create_account_cta layout, because the lookup goes by
   * that layout id.
   */
  public static CreateAccountCtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateAccountCtaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id ties the view to this binding type.
    return (CreateAccountCtaBinding)bind(component, view, R.layout.create_account_cta);
  }
}
