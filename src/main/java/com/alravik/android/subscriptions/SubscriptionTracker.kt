/*
 * Declares open callbacks for sign-in, account creation, sign-out and subscription events, each
 * with an empty default body, so a subclass overrides only what it needs. The feature-scoped
 * overloads of onSubscribe and onSubscribeFailed take the feature name as their first parameter.
 */
package com.alravik.android.subscriptions

import android.content.Context
import com.alravik.android.content.gup.entities.GupUser
import com.alravik.android.subscriptions.domain.EuclidProductDetails

abstract class SubscriptionTracker {
    open fun onSubscribe(
        context: Context,
        sku: String,
        orderId: String?,
        productDetails: EuclidProductDetails?,
        purchaseContentType: String?,
        gpsSource: String?,
        prePurchaseIndex: Int
    ) { }

    /**
     * Same parameters as the overload above with a leading feature name; a subclass that needs
     * both cases must override both.
     */
    open fun onSubscribe(
        featureName: String,
        context: Context,
        sku: String,
        orderId: String?,
        productDetails: EuclidProductDetails?,
        purchaseContentType: String?,
        gpsSource: String?,
        prePurchaseIndex: Int
    ) { }

    open fun onCreateAccountFailed(applicationContext: Context, serverError: Boolean) { }

    /**
     * featureUaid defaults to null, so callers without a feature can omit it.
     */
    open fun onAccountCreated(userId: String, context: Context, featureUaid: String? = null) { }

    open fun onSignOut(context: Context) { }

    open fun onSignInFailed(context: Context, networkError: Boolean, serverError: Boolean) { }

    open fun onLoginClick(context: Context) { }

    open fun onAccountCreateClick(context: Context) { }

    open fun onSignInSuccess(userId: String, context: Context, featureUaid: String? = null) { }

    open fun onSubscribeFailed(context: Context) { }

    open fun onSubscribeFailed(featureName: String, context: Context) { }

    /**
     * featureName may be null, which callers use for the main, non-feature user.
     */
    open fun onUserDataRetrieved(applicationContext: Context, gupUser: GupUser, featureName: String?) { }
}
