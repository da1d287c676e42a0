/*
 * Binds a paywall view model and an interaction handler to a frame that holds a sign-in text view
 * and a subscribe button. Each setter stores its variable, sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits under the instance lock, reads the
 * view model's fields, and pushes text and visibility into the three views. The two click
 * listeners are attached only on a full invalidation and send clicks back through
 * _internalCallbackOnClick, which reads the handler and view model at click time.
 */
package com.alravik.android.news.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alravik.android.news.generated.callback.OnClickListener;

/**
 * Implements the listener interface so that each OnClickListener built in the constructor can call
 * back into this binding with its own source id.
 */
public class PaywallViewNavigationBindingImpl extends PaywallViewNavigationBinding implements OnClickListener.Listener {

    /**
     * Both tables stay null, so mapBindings gets no included layouts and no extra ID-only views,
     * and the bindings array holds only the three tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public PaywallViewNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills three slots whose order the private constructor depends on: 0 is the
        // root FrameLayout, 1 the subscribe Button and 2 the sign-in TextView. A layout with a
        // different view class in any slot fails on those casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PaywallViewNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero is the count of observed fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paywallSignin.setTag(null);
        this.paywallSubscribe.setTag(null);
        // Records this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // listeners
        mCallback10 = new com.alravik.android.news.generated.callback.OnClickListener(this, 1);
        mCallback11 = new com.alravik.android.news.generated.callback.OnClickListener(this, 2);
        // Runs last, after both callbacks exist, so the first binding pass can attach them. With
        // no variables set yet, that pass shows the null-model state: the frame and the sign-in
        // text are GONE and the subscribe button is VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone passes both the 0x5 and the 0x4 tests in
                // executeBindings, so it covers the per-variable bits it overwrites.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setPaywallViewModel((com.alravik.android.news.features.base.view.PaywallView.ViewModel) variable);
        }
        else if (8 == variableId) {
            setInteractionHandler((com.alravik.android.news.features.base.view.PaywallView.InteractionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaywallViewModel(@Nullable com.alravik.android.news.features.base.view.PaywallView.ViewModel PaywallViewModel) {
        this.mPaywallViewModel = PaywallViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model dirty, so executeBindings refreshes the views' text and
            // visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setInteractionHandler(@Nullable com.alravik.android.news.features.base.view.PaywallView.InteractionHandler InteractionHandler) {
        this.mInteractionHandler = InteractionHandler;
        synchronized(this) {
            // Bit 0x2 is never tested in executeBindings. The handler is read only when a click
            // arrives, so replacing it needs no view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field change is reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits and causes another pass, instead of its change being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alravik.android.news.features.base.view.PaywallView.ViewModel paywallViewModel = mPaywallViewModel;
        java.lang.CharSequence paywallViewModelSubscribe = null;
        boolean paywallViewModelIsPaywallEnabled = false;
        int paywallViewModelIsPaywallEnabledViewGONEViewVISIBLE = 0;
        java.lang.CharSequence paywallViewModelSignin = null;
        boolean paywallViewModelIsSubscribed = false;
        int paywallViewModelIsSubscribedViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxPaywallViewModelIsSignInPromptVisible = false;
        int paywallViewModelIsSignInPromptVisibleViewVISIBLEViewGONE = 0;
        com.alravik.android.news.features.base.view.PaywallView.InteractionHandler interactionHandler = mInteractionHandler;

        // Mask 0x5 matches the view-model bit 0x1 or the full-invalidation bit 0x4. Example: after
        // only setPaywallViewModel the flags are 0x1, so 0x1 & 0x5 is nonzero and the views
        // update, while 0x1 & 0x4 is zero and the listeners are not set again.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null view model every local keeps its default: false for the booleans and
                // null for the texts.
                if (paywallViewModel != null) {
                    // read paywallViewModel.isSubscribed
                    paywallViewModelIsSubscribed = paywallViewModel.isSubscribed;
                    // read paywallViewModel.isPaywallEnabled
                    paywallViewModelIsPaywallEnabled = paywallViewModel.isPaywallEnabled;
                    // read paywallViewModel.signin
                    paywallViewModelSignin = paywallViewModel.signin;
                    // read paywallViewModel.isSignInPromptVisible
                    androidxDatabindingViewDataBindingSafeUnboxPaywallViewModelIsSignInPromptVisible = paywallViewModel.isSignInPromptVisible;
                    // read paywallViewModel.subscribe
                    paywallViewModelSubscribe = paywallViewModel.subscribe;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(paywallViewModelIsSubscribed) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(paywallViewModelIsPaywallEnabled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxPaywallViewModelIsSignInPromptVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read paywallViewModel.isSubscribed ? View.GONE : View.VISIBLE
                paywallViewModelIsSubscribedViewGONEViewVISIBLE = ((paywallViewModelIsSubscribed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read paywallViewModel.isPaywallEnabled ? View.VISIBLE : View.GONE
                paywallViewModelIsPaywallEnabledViewGONEViewVISIBLE = ((paywallViewModelIsPaywallEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read paywallViewModel.isSignInPromptVisible ? View.VISIBLE : View.GONE
                paywallViewModelIsSignInPromptVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxPaywallViewModelIsSignInPromptVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All five view properties are written together whenever the model changed, even if only
        // one of its fields differs.
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: isPaywallEnabled false makes the whole frame GONE, which hides both
            // children whatever their own visibility.
            this.mboundView0.setVisibility(paywallViewModelIsPaywallEnabledViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paywallSignin, paywallViewModelSignin);
            this.paywallSignin.setVisibility(paywallViewModelIsSignInPromptVisibleViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paywallSubscribe, paywallViewModelSubscribe);
            this.paywallSubscribe.setVisibility(paywallViewModelIsSubscribedViewGONEViewVISIBLE);
        }
        // Only construction or invalidateAll sets bit 0x4. The callback objects never change, so
        // attaching them once is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            this.paywallSignin.setOnClickListener(mCallback11);
            this.paywallSubscribe.setOnClickListener(mCallback10);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // interactionHandler
                com.alravik.android.news.features.base.view.PaywallView.InteractionHandler interactionHandler = mInteractionHandler;
                // paywallViewModel
                com.alravik.android.news.features.base.view.PaywallView.ViewModel paywallViewModel = mPaywallViewModel;
                // interactionHandler != null
                boolean interactionHandlerJavaLangObjectNull = false;
                // paywallViewModel != null
                boolean paywallViewModelJavaLangObjectNull = false;



                interactionHandlerJavaLangObjectNull = (interactionHandler) != (null);
                paywallViewModelJavaLangObjectNull = (paywallViewModel) != (null);
                // The click is dropped when either the handler or the view model is unset, for
                // example on a tap before setInteractionHandler has been called.
                if (interactionHandlerJavaLangObjectNull && paywallViewModelJavaLangObjectNull) {


                    // Passes the subscribe label text itself as the last argument, alongside the
                    // analytics and placement fields.
                    interactionHandler.onSubscribeClicked(
                        paywallViewModel.analyticsKey, paywallViewModel.isPopupNeeded, paywallViewModel.screenName, paywallViewModel.roadblockName, paywallViewModel.entryPoint, paywallViewModel.subscribe
                    );
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // interactionHandler
                com.alravik.android.news.features.base.view.PaywallView.InteractionHandler interactionHandler = mInteractionHandler;
                // paywallViewModel
                com.alravik.android.news.features.base.view.PaywallView.ViewModel paywallViewModel = mPaywallViewModel;
                // interactionHandler != null
                boolean interactionHandlerJavaLangObjectNull = false;
                // paywallViewModel != null
                boolean paywallViewModelJavaLangObjectNull = false;



                interactionHandlerJavaLangObjectNull = (interactionHandler) != (null);
                paywallViewModelJavaLangObjectNull = (paywallViewModel) != (null);
                if (interactionHandlerJavaLangObjectNull && paywallViewModelJavaLangObjectNull) {


                    // The sign-in path passes only the analytics key and the screen name, fewer
                    // fields than the subscribe path.
                    interactionHandler.onSignInClicked(
                        paywallViewModel.analyticsKey, paywallViewModel.screenName
                    );
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
