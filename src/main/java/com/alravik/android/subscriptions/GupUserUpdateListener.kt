package com.alravik.android.subscriptions

import com.alravik.android.content.gup.entities.GupUser

/**
 * Ends the validation of [purchase] once GUP has synced it: valid on success, and on an error
 * only when the error fails open.
 */
internal class GupUserUpdateListener(
    private val subscriptionManager: SubscriptionManager,
    private val purchase: PurchaseReceipt,
    private val featureName: String?,
) : GupListener {
    override fun onSuccess(user: GupUser, jsonUser: String, featureName: String?) {
        subscriptionManager.saveUserData(user, jsonUser, featureName ?: this.featureName)
        subscriptionManager.subscriptionStore.updateSubscriptionAccess()
        subscriptionManager.notifyValidationListeners(purchase.sku, true)
    }

    override fun onCancel() {
        subscriptionManager.notifyValidationListeners(purchase.sku, false)
    }

    override fun onError(failOpen: Boolean, isNetworkError: Boolean) {
        subscriptionManager.notifyValidationListeners(purchase.sku, failOpen)
    }

    override fun onAuthenticated(llSessionKey: String?, sessionKey: String?) {}
}
