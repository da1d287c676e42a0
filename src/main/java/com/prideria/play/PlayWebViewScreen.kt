/*
 * Shows a web page in PlayWebView with a subscription URL handler from the factory and a
 * caller-supplied top bar.
 */
package com.prideria.play

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController

import com.prideria.play.config.domain.PlayConfigProvider

@Composable
fun PlayWebViewScreen(
    url: String,
    topBar: @Composable () -> Unit = {},
    subscriptionUrlHandlerFactory: PlayWebViewSubscriptionUrlHandlerFactory,
    appConfigProvider: PlayConfigProvider,
    navController: NavController
) {
    // Keyed on the factory, so recompositions reuse the handler and a new one is made only when
    // the factory changes.
    val urlHandler = remember(subscriptionUrlHandlerFactory) { subscriptionUrlHandlerFactory.newInstance() }
    // isPostSubscription is fixed to false for this screen.
    PlayWebView(
        url,
        "",
        false,
        {},
        true,
        urlHandler,
        appConfigProvider,
        navController,
        topBar,
        isPostSubscription = false
    )
}
