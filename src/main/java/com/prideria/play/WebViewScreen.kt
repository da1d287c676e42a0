/*
 * Connects a per-tab web view screen to its view model and app services, then draws the web view
 * with a header actions area, a registration dialog, a native offers dialog and an offline
 * overlay. WebViewRoute collects the view model state, deep-link, connectivity and user flows and
 * turns them into plain values and callbacks. WebViewScreen is stateless and only routes those
 * values into PlayWebView and the dialogs. User actions such as login, account creation, closing
 * offers and subscription URL events flow back through view model method references.
 */
package com.prideria.play

import android.os.Bundle
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.prideria.play.config.domain.PlayConfigProvider
import com.prideria.play.deeplink.PlayDeepLinkHandler
import com.prideria.play.ui.theme.PuzzlePink
import com.prideria.play.user.UserInformation

/**
 * The default view model is keyed by the destination route, so each bottom-nav destination gets
 * its own WebViewScreenViewModel instance built by the factory for that destination.
 */
@Composable
fun WebViewRoute(
    isSelected: Boolean,
    onReselected: () -> Unit,
    subscriptionUrlHandlerFactory: PlayWebViewSubscriptionUrlHandlerFactory,
    appConfigProvider: PlayConfigProvider,
    navController: NavController,
    bottomNavDestination: BottomNavDestination,
    deepLinkHandler: PlayDeepLinkHandler,
    connectivityMonitor: ConnectivityMonitor,
    userInformation: UserInformation,
    onCloseClick: (() -> Unit)? = null,
    onSettingsClick: (() -> Unit)? = null,
    showGreeting: Boolean = false,
    bundle: Bundle? = null,
    viewModel: WebViewScreenViewModel =
        hiltViewModel(key = bottomNavDestination.route) { factory: WebViewScreenViewModel.Factory ->
            factory.create(bottomNavDestination)
        },
) {
    // Keyed on the factory and view model, so the handler is rebuilt only when one of them
    // changes; its destination and offer callbacks feed straight into the view model.
    val subscriptionUrlHandler = remember(subscriptionUrlHandlerFactory, viewModel) {
        subscriptionUrlHandlerFactory.newInstance(
            onDestinationsSet = viewModel::onDestinationsSet,
            showOffers = viewModel::showOffers,
        )
    }
    // Keyed on Unit, so the screen view is tracked once each time this route enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) { viewModel.trackScreenView() }

    // Refresh the registration state whenever the lifecycle owner is resumed.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner gets a fresh observer, and onDispose removes
    // the old one so it does not keep calling into the view model.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.refreshRegistrationState()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // The pending deep-link URL is applied only on the spotlight tab; every other destination gets
    // null, so only that tab consumes the pending URL.
    val pendingSpotlightWebViewUrl by deepLinkHandler.pendingSpotlightWebViewUrl.collectAsStateWithLifecycle()
    val spotlightUrl =
        if (bottomNavDestination == BottomNavDestinations.SPOTLIGHT) pendingSpotlightWebViewUrl else null
    // Starting at true treats the device as online until the monitor emits, so the offline screen
    // is not shown before the first real status arrives.
    val isConnected by connectivityMonitor.connectivityStatusFlow.collectAsStateWithLifecycle(initialValue = true)
    val userInfo by userInformation.userInfo.collectAsStateWithLifecycle()
    // Anonymous users are also treated as needing registration.
    when (val state = viewModel.uiState.collectAsStateWithLifecycle().value) {
        is WebViewScreenUiState.Content -> {
            // The dialog needs registrationRequired and a user that is not known to be
            // non-anonymous: with registrationRequired true, a null userInfo or isAnonymous true
            // shows it, and isAnonymous false hides it.
            val showRegistration = state.registrationRequired && userInfo?.isAnonymous != false
            // Only the Content state renders anything; any other state leaves this route empty.
            WebViewScreen(
                url = state.url,
                llsKey = state.llsKey,
                isSelected = isSelected,
                onReselected = onReselected,
                showRegistration = showRegistration,
                isConnected = isConnected,
                isLoggedIn = state.isLoggedIn,
                userName = state.userName,
                showGreeting = showGreeting,
                onCloseClick = onCloseClick,
                onSettingsClick = onSettingsClick,
                playWebViewSubscriptionUrlHandler = subscriptionUrlHandler,
                appConfigProvider = appConfigProvider,
                navController = navController,
                spotlightUrl = spotlightUrl,
                onBack = deepLinkHandler::clearPendingSpotlightWebViewUrl,
                launchCreateAccount = viewModel::launchCreateAccount,
                launchLogin = viewModel::launchLogin,
                isPostSubscription = state.isPostSubscription,
                postSubscriptionNavHandled = viewModel::postSubscriptionNavHandled,
                bundle = bundle,
                showNativeOffers = state.showNativeOffers,
                onCloseOffers = viewModel::closeOffers,
            )
        }
    }
}

/**
 * Stateless screen: every value comes from the caller and every user action is passed back out as
 * a callback.
 */
@Composable
fun WebViewScreen(
    url: String,
    llsKey: String,
    isSelected: Boolean,
    onReselected: () -> Unit,
    showRegistration: Boolean,
    isConnected: Boolean,
    isLoggedIn: Boolean,
    userName: String?,
    showGreeting: Boolean = false,
    onCloseClick: (() -> Unit)? = null,
    onSettingsClick: (() -> Unit)? = null,
    playWebViewSubscriptionUrlHandler: PlayWebViewSubscriptionUrlHandler,
    appConfigProvider: PlayConfigProvider,
    navController: NavController,
    spotlightUrl: String? = null,
    onBack: () -> Unit = {},
    launchCreateAccount: () -> Unit,
    launchLogin: () -> Unit,
    isPostSubscription: Boolean,
    postSubscriptionNavHandled: () -> Unit,
    bundle: Bundle? = null,
    showNativeOffers: Boolean,
    onCloseOffers: () -> Unit,
) {
    // The close icon is drawn only inside the actions. A logged-in user without the greeting or a
    // settings entry sees no close button even when onCloseClick is set.
    val showActions = !isLoggedIn || showGreeting || onSettingsClick != null
    // LocalActivity can be null, and the registration dismiss handler below then does nothing.
    val activity = LocalActivity.current
    // Once the web view consumes the spotlight URL, onBack clears it in the deep-link handler, so
    // the URL is not loaded again.
    PlayWebView(
        url = url,
        llsKey = llsKey,
        reselected = isSelected,
        onReselected = onReselected,
        hasNetworkConnection = isConnected,
        playWebViewSubscriptionUrlHandler = playWebViewSubscriptionUrlHandler,
        appConfigProvider = appConfigProvider,
        navController = navController,
        actions = {
            if (showActions) {
                WebViewActions(
                    isLoggedIn = isLoggedIn,
                    userName = userName,
                    showGreeting = showGreeting,
                    onLogin = launchLogin,
                    onCloseClick = onCloseClick,
                    onSettingsClick = onSettingsClick,
                )
            }
        },
        pendingLoadUrl = spotlightUrl,
        onPendingLoadUrlConsumed = onBack,
        isPostSubscription = isPostSubscription,
        onPostSubscriptionNavHandled = postSubscriptionNavHandled,
        savedBundle = bundle,
    )
    // Unlogged in user must sign in or create an account
    if (showRegistration) {
        // Dismissing the registration dialog finishes the whole activity, so the user cannot reach
        // the web content without registering; keying on the activity keeps the same lambda across
        // recompositions.
        val onDismiss = remember<() -> Unit>(activity) { { activity?.finish() } }
        RegistrationDialog(
            onDismissRequest = onDismiss,
            onCreateAccount = launchCreateAccount,
            onLogin = launchLogin,
        )
    }
    // Show native subscription offers
    if (showNativeOffers) {
        // Dismissing the offers dialog calls back to the caller, which in WebViewRoute is the view
        // model's closeOffers.
        PlaySubscriptionSelectionDialog(
            onDismissRequest = onCloseOffers,
        )
    }
    // Composed on every pass and given the current connectivity value.
    OfflineScreen(isOnline = isConnected)
}

/**
 * Picks one leading element, either a greeting or a sign-in button, then adds optional settings
 * and close buttons.
 */
@Composable
private fun WebViewActions(
    isLoggedIn: Boolean,
    userName: String?,
    showGreeting: Boolean,
    onLogin: () -> Unit,
    onCloseClick: (() -> Unit)?,
    onSettingsClick: (() -> Unit)?,
) {
    // The greeting needs all three conditions: a logged-in user with showGreeting true but a null
    // name shows neither the greeting nor the sign-in button.
    if (isLoggedIn && showGreeting && userName != null) {
        val greeting = stringResource(R.string.web_view_greeting, userName)
        Text(text = greeting, modifier = Modifier.padding(end = 8.dp), color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Medium)
    } else if (!isLoggedIn) {
        // Reached only for logged-out users, so the button and the greeting are never shown
        // together.
        Button(
            onClick = onLogin,
            modifier = Modifier.padding(end = 8.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = PuzzlePink, contentColor = Color.White),
        ) { Text(text = stringResource(R.string.web_view_sign_in)) }
    }
    // The settings button appears only when a settings callback is supplied.
    onSettingsClick?.let { IconButton(onClick = it, content = ComposableSingletonsWebViewScreen.`lambda$_759766000`) }
    // The close button is drawn last, after the other actions.
    onCloseClick?.let {
        IconButton(onClick = it) { Icon(Icons.Default.Close, tint = Color.White, contentDescription = null) }
    }
}

/**
 * The confirm slot opens account creation and the dismiss slot opens sign-in; tapping outside the
 * dialog or pressing back calls onDismissRequest.
 */
@Composable
fun RegistrationDialog(
    onDismissRequest: () -> Unit,
    onCreateAccount: () -> Unit,
    onLogin: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = onCreateAccount,
                modifier = Modifier.padding(8.dp),
            ) { Text(stringResource(R.string.registration_dialog_create_account)) }
        },
        dismissButton = {
            TextButton(
                onClick = onLogin,
                modifier = Modifier.padding(8.dp),
            ) { Text(stringResource(R.string.registration_dialog_sign_in)) }
        },
        text = { Text(stringResource(R.string.registration_dialog_message)) },
    )
}
