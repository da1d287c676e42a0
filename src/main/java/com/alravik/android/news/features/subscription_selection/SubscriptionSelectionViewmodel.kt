/*
 * Holds the state and actions for a subscription-selection screen. The view calls the on* methods,
 * which post to private MutableLiveData fields that are exposed read-only as LiveData. The
 * subscribe button starts disabled with placeholder text until a radio is selected. setupOffer
 * must run before onRadioSelected, because onRadioSelected reads the lateinit offer.
 */
package com.alravik.android.news.features.subscription_selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.utils.SubscriptionMessagingHelper
import com.alravik.android.utils.Event

class SubscriptionSelectionViewmodel(): ViewModel() {

    private val _subscribeAction: MutableLiveData<Event<String>> = MutableLiveData()
    private val _multiSubscribeAction: MutableLiveData<Event<Boolean>> = MutableLiveData()
    /**
     * This label and the disabled state below stay in place until onRadioSelected replaces them.
     */
    private val _subscribeButtonText: MutableLiveData<String> = MutableLiveData<String>("Select a Package")
    private val _subscribeButtonEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val _feedbackAction: MutableLiveData<Event<Boolean>> = MutableLiveData()
    private val _signInAction: MutableLiveData<Event<Boolean>> = MutableLiveData()
    private val _cancelAction: MutableLiveData<Event<Boolean>> = MutableLiveData()

    val subscribeAction: LiveData<Event<String>>
        get() = _subscribeAction
    val multiSubscribeAction: LiveData<Event<Boolean>>
        get() = _multiSubscribeAction
    val subscribeButtonText: LiveData<String>
        get() = _subscribeButtonText
    val subscribeButtonEnabled: LiveData<Boolean>
        get() = _subscribeButtonEnabled
    val feedbackAction: LiveData<Event<Boolean>>
        get() = _feedbackAction
    val signInAction: LiveData<Event<Boolean>>
        get() = _signInAction
    val cancelAction: LiveData<Event<Boolean>>
        get() = _cancelAction

    var isBlocker: Boolean = false
    var isUpsell: Boolean = false
    var isWinback: Boolean = false
    /**
     * Reading this before setupOffer throws UninitializedPropertyAccessException.
     */
    lateinit var offer: SubscriptionMessagingHelper.OfferModel
    var hasSecondary: Boolean = false
    var hideSecondaryBullets: Boolean = false

    fun setupOffer(offerModel: SubscriptionMessagingHelper.OfferModel) {
        offer = offerModel
        // hasSecondary is only ever set to true here. A later call with a one-product offer leaves
        // an earlier true in place, while an offer with 2 products sets it.
        if (offer.products.size > 1)
            hasSecondary = true
    }

    fun onSubscribeClick(sku: String?) {
        // A null sku posts nothing, so observers get no subscribe action.
        if (sku != null)
            _subscribeAction.value = Event(sku)
    }

    fun onMultiSubscribeClick() {
        _multiSubscribeAction.value = Event(true)
    }

    fun onRadioSelected() {
        // The label always comes from the first product, whichever radio was chosen. This throws
        // if the offer has no products.
        _subscribeButtonText.value = offer.products[0].buttonText.toString()
        _subscribeButtonEnabled.value = true
    }

    fun onFeedback() {
        _feedbackAction.value = Event(true)
    }

    fun onSignIn() {
        _signInAction.value = Event(true)
    }

    fun onCancel() {
        _cancelAction.value = Event(true)
    }

    fun onClose() {
        // Only resets the analytics roadblock name and posts no LiveData action.
        AnalyticsUtility.setRoadblockName("")
    }

}
