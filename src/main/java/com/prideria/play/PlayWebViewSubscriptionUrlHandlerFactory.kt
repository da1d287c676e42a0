/*
 * Holds the injected dependencies shared by every URL handler and builds a new
 * PlayWebViewSubscriptionUrlHandler for each caller, so each screen can attach its own callbacks.
 */
package com.prideria.play

import android.content.Context

import com.alravik.android.subscriptions.LaunchCreateAccountUseCase
import com.alravik.android.subscriptions.LaunchLoginUseCase
import com.alravik.android.subscriptions.LaunchSubscribeUseCase
import com.alravik.android.subscriptions.LogoutUseCase
import com.alravik.android.subscriptions.SubscriptionRepository
import com.prideria.play.config.domain.PlayConfigProvider

import javax.inject.Inject

class PlayWebViewSubscriptionUrlHandlerFactory @Inject constructor(
    private val hostName: String,
    private val context: Context,
    private val productIdKey: String,
    private val appConfigProvider: PlayConfigProvider,
    private val subscriptionRepository: SubscriptionRepository,
    private val launchCreateAccountUseCase: LaunchCreateAccountUseCase,
    private val launchLoginUseCase: LaunchLoginUseCase,
    private val launchSubscribeUseCase: LaunchSubscribeUseCase,
    private val logoutUseCase: LogoutUseCase
) {
    /**
     * Both callbacks default to null, in which case the handler skips setting destinations or
     * showing offers but still consumes matching URLs. Each call returns a separate instance that
     * shares the same dependencies.
     */
    fun newInstance(
        onDestinationsSet: ((String?, String?) -> Unit)? = null,
        showOffers: (() -> Unit)? = null
    ): PlayWebViewSubscriptionUrlHandler {
        return PlayWebViewSubscriptionUrlHandler(
            hostName,
            context,
            productIdKey,
            appConfigProvider,
            subscriptionRepository,
            launchCreateAccountUseCase,
            launchLoginUseCase,
            launchSubscribeUseCase,
            logoutUseCase,
            onDestinationsSet,
            showOffers
        )
    }
}
