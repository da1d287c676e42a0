/*
 * Injectable wrapper that passes a create-account launch, with optional qsps and an authentication
 * callback, to SubscriptionManager using the application context.
 */
package com.alravik.android.subscriptions

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class LaunchCreateAccountUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    operator fun invoke(
        qsps: String? = null,
        onAuthenticated: () -> Unit = {},
    ) {
        SubscriptionManager.launchCreateAccount(context, qsps, onAuthenticated)
    }
}
