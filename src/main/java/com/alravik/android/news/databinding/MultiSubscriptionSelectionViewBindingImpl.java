/*
 * Binds a SubscriptionSelectionViewmodel to the multi-subscription layout. It copies texts and
 * skus from up to four offer products into the views and drives the subscribe button's text and
 * enabled state from two observed LiveData values. It also shows or hides a blocking view and
 * forwards four clicks to the model. Every change sets bits in mDirtyFlags under a lock and
 * requests a rebind. executeBindings later takes and clears those bits and refreshes only the
 * views whose inputs changed. LiveData updates arrive in onFieldChange through registrations made
 * during binding, and setViewModel sets the bit that re-reads everything from the model.
 */
package com.alravik.android.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alravik.android.news.R;

public class MultiSubscriptionSelectionViewBindingImpl extends MultiSubscriptionSelectionViewBinding implements com.alravik.android.news.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that carry only an id, and no binding tag, are listed here so mapBindings puts them in
    // slots 16 to 23 of the bindings array. Slots 0 to 15 hold the tagged views, whose tags the
    // constructor clears.
    sViewsWithIds = new android.util.SparseIntArray();
    // For example, the scroll view's id maps to slot 16, which the constructor casts to
    // NestedScrollView and passes on as subsSelectScrollView.
    sViewsWithIds.put(R.id.subs_select_scroll_view, 16);
    sViewsWithIds.put(R.id.subs_select_dialog, 17);
    sViewsWithIds.put(R.id.subs_select_frame, 18);
    sViewsWithIds.put(R.id.subs_select_primary_layout, 19);
    sViewsWithIds.put(R.id.subs_select_secondary_layout, 20);
    sViewsWithIds.put(R.id.subs_select_disclaimer, 21);
    sViewsWithIds.put(R.id.subs_select_tos, 22);
    sViewsWithIds.put(R.id.anchor_layout, 23);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Slot 0 is the root ConstraintLayout. mboundView1, in slot 1, is the view whose visibility
   * follows viewModel.isBlocker().
   */
  @NonNull
  private final android.view.View mboundView1;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback6;
  @Nullable
  private final android.view.View.OnClickListener mCallback9;
  @Nullable
  private final android.view.View.OnClickListener mCallback8;
  @Nullable
  private final android.view.View.OnClickListener mCallback7;
  // dirty bits: 0x1 subscribeButtonText, 0x2 subscribeButtonEnabled, 0x4 viewModel, 0x8 initial bind
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MultiSubscriptionSelectionViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and fills a 24-slot array, placing each view by its tag or by its
    // entry in sViewsWithIds. The private constructor then casts every slot to its field type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private MultiSubscriptionSelectionViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed local fields: 0 for subscribeButtonText and 1 for
    // subscribeButtonEnabled, matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[3]
        , (com.alravik.android.news.features.subscription_selection.SubscriptionRadioButton) bindings[7]
        , (com.alravik.android.news.features.subscription_selection.SubscriptionRadioButton) bindings[6]
        , (com.alravik.android.news.features.subscription_selection.SubscriptionRadioButton) bindings[11]
        , (com.alravik.android.news.features.subscription_selection.SubscriptionRadioButton) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.TextView) bindings[21]
        , (com.alravik.android.news.features.base.view.MaxWidthLinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[19]
        , (androidx.core.widget.NestedScrollView) bindings[16]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[22]
        , (com.alravik.android.news.features.onboarding.RippleButton) bindings[14]
        );
    // Once a tagged view is held in a field, its tag is set back to null.
    this.feedback.setTag(null);
    this.header.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.view.View) bindings[1];
    this.mboundView1.setTag(null);
    this.premiumAnnual.setTag(null);
    this.premiumMonthly.setTag(null);
    this.premiumPlusAnnual.setTag(null);
    this.premiumPlusMonthly.setTag(null);
    this.primaryBody.setTag(null);
    this.primarySubheader.setTag(null);
    this.secondaryBody.setTag(null);
    this.secondarySubheader.setTag(null);
    this.subsMultiCancel.setTag(null);
    this.subsSelectCloseButton.setTag(null);
    this.subsSelectSignin.setTag(null);
    this.subscribeButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback6 = new com.alravik.android.news.generated.callback.OnClickListener(this, 1);
    // Each listener wraps this binding with a source id from 1 to 4, the values
    // _internalCallbackOnClick switches on.
    mCallback9 = new com.alravik.android.news.generated.callback.OnClickListener(this, 4);
    mCallback8 = new com.alravik.android.news.generated.callback.OnClickListener(this, 3);
    mCallback7 = new com.alravik.android.news.generated.callback.OnClickListener(this, 2);
    // Schedules the first full pass, so listeners are attached and all views are bound even before
    // any view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Stays true from any change until the next executeBindings resets the flags to 0.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than 21, which tells the caller this layout has no such
    // variable.
    boolean variableSet = true;
    // 21 is the generated id of the viewModel variable
    if (21 == variableId) {
      setViewModel((com.alravik.android.news.features.subscription_selection.SubscriptionSelectionViewmodel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.alravik.android.news.features.subscription_selection.SubscriptionSelectionViewmodel ViewModel) {
    // Bit 0x4 makes the next pass re-read both LiveData fields, the offer and the blocker flag
    // from the new model. With a null model, texts and skus are bound to null, the button is
    // disabled and the blocking view is GONE.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 for the button text and 1
    // for the enabled flag. Returning true asks the base class for a rebind, and any other slot
    // returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSubscribeButtonText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelSubscribeButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSubscribeButtonText(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubscribeButtonText, int fieldId) {
    // Only fieldId 0 sets the dirty bit; any other field id returns false and leads to no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSubscribeButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSubscribeButtonEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock. A change that arrives while the views are
    // being updated sets new bits and is bound in a later pass, instead of being wiped when this
    // pass ends.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelSubscribeButtonEnabledSafeUnbox = false;
    java.lang.Boolean viewModelSubscribeButtonEnabledGetValue = null;
    int viewModelBlockerVisibleGone = 0;
    androidx.lifecycle.LiveData<java.lang.String> viewModelSubscribeButtonText = null;
    boolean viewModelBlocker = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSubscribeButtonEnabled = null;
    java.lang.String viewModelSubscribeButtonTextGetValue = null;
    com.alravik.android.news.utils.SubscriptionMessagingHelper.OfferModel viewModelOffer = null;
    java.util.List<com.alravik.android.news.utils.SubscriptionMessagingHelper.ProductModel> viewModelOfferProducts = null;
    com.alravik.android.news.utils.SubscriptionMessagingHelper.ProductModel product0 = null;
    com.alravik.android.news.utils.SubscriptionMessagingHelper.ProductModel product1 = null;
    com.alravik.android.news.utils.SubscriptionMessagingHelper.ProductModel product2 = null;
    com.alravik.android.news.utils.SubscriptionMessagingHelper.ProductModel product3 = null;
    java.lang.CharSequence product0IntroPricingText = null;
    java.lang.CharSequence product0SigninText = null;
    java.lang.CharSequence product0FeedbackText = null;
    java.lang.CharSequence product0SubheaderText = null;
    java.lang.CharSequence product0PricingText = null;
    java.lang.CharSequence product0BulletedDescriptionText = null;
    java.lang.String product0SubscriptionProductId = null;
    java.lang.CharSequence product0TitleText = null;
    java.lang.CharSequence product0HeaderText = null;
    java.lang.CharSequence product0CancelText = null;
    java.lang.CharSequence product1PricingText = null;
    java.lang.CharSequence product1TitleText = null;
    java.lang.String product1SubscriptionProductId = null;
    java.lang.CharSequence product1IntroPricingText = null;
    java.lang.CharSequence product2BulletedDescriptionText = null;
    java.lang.CharSequence product2PricingText = null;
    java.lang.CharSequence product2IntroPricingText = null;
    java.lang.String product2SubscriptionProductId = null;
    java.lang.CharSequence product2TitleText = null;
    java.lang.CharSequence product2SubheaderText = null;
    java.lang.CharSequence product3PricingText = null;
    java.lang.CharSequence product3TitleText = null;
    java.lang.String product3SubscriptionProductId = null;
    java.lang.CharSequence product3IntroPricingText = null;
    // mViewModel is read once, so every branch below works on the same instance even if
    // setViewModel runs during the pass.
    com.alravik.android.news.features.subscription_selection.SubscriptionSelectionViewmodel viewModel = mViewModel;

    // The masks combine the bits: 0xd is text 0x1, model 0x4 and initial 0x8, 0xe is enabled 0x2
    // with 0x4 and 0x8, and 0xc is 0x4 with 0x8. If only the text LiveData fires, the flags are
    // 0x1. Then 0xd matches but 0xe and 0xc do not, so only the button text is re-read.
    if ((dirtyFlags & 0xfL) != 0) {


      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.subscribeButtonText
          viewModelSubscribeButtonText = viewModel.getSubscribeButtonText();
        }
        // Registering again after each model change moves observation to the current model's
        // LiveData, so its updates reach onFieldChange case 0. With no model, null is registered
        // in that slot.
        updateLiveDataRegistration(0, viewModelSubscribeButtonText);


        if (viewModelSubscribeButtonText != null) {
          // read viewModel.subscribeButtonText.getValue()
          viewModelSubscribeButtonTextGetValue = viewModelSubscribeButtonText.getValue();
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          // read viewModel.subscribeButtonEnabled
          viewModelSubscribeButtonEnabled = viewModel.getSubscribeButtonEnabled();
        }
        // Slot 1 ties the enabled LiveData to onFieldChange case 1 in the same way.
        updateLiveDataRegistration(1, viewModelSubscribeButtonEnabled);


        // A missing LiveData or a null value unboxes to false, so the button stays disabled until
        // the model posts true.
        if (viewModelSubscribeButtonEnabled != null) {
          // read viewModel.subscribeButtonEnabled.getValue()
          viewModelSubscribeButtonEnabledGetValue = viewModelSubscribeButtonEnabled.getValue();
        }


        // read safeUnbox(viewModel.subscribeButtonEnabled.getValue())
        viewModelSubscribeButtonEnabledSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubscribeButtonEnabledGetValue);
      }
      if ((dirtyFlags & 0xcL) != 0) {

        // Without a model, blocker stays false and offer stays null, so every product-derived
        // value below stays null.
        if (viewModel != null) {
          // read viewModel.blocker and viewModel.offer
          viewModelBlocker = viewModel.isBlocker();
          viewModelOffer = viewModel.getOffer();
        }
        if(viewModelBlocker) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }


        // read viewModel.blocker ? View.VISIBLE : View.GONE
        viewModelBlockerVisibleGone = ((viewModelBlocker) ? (View.VISIBLE) : (View.GONE));

        if (viewModelOffer != null) {
          // read viewModel.offer.products
          viewModelOfferProducts = viewModelOffer.getProducts();
        }
        // Products are taken by fixed index. Index 0 feeds premiumMonthly and most shared texts, 1
        // feeds premiumAnnual, 2 feeds premiumPlusMonthly and the secondary texts, and 3 feeds
        // premiumPlusAnnual. A slot with no product stays null, and its views are bound to null.
        if (viewModelOfferProducts != null) {
          product2 = getFromList(viewModelOfferProducts, 2);
          product1 = getFromList(viewModelOfferProducts, 1);
          product0 = getFromList(viewModelOfferProducts, 0);
          product3 = getFromList(viewModelOfferProducts, 3);
        }
        if (product2 != null) {
          product2BulletedDescriptionText = product2.getBulletedDescriptionText();
          product2PricingText = product2.getPricingText();
          product2IntroPricingText = product2.getIntroPricingText();
          product2SubscriptionProductId = product2.getSubscriptionProductId();
          product2TitleText = product2.getTitleText();
          product2SubheaderText = product2.getSubheaderText();
        }
        if (product1 != null) {
          product1PricingText = product1.getPricingText();
          product1TitleText = product1.getTitleText();
          product1SubscriptionProductId = product1.getSubscriptionProductId();
          product1IntroPricingText = product1.getIntroPricingText();
        }
        // Product 0 alone supplies the header, primary subheader and body, cancel, sign-in and
        // feedback texts.
        if (product0 != null) {
          product0IntroPricingText = product0.getIntroPricingText();
          product0SigninText = product0.getSigninText();
          product0FeedbackText = product0.getFeedbackText();
          product0SubheaderText = product0.getSubheaderText();
          product0PricingText = product0.getPricingText();
          product0BulletedDescriptionText = product0.getBulletedDescriptionText();
          product0SubscriptionProductId = product0.getSubscriptionProductId();
          product0TitleText = product0.getTitleText();
          product0HeaderText = product0.getHeaderText();
          product0CancelText = product0.getCancelText();
        }
        if (product3 != null) {
          product3PricingText = product3.getPricingText();
          product3TitleText = product3.getTitleText();
          product3SubscriptionProductId = product3.getSubscriptionProductId();
          product3IntroPricingText = product3.getIntroPricingText();
        }
      }
    }

    // Listeners are attached only on the initial pass. They look up mViewModel at click time, so
    // replacing the model needs no re-attach.
    if ((dirtyFlags & 0x8L) != 0) {

      this.feedback.setOnClickListener(mCallback7);
      this.subsSelectCloseButton.setOnClickListener(mCallback6);
      this.subsSelectSignin.setOnClickListener(mCallback8);
      this.subscribeButton.setOnClickListener(mCallback9);
    }
    // Runs on a model change or on the initial pass; a change to bit 0x1 or 0x2 alone skips every
    // view in this block.
    if ((dirtyFlags & 0xcL) != 0) {

      com.alravik.android.news.features.subscription_selection.SubscriptionBindings.setHtmlText(this.feedback, product0FeedbackText, this.feedback.getResources().getString(R.string.subs_feedback));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, product0HeaderText);
      // For example, when isBlocker() returns true, the view becomes VISIBLE; when it returns
      // false, or no model is set, it becomes GONE.
      this.mboundView1.setVisibility(viewModelBlockerVisibleGone);
      com.alravik.android.news.features.subscription_selection.SubscriptionBindings.setIntroPriceText(this.premiumAnnual, product1IntroPricingText);
      com.alravik.android.news.features.subscription_selection.SubscriptionBindings.setPriceText(this.premiumAnnual, product1PricingText);
      // Each radio button takes its product's id as its sku, which is null when that product slot
      // is empty.
      this.premiumAnnual.setSku(product1SubscriptionProductId);
      com.alravik.android.news.features.subscription_selection.SubscriptionBindings.setTitleText(this.premiumAnnual, product1TitleText);
      com.alravik.android.news.features.subscription_selection.SubscriptionBindings.setIntroPriceText(this.premiumMonthly, product0IntroPricingText);
      com.alravik.android.news.features.subscription_selection.SubscriptionBindings.setPriceText(this.premiumMonthly, product0PricingText);
      this.premiumMonthly.setSku(product0SubscriptionProductId);
      com.alravik.android.news.features.subscription_selection.SubscriptionBindings.setTitleText(this.premiumMonthly, product0TitleText);
      com.alravik.android.news.features.subscription_selection.SubscriptionBindings.setIntroPriceText(this.premiumPlusAnnual, product3IntroPricingText);
      com.alravik.android.news.features.subscription_selection.SubscriptionBindings.setPriceText(this.premiumPlusAnnual, product3PricingText);
      this.premiumPlusAnnual.setSku(product3SubscriptionProductId);
      com.alravik.android.news.features.subscription_selection.SubscriptionBindings.setTitleText(this.premiumPlusAnnual, product3TitleText);
      com.alravik.android.news.features.subscription_selection.SubscriptionBindings.setIntroPriceText(this.premiumPlusMonthly, product2IntroPricingText);
      com.alravik.android.news.features.subscription_selection.SubscriptionBindings.setPriceText(this.premiumPlusMonthly, product2PricingText);
      this.premiumPlusMonthly.setSku(product2SubscriptionProductId);
      com.alravik.android.news.features.subscription_selection.SubscriptionBindings.setTitleText(this.premiumPlusMonthly, product2TitleText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryBody, product0BulletedDescriptionText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primarySubheader, product0SubheaderText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryBody, product2BulletedDescriptionText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondarySubheader, product2SubheaderText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subsMultiCancel, product0CancelText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subsSelectSignin, product0SigninText);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      // For example, when the enabled LiveData posts false, the flags become 0x2. Only 0xe
      // matches, so setEnabled(false) runs and the button text is left alone.
      this.subscribeButton.setEnabled(viewModelSubscribeButtonEnabledSafeUnbox);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscribeButton, viewModelSubscribeButtonTextGetValue);
    }
  }

  /**
   * The sourceId is the id given to each listener: 1 close button calls onCancel, 2 feedback calls
   * onFeedback, 3 sign-in calls onSignIn, and 4 subscribe button calls onMultiSubscribeClick. With
   * no model set, a click does nothing.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.alravik.android.news.features.subscription_selection.SubscriptionSelectionViewmodel viewModel = mViewModel;

    switch(sourceId) {
      case 1: {
        if (viewModel != null) {
          viewModel.onCancel();
        }
        break;
      }
      case 2: {
        if (viewModel != null) {
          viewModel.onFeedback();
        }
        break;
      }
      case 3: {
        if (viewModel != null) {
          viewModel.onSignIn();
        }
        break;
      }
      case 4: {
        if (viewModel != null) {
          viewModel.onMultiSubscribeClick();
        }
        break;
      }
    }
  }
}
