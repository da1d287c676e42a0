/*
 * Hosts a Compose-rendered WebView screen in a fragment and wires the injected services into
 * WebViewRoute. When the view is created, it reads the view model's current UI state once to seed
 * a Bundle from any stored fragment state, falling back to an empty one. It then hands that same
 * Bundle object to WebViewRoute. On view teardown and on instance-state saving, the Bundle goes
 * back to the view model's saveState so the next view can restore from it.
 */
package com.alravik.android.news.features.play

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.prideria.play.ConnectivityMonitor
import com.prideria.play.PlayWebViewSubscriptionUrlHandlerFactory
import com.prideria.play.WebViewRoute
import com.prideria.play.config.domain.PlayConfigProvider
import com.prideria.play.deeplink.PlayDeepLinkHandler
import com.prideria.play.ui.theme.PlayTheme
import com.prideria.play.user.UserInformation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Fragment hosting the Play WebView content.
 *
 * Owns lifecycle, delegates state to [PlayFragmentViewModel] and delegates UI to the Compose
 * tree rooted by [ComposeView]. Bottom navigation is host-provided via [WebViewRoute]'s
 * `bottomNavDestination` parameter.
 */
@AndroidEntryPoint
class PlayFragment : Hilt_PlayFragment() {

    @Inject lateinit var connectivityMonitor: ConnectivityMonitor
    @Inject lateinit var playConfigProvider: PlayConfigProvider
    @Inject lateinit var userInformation: UserInformation
    @Inject lateinit var subscriptionUrlHandlerFactory: PlayWebViewSubscriptionUrlHandlerFactory
    @Inject lateinit var deepLinkHandler: PlayDeepLinkHandler

    /**
     * viewModels() scopes the view model to this fragment, so it survives view destroy and
     * recreate cycles such as back-stack navigation.
     */
    private val playFragmentViewModel: PlayFragmentViewModel by viewModels()

    /**
     * WebView retained state — populated on [onCreateView] from [PlayFragmentSavedState]
     * (or empty when none exists) and saved back into the VM on [onDestroyView] /
     * [onSaveInstanceState].
     */
    private var webViewState: Bundle? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Resolved once, outside composition, so WebViewRoute and the settings click share one
        // controller. findNavController throws if the fragment is not hosted by navigation.
        val navController = findNavController()

        // A one-time synchronous read. Later state changes reach the UI only through the
        // collection below, not this restore path.
        val uiState = playFragmentViewModel.uiState.value
        val fragmentSavedState = uiState.fragmentSavedState
        // With no stored state, for example on first launch, this yields an empty Bundle, so
        // webViewState is non-null from here on.
        val restoredWebViewState: Bundle = fragmentSavedState?.webViewState ?: bundleOf()
        webViewState = restoredWebViewState

        return ComposeView(requireContext()).apply {
            setContent {
                // Collection pauses while the lifecycle is below STARTED, so reselection updates
                // arrive only while visible.
                val latestUiState by playFragmentViewModel.uiState.collectAsStateWithLifecycle()

                PlayTheme {
                    WebViewRoute(
                        isSelected = latestUiState.reselected,
                        onReselected = latestUiState.onReselected,
                        subscriptionUrlHandlerFactory = subscriptionUrlHandlerFactory,
                        appConfigProvider = playConfigProvider,
                        navController = navController,
                        // Host-provided bottom nav surfaces inside WebViewRoute's content slot.
                        bottomNavDestination = PlayEmbeddedBottomNavDestination,
                        deepLinkHandler = deepLinkHandler,
                        connectivityMonitor = connectivityMonitor,
                        userInformation = userInformation,
                        onSettingsClick = {
                            navController.navigate(PlayFragmentDirections.actionGlobalSettingsFragment())
                        },
                        bundle = webViewState,
                    )
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Skipped if state is saved before any view was created, when webViewState is still null.
        webViewState?.let { playFragmentViewModel.saveState(it) }
    }

    override fun onDestroyView() {
        // Hands the Bundle over on every view teardown, so a view recreated from the back stack
        // restores the WebView through the view model.
        webViewState?.let { playFragmentViewModel.saveState(it) }
        super.onDestroyView()
    }
}
