/*
 * Drives the paywall prompt layout from a PaywallView.ViewModel and routes its nine clickable
 * views to a PaywallView.InteractionHandler. Setting either value stores it, sets a dirty bit,
 * notifies the property id and requests a rebind. executeBindings then takes the bits under the
 * lock, applies visibility, text and padding from the view model, and attaches the click callbacks
 * only on a full invalidation. Each callback carries a numeric source id that comes back through
 * _internalCallbackOnClick, which reads the handler and view model at click time and picks the
 * handler method and its arguments for that id.
 */
package com.alravik.android.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the paywall prompt. Each text of the view model has its own view, shown only when the text is set (the view model fills one group); clicks go to the interaction handler.
 */
public class PaywallViewBindingImpl extends PaywallViewBinding implements com.alravik.android.news.generated.callback.OnClickListener.Listener {
  /**
   * Null tables mean mapBindings finds all eighteen views by binding tag only.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Private: these views change only through executeBindings and the click wiring, never through
   * code holding the binding.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.Button mboundView5;
  @NonNull
  private final android.widget.TextView mboundView6;
  @NonNull
  private final android.widget.TextView mboundView7;
  @NonNull
  private final android.widget.TextView mboundView8;
  @NonNull
  private final android.widget.Button mboundView9;
  @NonNull
  private final android.widget.TextView mboundView10;
  @NonNull
  private final android.widget.TextView mboundView11;
  @NonNull
  private final android.widget.TextView mboundView12;
  @NonNull
  private final android.widget.Button mboundView13;
  @NonNull
  private final android.widget.TextView mboundView14;
  @NonNull
  private final android.widget.TextView mboundView15;
  @NonNull
  private final android.widget.TextView mboundView16;
  @NonNull
  private final android.widget.TextView mboundView17;
  /**
   * Created once in the constructor and reused. Each one wraps this binding with a source id from
   * 1 to 9.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback4;
  @Nullable
  private final android.view.View.OnClickListener mCallback5;
  @Nullable
  private final android.view.View.OnClickListener mCallback6;
  @Nullable
  private final android.view.View.OnClickListener mCallback7;
  @Nullable
  private final android.view.View.OnClickListener mCallback8;
  @Nullable
  private final android.view.View.OnClickListener mCallback9;
  /**
   * Bits: 0x1 means the view model changed, 0x2 the handler changed, 0x4 a full invalidation. It
   * starts with all bits set, so the binding counts as pending before the first pass.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PaywallViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eighteen slots: index 0 is the root LinearLayout, and 1 to 17 match mboundView1 to
    // mboundView17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private PaywallViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.Button) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (android.widget.Button) bindings[9];
    this.mboundView9.setTag(null);
    this.mboundView10 = (android.widget.TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (android.widget.TextView) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (android.widget.TextView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (android.widget.Button) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView14 = (android.widget.TextView) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView15 = (android.widget.TextView) bindings[15];
    this.mboundView15.setTag(null);
    this.mboundView16 = (android.widget.TextView) bindings[16];
    this.mboundView16.setTag(null);
    this.mboundView17 = (android.widget.TextView) bindings[17];
    this.mboundView17.setTag(null);
    setRootTag(root);
    // Source ids map to views when executeBindings attaches them: 1 is mboundView1, 2 is
    // mboundView5, 3 is mboundView6, 4 is mboundView9, 5 is mboundView10, 6 is mboundView13, 7 is
    // mboundView14, 8 is mboundView16 and 9 is mboundView17.
    mCallback1 = new com.alravik.android.news.generated.callback.OnClickListener(this, 1);
    mCallback2 = new com.alravik.android.news.generated.callback.OnClickListener(this, 2);
    mCallback3 = new com.alravik.android.news.generated.callback.OnClickListener(this, 3);
    mCallback4 = new com.alravik.android.news.generated.callback.OnClickListener(this, 4);
    mCallback5 = new com.alravik.android.news.generated.callback.OnClickListener(this, 5);
    mCallback6 = new com.alravik.android.news.generated.callback.OnClickListener(this, 6);
    mCallback7 = new com.alravik.android.news.generated.callback.OnClickListener(this, 7);
    mCallback8 = new com.alravik.android.news.generated.callback.OnClickListener(this, 8);
    mCallback9 = new com.alravik.android.news.generated.callback.OnClickListener(this, 9);
    // Must run after the callbacks exist, because the first executeBindings attaches them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only the full-invalidation bit. Both masks in executeBindings include 0x4, so this
      // alone redoes the view model pass and the click wiring.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 17 and 8 are the same ids the setters pass to notifyPropertyChanged, and any other id is
    // refused with false. A value of the wrong type makes the cast throw ClassCastException.
    if (17 == variableId) {
      setPaywallViewModel((com.alravik.android.news.features.base.view.PaywallView.ViewModel) variable);
      return true;
    }
    if (8 == variableId) {
      setInteractionHandler((com.alravik.android.news.features.base.view.PaywallView.InteractionHandler) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setPaywallViewModel(@Nullable com.alravik.android.news.features.base.view.PaywallView.ViewModel paywallViewModel) {
    this.mPaywallViewModel = paywallViewModel;
    synchronized(this) {
      // OR-ing keeps bits already pending, so a change flagged just before is not dropped.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setInteractionHandler(@Nullable com.alravik.android.news.features.base.view.PaywallView.InteractionHandler interactionHandler) {
    // Sets 0x2, which neither mask in executeBindings tests. A new handler needs no view update
    // because each click reads mInteractionHandler when it happens.
    this.mInteractionHandler = interactionHandler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copies then zeroes the flags under the lock. A setter running during the pass sets fresh
    // bits and schedules another rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.alravik.android.news.features.base.view.PaywallView.ViewModel vm = mPaywallViewModel;
    // Example: after setPaywallViewModel alone the flags are 0x1, and 0x1 & 0x5 is 0x1, so this
    // block runs. After setInteractionHandler alone they are 0x2, and 0x2 & 0x5 is 0, so it is
    // skipped. A null view model also skips it and leaves the views as they were.
    if ((dirtyFlags & 0x5L) != 0 && vm != null) {
      // Hides the whole prompt, with all its children, when the paywall is off.
      this.mboundView0.setVisibility(vm.isPaywallEnabled ? View.VISIBLE : View.GONE);
      // The same verticalPadding goes above and below, and the root's horizontal padding is forced
      // to 0.
      this.mboundView0.setPadding(0, vm.verticalPadding, 0, vm.verticalPadding);
      // The close image shows only for the modal form. Its click goes to callback 1.
      this.mboundView1.setVisibility(vm.isModalPaywall ? View.VISIBLE : View.GONE);
      show(this.mboundView2, vm.premiumTitle, true);
      show(this.mboundView3, vm.premiumSubtitle, true);
      show(this.mboundView4, vm.premiumBody, true);
      // Both subscribe buttons disappear once isSubscribed is true, whatever their text.
      show(this.mboundView5, vm.premiumSubscribe, !vm.isSubscribed);
      show(this.mboundView6, vm.premiumSignin, true);
      show(this.mboundView7, vm.title, true);
      show(this.mboundView8, vm.body, true);
      show(this.mboundView9, vm.subscribe, !vm.isSubscribed);
      // Example: a non-null signin text with isSignInPromptVisible false still ends GONE.
      show(this.mboundView10, vm.signin, vm.isSignInPromptVisible);
      // The four register views share registerForMoreVisible, so they show or hide together. Each
      // one is still hidden on its own if its text is null.
      show(this.mboundView11, vm.registerTitle, vm.registerForMoreVisible);
      show(this.mboundView12, vm.registerBody, vm.registerForMoreVisible);
      show(this.mboundView13, vm.registerButton, vm.registerForMoreVisible);
      show(this.mboundView14, vm.registerSignin, vm.registerForMoreVisible);
      show(this.mboundView15, vm.registerRequiredTitle, true);
      show(this.mboundView16, vm.registerRequiredSignIn, true);
      show(this.mboundView17, vm.registerRequiredSignUp, true);
      // Title views get titleHorizantalPadding on both sides and zero vertical padding, replacing
      // whatever padding the layout gave them.
      this.mboundView2.setPadding(vm.titleHorizantalPadding, 0, vm.titleHorizantalPadding, 0);
      this.mboundView7.setPadding(vm.titleHorizantalPadding, 0, vm.titleHorizantalPadding, 0);
      this.mboundView11.setPadding(vm.titleHorizantalPadding, 0, vm.titleHorizantalPadding, 0);
      this.mboundView15.setPadding(vm.titleHorizantalPadding, 0, vm.titleHorizantalPadding, 0);
      // Body views get bodyHorizontalPadding the same way. The other texts keep their layout
      // padding.
      this.mboundView4.setPadding(vm.bodyHorizontalPadding, 0, vm.bodyHorizontalPadding, 0);
      this.mboundView8.setPadding(vm.bodyHorizontalPadding, 0, vm.bodyHorizontalPadding, 0);
      this.mboundView12.setPadding(vm.bodyHorizontalPadding, 0, vm.bodyHorizontalPadding, 0);
    }
    // Only a full invalidation, from the constructor or invalidateAll, attaches the listeners.
    // View model and handler changes never reattach them.
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView1.setOnClickListener(mCallback1);
      this.mboundView5.setOnClickListener(mCallback2);
      this.mboundView6.setOnClickListener(mCallback3);
      this.mboundView9.setOnClickListener(mCallback4);
      this.mboundView10.setOnClickListener(mCallback5);
      this.mboundView13.setOnClickListener(mCallback6);
      this.mboundView14.setOnClickListener(mCallback7);
      this.mboundView16.setOnClickListener(mCallback8);
      this.mboundView17.setOnClickListener(mCallback9);
    }
  }

  /**
   * sourceId is the id given to the callback in the constructor. An id outside 1 to 9 matches no
   * case and is ignored.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        // Local copies hold the handler and view model fixed for the whole call.
        com.alravik.android.news.features.base.view.PaywallView.InteractionHandler handler = mInteractionHandler;
        com.alravik.android.news.features.base.view.PaywallView.ViewModel vm = mPaywallViewModel;
        // Only a CloseableInteractionHandler receives the close click. Any other handler is
        // ignored, and so is a null one, since instanceof is false for null.
        if (handler instanceof com.alravik.android.news.features.base.view.PaywallView.CloseableInteractionHandler && vm != null) {
          ((com.alravik.android.news.features.base.view.PaywallView.CloseableInteractionHandler) handler).onCloseClicked(vm.analyticsKey, vm.entryPoint);
        }
        break;
      }
      case 2: {
        com.alravik.android.news.features.base.view.PaywallView.InteractionHandler handler = mInteractionHandler;
        com.alravik.android.news.features.base.view.PaywallView.ViewModel vm = mPaywallViewModel;
        // Does nothing while either value is still null.
        if (handler != null && vm != null) {
          // The last argument is premiumSubscribe, the text of the premium button. Case 4 passes
          // the standard subscribe text instead.
          handler.onSubscribeClicked(vm.sku, vm.isPremium, vm.analyticsKey, vm.entryPoint, vm.contentType, vm.premiumSubscribe);
        }
        break;
      }
      case 3: {
        com.alravik.android.news.features.base.view.PaywallView.InteractionHandler handler = mInteractionHandler;
        com.alravik.android.news.features.base.view.PaywallView.ViewModel vm = mPaywallViewModel;
        if (handler != null && vm != null) {
          handler.onSignInClicked(vm.analyticsKey, vm.entryPoint);
        }
        break;
      }
      case 4: {
        com.alravik.android.news.features.base.view.PaywallView.InteractionHandler handler = mInteractionHandler;
        com.alravik.android.news.features.base.view.PaywallView.ViewModel vm = mPaywallViewModel;
        if (handler != null && vm != null) {
          handler.onSubscribeClicked(vm.sku, vm.isPremium, vm.analyticsKey, vm.entryPoint, vm.contentType, vm.subscribe);
        }
        break;
      }
      case 5: {
        com.alravik.android.news.features.base.view.PaywallView.InteractionHandler handler = mInteractionHandler;
        com.alravik.android.news.features.base.view.PaywallView.ViewModel vm = mPaywallViewModel;
        if (handler != null && vm != null) {
          // Cases 3, 5 and 9 report sign-in with the general analyticsKey, while case 7 uses the
          // register group's own key.
          handler.onSignInClicked(vm.analyticsKey, vm.entryPoint);
        }
        break;
      }
      case 6: {
        com.alravik.android.news.features.base.view.PaywallView.InteractionHandler handler = mInteractionHandler;
        com.alravik.android.news.features.base.view.PaywallView.ViewModel vm = mPaywallViewModel;
        if (handler != null && vm != null) {
          // The register-for-more group reports with its own keys:
          // registerCreateAccountAnalyticsKey here and registerSignInAnalyticsKey in case 7.
          handler.onCreateAccountClicked(vm.registerCreateAccountAnalyticsKey, vm.entryPoint, vm.contentType);
        }
        break;
      }
      case 7: {
        com.alravik.android.news.features.base.view.PaywallView.InteractionHandler handler = mInteractionHandler;
        com.alravik.android.news.features.base.view.PaywallView.ViewModel vm = mPaywallViewModel;
        if (handler != null && vm != null) {
          handler.onSignInClicked(vm.registerSignInAnalyticsKey, vm.entryPoint);
        }
        break;
      }
      case 8: {
        com.alravik.android.news.features.base.view.PaywallView.InteractionHandler handler = mInteractionHandler;
        com.alravik.android.news.features.base.view.PaywallView.ViewModel vm = mPaywallViewModel;
        if (handler != null && vm != null) {
          // Uses the general analyticsKey, unlike the create-account call in case 6.
          handler.onCreateAccountClicked(vm.analyticsKey, vm.entryPoint, vm.contentType);
        }
        break;
      }
      case 9: {
        com.alravik.android.news.features.base.view.PaywallView.InteractionHandler handler = mInteractionHandler;
        com.alravik.android.news.features.base.view.PaywallView.ViewModel vm = mPaywallViewModel;
        if (handler != null && vm != null) {
          handler.onSignInClicked(vm.analyticsKey, vm.entryPoint);
        }
        break;
      }
    }
  }

  /**
   * Shows a text view with its text when the text is set and the condition holds, else hides it.
   */
  private static void show(android.widget.TextView view, CharSequence text, boolean condition) {
    // Sets the text before deciding visibility, so a hidden view still holds the latest text.
    // Example: the text "Sign in" with condition false ends GONE, and a null text ends GONE
    // whatever the condition.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(view, text);
    view.setVisibility(text != null && condition ? View.VISIBLE : View.GONE);
  }
}
