/*
 * Intercepts web view URLs on accepted hosts and turns login, logout, offer and checkout links
 * into native account and purchase flows. handleUrl picks a branch from the host and path, and
 * returns true when it consumed the URL. For checkout it resolves a SKU with determineSku, passes
 * the success and cancel URLs to setDestination, then subscribes directly or after account
 * creation. isOfferUrl repeats the host and path tests without acting.
 */
package com.prideria.play

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.alravik.android.subscriptions.LaunchCreateAccountUseCase
import com.alravik.android.subscriptions.LaunchLoginUseCase
import com.alravik.android.subscriptions.LaunchSubscribeUseCase
import com.alravik.android.subscriptions.LogoutUseCase
import com.alravik.android.subscriptions.SubscriptionRepository
import com.prideria.play.config.domain.PlayConfigProvider

class PlayWebViewSubscriptionUrlHandler(
    private val hostName: String,
    private val context: Context,
    private val productIdKey: String,
    private val appConfigProvider: PlayConfigProvider,
    private val subscriptionRepository: SubscriptionRepository,
    private val launchCreateAccountUseCase: LaunchCreateAccountUseCase,
    private val launchLoginUseCase: LaunchLoginUseCase,
    private val launchSubscribeUseCase: LaunchSubscribeUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val setDestination: ((String?, String?) -> Unit)?,
    private val showOffers: (() -> Unit)?
) {

    /**
     * Branch order matters: a login host wins even if its path contains logout, and a URL with no
     * path returns false.
     */
    fun handleUrl(uri: Uri, skus: List<String>): Boolean {
        val host = uri.host ?: return false
        if (isKnownHost(host)) {
            uri.path?.let { path ->
                when {
                    host.contains("login") -> {
                        val requestedState = uri.getQueryParameter("requested-state")
                        if (requestedState == "create-account") {
                            launchCreateAccountUseCase()
                        } else {
                            launchLoginUseCase()
                        }
                        return true
                    }
                    path.contains("logout") -> {
                        logoutUseCase.invoke()
                        return true
                    }
                    // A subscribe host whose path has neither offer nor checkout falls through to
                    // false. An offer path with offers disabled or no config can still reach
                    // checkout if it also contains checkout.
                    host.contains("subscribe") || host.contains("staging-checkout-next") -> {
                        val appConfig = appConfigProvider.current()
                        val offers = appConfig?.nativeOfferDialogConfig
                        if (offers != null && offers.enabled && path.contains("offer")) {
                            showOffers?.invoke()
                            return true
                        } else if (path.contains("checkout")) {
                            val sku = determineSku(uri, skus)
                            if (sku != null) {
                                setDestination?.invoke(
                                    uri.getQueryParameter("success-url"),
                                    uri.getQueryParameter("cancel-url")
                                )

                                // A null loggedIn value counts as logged out.
                                val isLoggedIn = subscriptionRepository.loggedIn.value == true
                                if (isLoggedIn) {
                                    subscribe(sku)
                                } else {
                                    // The purchase runs only from the callback passed to account
                                    // creation.
                                    launchCreateAccountUseCase { subscribe(sku) }
                                }
                            }
                            // Returned even when no SKU matched, so an unknown checkout link is
                            // consumed without any purchase.
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    private fun subscribe(sku: String) {
        // Requires context to be an Activity; any other Context makes this cast throw
        // ClassCastException.
        launchSubscribeUseCase(context as Activity, sku, null, null, 0)
    }

    /**
     * An exact match on the productIdKey query parameter wins. Otherwise offerId 1MSP picks the
     * first SKU containing monthly and 1YP the first containing yearly, ignoring case. For
     * example, skus [a.Monthly, a.yearly] with offerId=1YP gives a.yearly.
     */
    private fun determineSku(uri: Uri, skus: List<String>): String? {
        return skus.find { uri.getQueryParameter(productIdKey) == it }
            ?: if (uri.getQueryParameter("offerId") == "1MSP") {
                skus.find { it.contains("monthly", ignoreCase = true) }
            } else if (uri.getQueryParameter("offerId") == "1YP") {
                skus.find { it.contains("yearly", ignoreCase = true) }
            } else {
                null
            }
    }

    /**
     * Unlike handleUrl, this ignores whether native offers are enabled and whether a SKU resolves.
     */
    fun isOfferUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val host = uri.host ?: return false
        val path = uri.path ?: return false
        return isKnownHost(host) &&
                (host.contains("subscribe") || host.contains("staging-checkout-next")) &&
                (path.contains("offer") || path.contains("checkout"))
    }

    private fun isKnownHost(host: String): Boolean {
        // The leading dot keeps lookalikes out: play.prideria.com matches but notprideria.com does
        // not. A blank hostName leaves only the prideria.com rule.
        return (hostName.isNotBlank() && (host == hostName || host.endsWith(".$hostName")))
                || host == "prideria.com" || host.endsWith(".prideria.com")
    }
}
