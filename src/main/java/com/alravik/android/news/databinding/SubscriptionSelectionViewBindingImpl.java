/*
 * Binds a subscription-selection screen to a SubscriptionSelectionViewmodel. setViewModel or
 * invalidateAll sets bits in mDirtyFlags and requests a rebind. A later executeBindings pass takes
 * those bits, reads the view model's blocker and winback flags and the first two products of its
 * offer, and writes texts and visibilities into the views that mapBindings found in the
 * constructor. Five click listeners, each built with a numeric source id, route taps into
 * _internalCallbackOnClick, which re-reads the current view model and calls onCancel,
 * onSubscribeClick with a product id, or onSignIn. mDirtyFlags is the state shared between setters
 * and the binding pass, and every access to it here holds the instance lock.
 */
package com.alravik.android.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alravik.android.news.R;

/**
 * Implementing the click Listener interface lets one method, _internalCallbackOnClick, serve all
 * five button listeners, which are told apart by the source id each was created with.
 */
public class SubscriptionSelectionViewBindingImpl extends SubscriptionSelectionViewBinding implements com.alravik.android.news.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of four views that carry no binding expressions to fixed slots 29 to
     * 32 of the bindings array, so mapBindings can place them by id. The private constructor's
     * casts of bindings[29] to bindings[32] depend on these slot numbers staying as they are.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.subs_select_dialog, 29);
        sViewsWithIds.put(R.id.subs_select_frame, 30);
        sViewsWithIds.put(R.id.subs_select_disclaimer, 31);
        sViewsWithIds.put(R.id.subs_select_tos, 32);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Shown only when the view model reports blocker mode; its visibility is set from the blocker
     * flag in executeBindings.
     */
    @NonNull
    private final android.view.View mboundView1;
    /**
     * Gets the same visibility value as subsSelectSecondaryLayout, so the two are always shown or
     * hidden together.
     */
    @NonNull
    private final android.view.View mboundView13;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback1 to mCallback5 carry source ids 1 to 5: close, primary subscribe, secondary
     * subscribe, secondary-alt subscribe and sign-in, matching the cases in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;

    /**
     * The size 33 covers slots 0 to 32, which is every slot the private constructor reads;
     * mapBindings fills them from the inflated root using the id map above.
     */
    public SubscriptionSelectionViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type in the order the superclass constructor takes them, so slot
     * numbers and argument order must stay in step with the layout. The leading 0 is the count of
     * observable fields, which is why onFieldChange has nothing to handle.
     */
    private SubscriptionSelectionViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (com.alravik.android.news.features.onboarding.RippleButton) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (com.alravik.android.news.features.onboarding.RippleButton) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (com.alravik.android.news.features.onboarding.RippleButton) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (com.alravik.android.news.features.base.view.MaxWidthLinearLayout) bindings[30]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[32]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clearing the tags that mapBindings used to find the views frees the tag for other uses;
        // setRootTag then links the root back to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.primaryBody.setTag(null);
        this.primaryCancel.setTag(null);
        this.primaryIntroPricing.setTag(null);
        this.primaryPricing.setTag(null);
        this.primarySubheader.setTag(null);
        this.primarySubscribeButton.setTag(null);
        this.secondaryAltCancel.setTag(null);
        this.secondaryAltIntroPricing.setTag(null);
        this.secondaryAltPricing.setTag(null);
        this.secondaryAltSale.setTag(null);
        this.secondaryAltSubscribeButton.setTag(null);
        this.secondaryAltTitle.setTag(null);
        this.secondaryBody.setTag(null);
        this.secondaryCancel.setTag(null);
        this.secondaryIntroPricing.setTag(null);
        this.secondaryPricing.setTag(null);
        this.secondarySubheader.setTag(null);
        this.secondarySubscribeButton.setTag(null);
        this.subsSelectBody.setTag(null);
        this.subsSelectCloseButton.setTag(null);
        this.subsSelectHeader.setTag(null);
        this.subsSelectPrimaryLayout.setTag(null);
        this.subsSelectSecondaryAltLayout.setTag(null);
        this.subsSelectSecondaryLayout.setTag(null);
        this.subsSelectSignin.setTag(null);
        this.subsSelectSubheader.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.alravik.android.news.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.alravik.android.news.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.alravik.android.news.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.alravik.android.news.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.alravik.android.news.generated.callback.OnClickListener(this, 5);
        // The mDirtyFlags field starts with all bits set, but this call replaces that value with
        // 0x4 before any binding pass. The first executeBindings pass therefore both fills every
        // view and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns the flags instead of OR-ing them, because 0x4 alone is enough. It passes every
        // 0x6 test in executeBindings, and from those blocks the 0x20 or 0x80 bit needed by the
        // later tests is set.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero bit means a binding pass is still owed. The check uses the same lock as the
        // setters and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the numeric variable ids 14 and 21. It returns false for any other id, so
        // the caller can tell that this layout has no such variable. A value of the wrong type for
        // a known id fails with ClassCastException at the cast.
        boolean variableSet = true;
        // 14: module
        if (14 == variableId) {
            setModule((com.alravik.android.news.utils.SubscriptionMessagingHelper) variable);
        }
        // 21: viewModel
        else if (21 == variableId) {
            setViewModel((com.alravik.android.news.features.subscription_selection.SubscriptionSelectionViewmodel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModule(@Nullable com.alravik.android.news.utils.SubscriptionMessagingHelper Module) {
        // Stores the helper without setting a dirty bit or requesting a rebind, so this call alone
        // changes nothing on screen.
        this.mModule = Module;
    }

    @Override
    public void setViewModel(@Nullable com.alravik.android.news.features.subscription_selection.SubscriptionSelectionViewmodel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as changed; together with 0x4 it forms the 0x6 mask
            // that gates nearly all of executeBindings. A null view model is accepted and binds as
            // if every flag were false and every text null.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of variable 21 before scheduling the rebind; the rebind runs later,
        // not inside this call.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes mDirtyFlags under the lock, so a setter that runs during this pass
        // flags its work for the next pass instead of losing it. All reads below use this snapshot
        // and a single local copy of mViewModel.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand whenever the view model, its offer, the product list or a product
        // is null: texts stay null, booleans false and visibility ints 0 until assigned below.
        com.alravik.android.news.utils.SubscriptionMessagingHelper.OfferModel viewModelOffer = null;
        java.util.List<com.alravik.android.news.utils.SubscriptionMessagingHelper.ProductModel> viewModelOfferProducts = null;
        com.alravik.android.news.utils.SubscriptionMessagingHelper.ProductModel primary = null;
        com.alravik.android.news.utils.SubscriptionMessagingHelper.ProductModel secondary = null;
        boolean viewModelBlocker = false;
        boolean viewModelWinback = false;
        java.lang.CharSequence primaryIntroPricingText = null;
        java.lang.CharSequence primarySigninText = null;
        java.lang.CharSequence primarySubheaderText = null;
        java.lang.CharSequence primaryPricingText = null;
        java.lang.CharSequence primaryButtonText = null;
        java.lang.CharSequence primaryBulletedDescriptionText = null;
        java.lang.CharSequence primaryHeaderText = null;
        java.lang.CharSequence primaryCancelText = null;
        java.lang.CharSequence secondaryCancelText = null;
        java.lang.CharSequence secondarySubheaderText = null;
        java.lang.CharSequence secondaryPricingText = null;
        java.lang.CharSequence secondaryTitleText = null;
        java.lang.CharSequence secondaryBulletedDescriptionText = null;
        java.lang.CharSequence secondaryButtonText = null;
        java.lang.CharSequence secondarySaleText = null;
        java.lang.CharSequence secondaryIntroPricingText = null;
        int viewModelBlockerViewVISIBLEViewGONE = 0;
        int viewModelWinbackViewVISIBLEViewGONE = 0;
        int viewModelWinbackViewGONEViewVISIBLE = 0;
        boolean secondaryBulletedDescriptionTextIsEmpty = false;
        boolean secondaryIntroPricingTextIsEmpty = false;
        boolean primaryIntroPricingTextIsEmpty = false;
        int secondaryBodyVisibility = 0;
        int secondaryIntroPricingVisibility = 0;
        int primaryIntroPricingVisibility = 0;
        boolean primaryBodyEmptyOrWinback = false;
        boolean hideSecondary = false;
        int secondaryLayoutVisibility = 0;
        int subsSelectBodyVisibility = 0;

        com.alravik.android.news.features.subscription_selection.SubscriptionSelectionViewmodel viewModel = mViewModel;

        // Runs when the view model changed (0x2) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.blocker
                    viewModelBlocker = viewModel.isBlocker();
                    // read viewModel.offer
                    viewModelOffer = viewModel.getOffer();
                    // read viewModel.winback
                    viewModelWinback = viewModel.isWinback();
                }

                if((dirtyFlags & 0x6L) != 0) {
                    // Records which blocker branch was taken, as 0x40000 or 0x20000, in the local
                    // copy of the flags only.
                    if(viewModelBlocker) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    // The winback branch decides which later reads happen. 0x2800a0, used outside
                    // winback, includes 0x20 and 0x80, which enable the hasSecondary read and the
                    // primary-description emptiness test further down. 0x500140, used in winback,
                    // includes neither, because both results are then forced to true.
                    if(viewModelWinback) {
                            dirtyFlags |= 0x500140L;
                    }
                    else {
                            dirtyFlags |= 0x2800a0L;
                    }
                }

                // read viewModel.blocker ? View.VISIBLE : View.GONE
                viewModelBlockerViewVISIBLEViewGONE = ((viewModelBlocker) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.winback ? View.VISIBLE : View.GONE
                viewModelWinbackViewVISIBLEViewGONE = ((viewModelWinback) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.winback ? View.GONE : View.VISIBLE
                viewModelWinbackViewGONEViewVISIBLE = ((viewModelWinback) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // The offer and its products are read only when each is non-null, so a missing
                // offer leaves both products null.
                if (viewModelOffer != null) {
                    // read viewModel.offer.products
                    viewModelOfferProducts = viewModelOffer.getProducts();
                }

                // Index 0 is the primary product and index 1 the secondary. getFromList returns
                // null for an index past the end of the list, so an offer with a single product
                // gives a primary and a null secondary, whose texts stay null.
                if (viewModelOfferProducts != null) {
                    // read getFromList(viewModel.offer.products, 1)
                    secondary = getFromList(viewModelOfferProducts, 1);
                    // read getFromList(viewModel.offer.products, 0)
                    primary = getFromList(viewModelOfferProducts, 0);
                }

                if (secondary != null) {
                    secondaryCancelText = secondary.getCancelText();
                    secondarySubheaderText = secondary.getSubheaderText();
                    secondaryPricingText = secondary.getPricingText();
                    secondaryTitleText = secondary.getTitleText();
                    secondaryBulletedDescriptionText = secondary.getBulletedDescriptionText();
                    secondaryButtonText = secondary.getButtonText();
                    secondarySaleText = secondary.getSaleText();
                    secondaryIntroPricingText = secondary.getIntroPricingText();
                }

                if (primary != null) {
                    primaryIntroPricingText = primary.getIntroPricingText();
                    primarySigninText = primary.getSigninText();
                    primarySubheaderText = primary.getSubheaderText();
                    primaryPricingText = primary.getPricingText();
                    primaryButtonText = primary.getButtonText();
                    primaryBulletedDescriptionText = primary.getBulletedDescriptionText();
                    primaryHeaderText = primary.getHeaderText();
                    primaryCancelText = primary.getCancelText();
                }

                // read TextUtils.isEmpty(secondary.bulletedDescriptionText)
                secondaryBulletedDescriptionTextIsEmpty = android.text.TextUtils.isEmpty(secondaryBulletedDescriptionText);
                // read TextUtils.isEmpty(secondary.introPricingText)
                secondaryIntroPricingTextIsEmpty = android.text.TextUtils.isEmpty(secondaryIntroPricingText);
                // read TextUtils.isEmpty(primary.introPricingText)
                primaryIntroPricingTextIsEmpty = android.text.TextUtils.isEmpty(primaryIntroPricingText);

                // The pairs 0x400/0x200, 0x4000/0x2000 and 0x1000/0x800 record the empty or
                // non-empty outcome of the three checks above; none of these bits is tested again
                // in this method.
                if((dirtyFlags & 0x6L) != 0) {
                    if(secondaryBulletedDescriptionTextIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(secondaryIntroPricingTextIsEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(primaryIntroPricingTextIsEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // TextUtils.isEmpty is true for null as well as for zero length, so a missing
                // product hides its body and intro-pricing views instead of showing a blank line.
                // Example: primary intro pricing text "" gives primaryIntroPricingVisibility GONE.
                secondaryBodyVisibility = ((secondaryBulletedDescriptionTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                secondaryIntroPricingVisibility = ((secondaryIntroPricingTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                primaryIntroPricingVisibility = ((primaryIntroPricingTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Bit 0x80 is set above only outside winback, so this flag then depends solely on whether
        // the primary description is empty.
        if ((dirtyFlags & 0x80L) != 0) {
                // read TextUtils.isEmpty(primary.bulletedDescriptionText)
                primaryBodyEmptyOrWinback = android.text.TextUtils.isEmpty(primaryBulletedDescriptionText);
        }
        // Bit 0x20 is likewise set only outside winback. A null view model counts as having no
        // secondary, so hideSecondary becomes true and both secondary layouts are hidden.
        if ((dirtyFlags & 0x20L) != 0) {
                // read !viewModel.hasSecondary
                hideSecondary = !(viewModel != null ? viewModel.getHasSecondary() : false);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // in winback mode the secondary layout is always hidden and the body always shown
            if(viewModelWinback) {
                hideSecondary = true;
            }
            if(viewModelWinback) {
                primaryBodyEmptyOrWinback = true;
            }
            // The pairs 0x10/0x8 and 0x10000/0x8000 record the final branches and are not read
            // later in this method.
            if((dirtyFlags & 0x6L) != 0) {
                if(hideSecondary) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(primaryBodyEmptyOrWinback) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // Winback true: hideSecondary and primaryBodyEmptyOrWinback are both forced true,
            // which gives the secondary layouts GONE and subsSelectBody VISIBLE. Winback false,
            // with hasSecondary true and a non-empty primary description: the secondary layouts
            // are VISIBLE and subsSelectBody is GONE.
            secondaryLayoutVisibility = ((hideSecondary) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            subsSelectBodyVisibility = ((primaryBodyEmptyOrWinback) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Every text and visibility write sits under the same 0x6 test as the reads, so it only
        // uses values computed in this pass.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setVisibility(viewModelBlockerViewVISIBLEViewGONE);
            this.mboundView13.setVisibility(secondaryLayoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryBody, primaryBulletedDescriptionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryCancel, primaryCancelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryIntroPricing, primaryIntroPricingText);
            this.primaryIntroPricing.setVisibility(primaryIntroPricingVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryPricing, primaryPricingText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primarySubheader, primarySubheaderText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primarySubscribeButton, primaryButtonText);
            // The secondary product's texts feed two sets of views, the secondary layout and the
            // secondary-alt layout, so the product appears in whichever layout the winback flag
            // leaves visible.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryAltCancel, secondaryCancelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryAltIntroPricing, secondaryIntroPricingText);
            this.secondaryAltIntroPricing.setVisibility(secondaryIntroPricingVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryAltPricing, secondaryPricingText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryAltSale, secondarySaleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryAltSubscribeButton, secondaryButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryAltTitle, secondaryTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryBody, secondaryBulletedDescriptionText);
            this.secondaryBody.setVisibility(secondaryBodyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryCancel, secondaryCancelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryIntroPricing, secondaryIntroPricingText);
            this.secondaryIntroPricing.setVisibility(secondaryIntroPricingVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryPricing, secondaryPricingText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondarySubheader, secondarySubheaderText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondarySubscribeButton, secondaryButtonText);
            // The primary description goes to both primaryBody and subsSelectBody; only
            // subsSelectBody gets a visibility here, taken from primaryBodyEmptyOrWinback.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subsSelectBody, primaryBulletedDescriptionText);
            this.subsSelectBody.setVisibility(subsSelectBodyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subsSelectHeader, primaryHeaderText);
            // Winback swaps the primary layout, visible only outside winback, for the
            // secondary-alt layout and the subheader, both visible only in winback.
            this.subsSelectPrimaryLayout.setVisibility(viewModelWinbackViewGONEViewVISIBLE);
            this.subsSelectSecondaryAltLayout.setVisibility(viewModelWinbackViewVISIBLEViewGONE);
            this.subsSelectSecondaryLayout.setVisibility(secondaryLayoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subsSelectSignin, primarySigninText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subsSelectSubheader, primarySubheaderText);
            this.subsSelectSubheader.setVisibility(viewModelWinbackViewVISIBLEViewGONE);
        }
        // The listeners do not depend on the view model, so they are attached only on full
        // invalidation (0x4), not on each view-model change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.primarySubscribeButton.setOnClickListener(mCallback2);
            this.secondaryAltSubscribeButton.setOnClickListener(mCallback4);
            this.secondarySubscribeButton.setOnClickListener(mCallback3);
            this.subsSelectCloseButton.setOnClickListener(mCallback1);
            this.subsSelectSignin.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id each listener received in the constructor. Every case copies
        // mViewModel into a local once and reads the offer and products at tap time, so a tap acts
        // on current data. Any null along that chain makes the tap do nothing.
        switch(sourceId) {
            // Close button: calls onCancel only when a view model is bound.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.alravik.android.news.features.subscription_selection.SubscriptionSelectionViewmodel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCancel();
                }
                break;
            }
            // Primary subscribe button: passes the subscription product id of the product at index
            // 0 to onSubscribeClick.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.alravik.android.news.features.subscription_selection.SubscriptionSelectionViewmodel viewModel = mViewModel;
                // viewModel.offer
                com.alravik.android.news.utils.SubscriptionMessagingHelper.OfferModel viewModelOffer = null;
                // viewModel.offer.products
                java.util.List<com.alravik.android.news.utils.SubscriptionMessagingHelper.ProductModel> viewModelOfferProducts = null;
                // getFromList(viewModel.offer.products, 0)
                com.alravik.android.news.utils.SubscriptionMessagingHelper.ProductModel viewModelOfferProducts0 = null;

                if ((viewModel) != (null)) {

                    // read viewModel.offer
                    viewModelOffer = viewModel.getOffer();

                    if ((viewModelOffer) != (null)) {

                        // read viewModel.offer.products
                        viewModelOfferProducts = viewModelOffer.getProducts();

                        if ((viewModelOfferProducts) != (null)) {

                            viewModelOfferProducts0 = getFromList(viewModelOfferProducts, 0);
                            if ((viewModelOfferProducts0) != (null)) {
                                viewModel.onSubscribeClick(viewModelOfferProducts0.getSubscriptionProductId());
                            }
                        }
                    }
                }
                break;
            }
            // Cases 3 and 4 do the same thing: the secondary and secondary-alt subscribe buttons
            // both pass the product at index 1, which is the product whose texts those layouts
            // display.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.alravik.android.news.features.subscription_selection.SubscriptionSelectionViewmodel viewModel = mViewModel;
                // viewModel.offer
                com.alravik.android.news.utils.SubscriptionMessagingHelper.OfferModel viewModelOffer = null;
                // viewModel.offer.products
                java.util.List<com.alravik.android.news.utils.SubscriptionMessagingHelper.ProductModel> viewModelOfferProducts = null;
                // getFromList(viewModel.offer.products, 1)
                com.alravik.android.news.utils.SubscriptionMessagingHelper.ProductModel viewModelOfferProducts1 = null;

                if ((viewModel) != (null)) {

                    // read viewModel.offer
                    viewModelOffer = viewModel.getOffer();

                    if ((viewModelOffer) != (null)) {

                        // read viewModel.offer.products
                        viewModelOfferProducts = viewModelOffer.getProducts();

                        if ((viewModelOfferProducts) != (null)) {

                            // An offer with fewer than two products yields null here, so the tap
                            // is ignored.
                            viewModelOfferProducts1 = getFromList(viewModelOfferProducts, 1);
                            if ((viewModelOfferProducts1) != (null)) {
                                viewModel.onSubscribeClick(viewModelOfferProducts1.getSubscriptionProductId());
                            }
                        }
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.alravik.android.news.features.subscription_selection.SubscriptionSelectionViewmodel viewModel = mViewModel;
                // viewModel.offer
                com.alravik.android.news.utils.SubscriptionMessagingHelper.OfferModel viewModelOffer = null;
                // viewModel.offer.products
                java.util.List<com.alravik.android.news.utils.SubscriptionMessagingHelper.ProductModel> viewModelOfferProducts = null;
                // getFromList(viewModel.offer.products, 1)
                com.alravik.android.news.utils.SubscriptionMessagingHelper.ProductModel viewModelOfferProducts1 = null;

                if ((viewModel) != (null)) {

                    // read viewModel.offer
                    viewModelOffer = viewModel.getOffer();

                    if ((viewModelOffer) != (null)) {

                        // read viewModel.offer.products
                        viewModelOfferProducts = viewModelOffer.getProducts();

                        if ((viewModelOfferProducts) != (null)) {

                            viewModelOfferProducts1 = getFromList(viewModelOfferProducts, 1);
                            if ((viewModelOfferProducts1) != (null)) {
                                viewModel.onSubscribeClick(viewModelOfferProducts1.getSubscriptionProductId());
                            }
                        }
                    }
                }
                break;
            }
            // Sign-in link: calls onSignIn only when a view model is bound.
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.alravik.android.news.features.subscription_selection.SubscriptionSelectionViewmodel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSignIn();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the constructor passes a field count of 0,
        // so no field change can arrive and false is returned.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
