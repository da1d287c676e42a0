/*
 * Turns a successful subscription sync into a user data request. When onResponse reports success,
 * it calls Gup.requestUserData with the stored session key, anonymous id and feature, and the
 * results go to the wrapped listener. Sync failures are forwarded to that listener as onError.
 * onSuccess saves the fetched user through the subscription manager and then refreshes access in
 * the manager's store.
 */
package com.alravik.android.subscriptions

import com.alravik.android.content.gup.entities.GupUser
import com.alravik.android.content.gup.impl.SubscriptionState
import java.io.IOException

/**
 * Listener for Subscription UserSync Calls
 * Provides callbacks onError and onSuccess when sync complete
 */
class SubscriptionSyncListener(
    val subscriptionManager: SubscriptionManager,
    private val llSessionKey: String?,
    private val anonymousId: String?,
    val listener: GupListener,
    val featureName: String?
) : StatusListener, GupListener {

    /**
     * Read once at construction, so this listener keeps using the store the manager held at that
     * moment.
     */
    private val subscriptionStore: SubscriptionStore = subscriptionManager.subscriptionStore

    override fun onAuthenticated(llSessionKey: String?, sessionKey: String?) {
        // do nothing
    }

    override fun onCancel() {
        // do nothing
    }

    override fun onResponse(success: Boolean, subscriptionState: SubscriptionState?) {
        if (success) {
            // The wrapped listener is passed on, so this class's own onSuccess is not what
            // receives this request's result.
            Gup.requestUserData(
                llSessionKey,
                anonymousId,
                featureName,
                listener
            )
        } else {
            // A failed sync is reported as neither fail-open nor a network error.
            listener.onError(false, false)
        }
    }

    override fun onError(
        failOpen: Boolean,
        isNetworkError: Boolean
    ) {
        // do nothing
    }

    override fun onError(failOpen: Boolean, e: Exception?) {
        // Only an IOException counts as a network error, so a null or any other exception passes
        // false.
        listener.onError(failOpen, e is IOException)
    }

    override fun onSuccess(user: GupUser, jsonUser: String, featureName: String?) {
        subscriptionManager.saveUserData(user, jsonUser, featureName)
        subscriptionStore.updateSubscriptionAccess()
    }
}
