@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.prideria.play

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.alravik.android.extensions.setCookies
import com.alravik.android.utils.PermissionStatus
import com.prideria.play.config.domain.PlayConfigProvider
import com.prideria.play.ui.theme.Dusk

/**
 * A WebView that hosts the Play app, integrating with native app functionality
 * such as notification permissions and tag following.
 *
 * @param url The URL to load in the WebView.
 * @param llsKey A key used to trigger reloads of the WebView state.
 * @param reselected Whether the associated tab has been reselected (triggers a refresh).
 * @param onReselected Callback invoked when a refresh is triggered by reselection.
 * @param hasNetworkConnection Indicates whether the device has network connectivity.
 * @param playWebViewSubscriptionUrlHandler Service for managing subscription-related URLs.
 * @param appConfigProvider Provider for app configuration.
 * @param navController NavController for handling in-app navigation.
 * @param title Composable for the top app bar title.
 * @param actions Composable providing top app bar action icons.
 * @param pendingLoadUrl An optional URL to load once the WebView is ready.
 * @param onPendingLoadUrlConsumed Callback invoked once [pendingLoadUrl] has been loaded to allow the caller to reset its state.
 * @param isPostSubscription True if the WebView should navigate to [url] after a subscription.
 * @param onPostSubscriptionNavHandled Callback invoked once the post-subscription navigation has been executed.
 * @param savedBundle A bundle to restore the WebView's state.
 * @param viewModel The ViewModel managing the logic for the Play App.
 */
@Composable
fun PlayWebView(
    url: String,
    llsKey: String,
    reselected: Boolean,
    onReselected: () -> Unit,
    hasNetworkConnection: Boolean,
    playWebViewSubscriptionUrlHandler: PlayWebViewSubscriptionUrlHandler,
    appConfigProvider: PlayConfigProvider,
    navController: NavController,
    title: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    pendingLoadUrl: String? = null,
    onPendingLoadUrlConsumed: () -> Unit = {},
    isPostSubscription: Boolean,
    onPostSubscriptionNavHandled: () -> Unit = {},
    savedBundle: Bundle? = null,
    viewModel: PlayWebViewViewModel = hiltViewModel()
) {
    var webView by remember { mutableStateOf<WebView?>(null) }
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val goBack: (WebView?) -> Unit = { it?.goBack() }

    // The client is rebuilt only when one of its dependencies changes. The chrome client follows
    // it.
    val client = remember(
        playWebViewSubscriptionUrlHandler,
        appConfigProvider,
        viewModel
    ) {
        PlayWebViewClient(
            urlHandler = playWebViewSubscriptionUrlHandler,
            appConfigProvider = appConfigProvider,
            onNavigationUrl = { it?.let(viewModel::puzzleStarted) },
            testAdsEnabled = viewModel::isTestAdsEnabled
        )
    }
    val webViewClientState by client.state.collectAsStateWithLifecycle()
    val chromeClient = remember(client) {
        PlayWebChromeClient(client)
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = title,
                navigationIcon = {
                    val currentDest = navController.currentDestination
                    val parent = currentDest?.parent
                    val canGoBack = webViewClientState.canGoBack
                    val isTopDestination = parent?.route == navController.graph.route
                    // This string will be defined in the navigation graph when a start destination
                    // is specified
                    val isStartDestination = parent?.startDestinationRoute == currentDest?.route
                    if (canGoBack || (!isTopDestination && !isStartDestination)) {
                        BackIcon {
                            if (canGoBack) {
                                goBack(webView)
                            } else {
                                navController.popBackStack()
                            }
                        }
                    }
                },
                actions = actions,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Dusk,
                    titleContentColor = Color.White,
                    navigationIconContentColor = Color.White
                )
            )
        },
        containerColor = Dusk
    ) { innerPadding ->
        val playWebViewState = rememberSaveable(saver = PlayWebViewState.Saver) {
            PlayWebViewState(llsKey, savedBundle ?: bundleOf())
        }
        var tag by rememberSaveable { mutableStateOf("") }
        // Callbacks cannot be saved, so a pending callback is lost on recreation while tag
        // survives.
        var permissionCallback by remember { mutableStateOf<((PermissionStatus) -> Unit)?>(null) }
        var permissionRequested by remember { mutableStateOf(false) }
        var showPermissionDialog by remember { mutableStateOf(false) }
        // Captures the pendingLoadUrl that was actively handled so that re-firing the LaunchedEffect
        // (which happens whenever the webView reference changes from null to non-null) does not cause a second load
        var pendingLoadHandled by remember { mutableStateOf<String?>(null) }

        // Ensures the pending URL is loaded once the WebView is ready.
        LaunchedEffect(pendingLoadUrl, webView) {
            // Clearing the marker means the same URL can be loaded again if the caller later
            // passes it anew.
            if (pendingLoadUrl == null) {
                pendingLoadHandled = null
                return@LaunchedEffect
            }
            val navView = webView ?: return@LaunchedEffect
            // The factory sets this before assigning webView. The effect then re-fires when
            // webView turns non-null, and this check stops the same URL from loading a second
            // time.
            if (pendingLoadHandled == pendingLoadUrl) {
                return@LaunchedEffect
            }

            // An existing page means the default URL is already loaded, so the pending URL can
            // replace it right away.
            if (!navView.url.isNullOrEmpty()) {
                loadPendingUrl(pendingLoadUrl, onPendingLoadUrlConsumed, navView)
            } else {
                // Defer loading the pending url until the webview has loaded the default url
                // and fired its onPageFinished event.
                client.runAfterNextPageFinished {
                    // The view handed to the callback is used, not the one captured here.
                    loadPendingUrl(pendingLoadUrl, onPendingLoadUrlConsumed, it)
                }

                navView.setCookies(url, null)
                navView.loadUrl(url)
            }
        }

        //Refresh WebView if llsKey has changed or determined that a reload is required.
        LaunchedEffect(llsKey, uiState.forceRefresh, reselected) {
            // A pending deep link takes priority, and a reload here would compete with it.
            if (pendingLoadUrl != null) return@LaunchedEffect
            // The saved llsKey survives recreation through the Saver, so a restored screen with an
            // unchanged key does not reload.
            if (llsKey != playWebViewState.llsKey || uiState.forceRefresh || reselected) {
                playWebViewState.llsKey = llsKey
                webView?.let {
                    // Cookies are synced for the page that is actually showing, because reload()
                    // keeps the current URL rather than [url].
                    it.setCookies(it.url ?: url, null)
                }
                webView?.reload()
                viewModel.refreshed()
                onReselected()
            }
        }

        // Triggers a reload when network connection is restored and no page is loading.
        LaunchedEffect(hasNetworkConnection) {
            // This runs only when connectivity changes. isLoading is read once, at the moment the
            // effect starts.
            if (hasNetworkConnection && !webViewClientState.isLoading) {
                webView?.let { it.loadUrl(it.url ?: url) }
            }
        }

        // This is enabled only while the page has history. Otherwise system back falls through to
        // navigation.
        BackHandler(enabled = webViewClientState.canGoBack) {
            goBack(webView)
        }

        // --- Post-subscription navigation ---
        // Navigates to [url] after a subscription.
        // Uses copyBackForwardList to detect a back-stack entry matching the target URL and
        // navigates back (keeping forward history intact); falls back to a fresh load.
        LaunchedEffect(isPostSubscription) {
            if (isPostSubscription) {
                navigateToUrl(webView, url)
                onPostSubscriptionNavHandled()
            }
        }

        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
            onResult = { granted ->
                if (granted) {
                    // The tag stored by requestPermission is followed only once permission is
                    // granted.
                    viewModel.updatePermissionStatus(PermissionStatus.Granted)
                    viewModel.tagFollowed(tag)
                    permissionCallback?.invoke(PermissionStatus.Granted)
                    permissionCallback = null
                    tag = ""
                } else if (permissionRequested || viewModel.uiState.value.permissionStatus is PermissionStatus.Request) {
                    permissionCallback?.invoke(PermissionStatus.Denied)
                    permissionCallback = null
                    tag = ""
                    viewModel.updatePermissionStatus(PermissionStatus.Undecided)
                    permissionRequested = false
                } else {
                    // A first denial sets Denied, which opens the settings dialog below.
                    viewModel.updatePermissionStatus(PermissionStatus.Denied)
                }
            }
        )

        /**
         * Initiates a permission request and stores the callback and associated tag.
         * The `tag` is used to identify the topic the user is trying to follow once permission is granted.
         */
        val requestPermission: (String, String, (PermissionStatus) -> Unit) -> Unit =
            { permission: String, newTag: String, callback: (PermissionStatus) -> Unit ->
                launcher.launch(permission)
                tag = newTag
                permissionCallback = callback
            }

        // Lets the lifecycle observer read the latest value of permissionRequested
        val permissionRequestedState by rememberUpdatedState(permissionRequested)
        // The observer is created once. It reads permissionRequested through rememberUpdatedState
        // so it never sees a stale value.
        val observer = remember {
            LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // After the user returns from notification settings, Request triggers a
                        // fresh permission launch through the status handling below.
                        if (permissionRequestedState) {
                            viewModel.updatePermissionStatus(PermissionStatus.Request)
                            permissionRequested = false
                        }
                    }

                    // Flushing on pause and stop writes in-memory cookies to persistent storage
                    // before the process can be killed.
                    Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> CookieManager.getInstance()
                        .flush()

                    else -> Unit
                }
            }
        }

        DisposableEffect(lifecycleOwner) {
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }

        when (val status = uiState.permissionStatus) {
            is PermissionStatus.Request -> {
                // This is keyed on the status instance, so the request launches once per Request
                // value and not on every recomposition.
                LaunchedEffect(status) {
                    launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }

            is PermissionStatus.Denied -> {
                // The dialog flag is driven from the view model status during composition.
                showPermissionDialog = true
            }

            is PermissionStatus.Granted -> {
                showPermissionDialog = false
            }

            is PermissionStatus.Undecided -> {
                showPermissionDialog = false
            }

            else -> Unit
        }

        // Moving to Undecided closes the dialog. The web page's callback receives Denied.
        fun dismissPermissionDialog() {
            permissionCallback?.invoke(PermissionStatus.Denied)
            permissionCallback = null
            tag = ""
            viewModel.updatePermissionStatus(PermissionStatus.Undecided)
        }

        if (showPermissionDialog) {
            AlertDialog(
                onDismissRequest = ::dismissPermissionDialog,
                confirmButton = {
                    TextButton(
                        onClick = {
                            showPermissionDialog = false
                            viewModel.updatePermissionStatus(PermissionStatus.Undecided)
                            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                            context.startActivity(intent)
                            permissionRequested = true
                        },
                        content = { Text(context.getString(com.alravik.android.news.R.string.opentitlement)) }
                    )
                },
                dismissButton = {
                    TextButton(
                        onClick = { dismissPermissionDialog() },
                        content = { Text(context.getString(com.alravik.android.news.R.string.cancel_action)) }
                    )
                },
                text = {
                    Text(
                        context.getString(com.alravik.android.news.R.string.permission_dialog_prompt)
                    )
                }
            )
        }

        AndroidView(
            factory = { ctx ->
                WebView(ctx).apply {
                    // A value of 100 fixes the initial zoom at 100%.
                    setInitialScale(100)

                    settings.useWideViewPort = true
                    settings.loadWithOverviewMode = true
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.javaScriptCanOpenWindowsAutomatically = true

                    setCookies(url, null) //Initial cookie sync for the first URL.

                    //Configure WebView Settings
                    settings.setSupportMultipleWindows(true)
                    // The view model's suffix is appended to the default user agent rather than
                    // replacing it.
                    settings.userAgentString = "${settings.userAgentString}${viewModel.getUserAgent()}"

                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    webChromeClient = chromeClient
                    webViewClient = client

                    //Adds a listener to handle messages from WebView (e.g., notification permissions, tag follow/unfollow).
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
                        // The nativeBridge object is exposed only to pages from the allowed
                        // origins.
                        WebViewCompat.addWebMessageListener(
                            this,
                            "nativeBridge",
                            viewModel.determineAllowedOrigins(url),
                            PlayWebMessageListener(
                                requestPermission,
                                viewModel::tagFollowed,
                                viewModel::tagUnfollowed,
                                viewModel::invalidateAttributes,
                                { screenName: String ->
                                    if (viewModel.isValidAppDestination(screenName)) {
                                        // Only destinations the view model accepts are navigated
                                        // to. Any other screen name is ignored.
                                        navController.navigate(screenName)
                                    }
                                },
                                viewModel::puzzleCompleted
                            )
                        )
                    }

                    // Loads a deep link URL if provided.
                    if (pendingLoadUrl != null) {
                        // Marks the URL as handled before the LaunchedEffect sees the new view.
                        pendingLoadHandled = pendingLoadUrl
                        // The callback is registered before loadUrl so the first onPageFinished is
                        // not missed.
                        client.runAfterNextPageFinished {
                            loadPendingUrl(pendingLoadUrl, onPendingLoadUrlConsumed, it)
                        }

                        setCookies(
                            url,
                            null
                        )
                        loadUrl(url)
                    } else if (!playWebViewState.webViewState.isEmpty) {
                        // --- Restore previously saved WebView state ---
                        restoreState(playWebViewState.webViewState)
                        // The restored history is reloaded so the current page shows fresh
                        // content.
                        reload()
                    } else {
                        loadUrl(url) // Initial load of the default URL
                    }

                    // This is assigned last, so effects keyed on webView only ever see a fully
                    // configured view.
                    webView = this
                }
            },
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = innerPadding.calculateTopPadding(),
                    bottom = innerPadding.calculateBottomPadding()
                ),
            onRelease = { nonNullView -> // Clean up WebView when released
                nonNullView.saveState(playWebViewState.webViewState) // Persist webview state on release
                nonNullView.destroy()
            }
        )
    }
}

private fun loadPendingUrl(
    url: String,
    onConsumed: () -> Unit,
    view: WebView
) {
    view.setCookies(url, null)
    view.loadUrl(url)
    // This runs once the load has started, not when it finishes.
    onConsumed()
}

private fun navigateToUrl(webView: WebView?, targetUrl: String) {
    if (webView == null) return
    val backForwardList = webView.copyBackForwardList()
    val currentIndex = backForwardList.currentIndex
    // currentIndex is -1 when the history is empty. In that case the code goes straight to a fresh
    // load.
    if (currentIndex != -1) {
        // Offsets run from 0 down to -currentIndex, so the newest entries are checked first and
        // the nearest match wins. With currentIndex 3, items 3, 2, 1 and 0 are checked with
        // offsets 0, -1, -2 and -3. A negative offset passed to goBackOrForward moves back that
        // many steps and keeps the forward entries.
        for (i in 0 downTo -currentIndex) {
            val histItem = backForwardList.getItemAtIndex(currentIndex + i)
            // Only the history URL has its user info removed. targetUrl is compared exactly as
            // given.
            if (stripUserInfo(histItem.url) == targetUrl) {
                webView.goBackOrForward(i)
                return
            }
        }
    }
    webView.loadUrl(targetUrl)
}

/**
 * Strips the `user:password@` portion from a URL so it can be compared
 * against the target URL.
 */
private fun stripUserInfo(url: String): String =
    if (url.contains('@')) {
        Uri.parse(url).userInfo
            ?.let { url.replace("$it@", "") }
            ?: url
    } else {
        url
    }
