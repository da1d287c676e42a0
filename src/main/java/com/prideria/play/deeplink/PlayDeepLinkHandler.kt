package com.prideria.play.deeplink

import android.net.Uri
import androidx.lifecycle.asFlow
import com.alravik.android.subscriptions.LaunchCreateAccountUseCase
import com.alravik.android.subscriptions.LaunchLoginUseCase
import com.alravik.android.subscriptions.SubscriptionRepository
import com.prideria.play.campaign.CampaignTrackingUseCase
import com.prideria.play.campaign.ExtractCampaignUseCase
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Handles deep links of the usat-games scheme.
 * Supports (Account actions only), selected by the "action" query parameter:
 * - action=signin - Navigate to the Login screen
 * - action=createaccount - Navigate to the Registration screen
 *
 * Also handles http/https universal links for the known universal link hosts:
 * - Extracts a campaign from the URL and tracks it when present
 * - When access exists without a logged-in account, the link is dropped
 * - Otherwise opens the content in a WebView (NavigationType [Spotlight])
 */
@Singleton
class PlayDeepLinkHandler
    @Inject
    constructor(
        private val extractCampaignUseCase: ExtractCampaignUseCase,
        private val campaignTrackingUseCase: CampaignTrackingUseCase,
        private val launchLoginUseCase: LaunchLoginUseCase,
        private val launchCreateAccountUseCase: LaunchCreateAccountUseCase,
        private val subscriptionRepository: SubscriptionRepository,
        private val scope: CoroutineScope,
    ) {
        private companion object {
            const val SCHEME_USAT_GAMES = "usat-games"
            const val SCHEME_HTTP = "http"
            const val SCHEME_HTTPS = "https"
            const val PARAM_ACTION = "action"
            const val ACTION_SIGN_IN = "signin"
            const val ACTION_CREATE_ACCOUNT = "createaccount"

            val UNIVERSAL_LINK_HOSTS = setOf("play.games.example", "puzzles.games.example")
        }

        /**
         * Holds the URI of a universal link waiting for subscription initialization.
         * Only one item is kept — newer universal links replace older ones.
         */
        private var pendingUniversalLink: Uri? = null

        // A StateFlow skips equal values, so a second link while this is still true emits nothing
        // new. Callers must reset it via onSpotlightNavigated.
        private val _navigateToSpotlight = MutableStateFlow(false)
        val navigateToSpotlight: StateFlow<Boolean> = _navigateToSpotlight.asStateFlow()

        /** The URL queued for loading in the WebViewScreen. Null means no pending navigation. */
        private val _pendingSpotlightWebViewUrl = MutableStateFlow<String?>(null)
        val pendingSpotlightWebViewUrl: StateFlow<String?> =
            _pendingSpotlightWebViewUrl.asStateFlow()

        /**
         * Holds the pending auth action waiting to be consumed.
         */
        private val _pendingAuthAction = MutableStateFlow<AuthAction?>(null)
        val pendingAuthAction: StateFlow<AuthAction?> = _pendingAuthAction.asStateFlow()

        init {
            // Deferred deep link processing: re-check a queued universal link whenever the
            // subscription repository's initialized, access or login state changes.
            scope.launch {
                // combine emits nothing until each of the three sources has produced a value, then
                // re-runs the check on every change of any of them.
                combine(
                    subscriptionRepository.initialized.asFlow(),
                    subscriptionRepository.hasAccess.asFlow(),
                    subscriptionRepository.loggedIn.asFlow(),
                ) { _, _, _ -> }
                    .collect {
                        consumePendingUniversalLinkIfAllowed()
                    }
            }
        }

        /**
         * Processes a deep link URI if it matches the usat-games scheme or a universal link.
         * usat-games action links (signin, createaccount) are processed immediately (Auth actions).
         * Universal links are deferred until the subscription repository has been initialized.
         *
         * @param uri The URI to process
         */
        fun handle(uri: Uri?) {
            if (uri == null) return
            when {
                uri.scheme == SCHEME_USAT_GAMES -> handleAction(uri)
                isUniversalLink(uri) -> handleUniversalLink(uri)
            }
        }

        /**
         * Checks if the URI is an http/https link to one of the universal link hosts.
         */
        private fun isUniversalLink(uri: Uri): Boolean {
            if (uri.scheme !in listOf(SCHEME_HTTP, SCHEME_HTTPS)) return false
            // Hosts match case-insensitively. A URI without a host gives null, which is never in
            // the set.
            return uri.host?.lowercase() in UNIVERSAL_LINK_HOSTS
        }

        /**
         * Defers universal link processing until subscription repository initialization is complete.
         * Subsequent universal links replace any previously pending one.
         */
        private fun handleUniversalLink(uri: Uri) {
            // Only one link is held, so this replaces any link still waiting for initialization.
            pendingUniversalLink = uri
            consumePendingUniversalLinkIfAllowed()
        }

        /**
         * Consumes a pending universal link only if the repository is initialized.
         *
         * - Registration required (access without a logged-in account) → the link is dropped.
         * - Otherwise → the link is processed by [processUniversalLink].
         */
        internal fun consumePendingUniversalLinkIfAllowed() {
            val uri = pendingUniversalLink ?: return
            // Not initialized yet: the link stays queued and the init collector retries once the
            // state changes.
            if (subscriptionRepository.initialized.value != true) return

            // The link is discarded, not kept. Logging in later will not reopen it.
            if (isRegistrationRequired()) {
                pendingUniversalLink = null
                return
            }

            pendingUniversalLink = null
            processUniversalLink(uri)
        }

        /**
         * Processes a universal link: tracks the campaign if one exists, then shows spotlight.
         */
        private fun processUniversalLink(uri: Uri) {
            extractCampaignUseCase(uri)?.let { campaign ->
                campaignTrackingUseCase.track(campaign)
            }
            // The URL is set before the flag so that an observer reacting to the flag already
            // finds the URL.
            _pendingSpotlightWebViewUrl.value = uri.toString()
            _navigateToSpotlight.value = true
        }

        private fun isRegistrationRequired(): Boolean {
            // A null (unset) value counts as false for all three checks.
            val initialized = subscriptionRepository.initialized.value == true
            val hasEntitlements = subscriptionRepository.hasAccess.value == true
            val loggedIn = subscriptionRepository.loggedIn.value == true

            // Registration is required when access exists without a logged-in account.
            return initialized && hasEntitlements && !loggedIn
        }

        private fun handleAction(uri: Uri) {
            // Opaque URIs such as "usat-games:x" have no query, and getQueryParameter throws on
            // them.
            if (!uri.isHierarchical) return
            // Auth links are ignored while logged in.
            if (hasActiveSession()) return

            // A missing, unknown or differently cased action value leaves the pending action
            // unchanged.
            when (uri.getQueryParameter(PARAM_ACTION)) {
                ACTION_SIGN_IN -> _pendingAuthAction.value = AuthAction.SignIn
                ACTION_CREATE_ACCOUNT -> _pendingAuthAction.value = AuthAction.CreateAccount
            }
        }

        /**
         * Checks if there is already an active user session.
         * Uses [SubscriptionRepository.loggedIn] as the source of truth.
         */
        private fun hasActiveSession(): Boolean = subscriptionRepository.loggedIn.value == true

        /**
         * Called after navigating to a spotlight destination.
         * Resets the navigation flag.
         */
        fun onSpotlightNavigated() {
            _navigateToSpotlight.value = false
        }

        /**
         * Clears the pending Spotlight URL after the WebViewScreen has loaded it.
         */
        fun clearPendingSpotlightWebViewUrl() {
            _pendingSpotlightWebViewUrl.value = null
        }

        /**
         * Consumes the pending auth action and clears it from state.
         * Should be called when the action has been processed.
         * Re-checks the session before launching.
         */
        fun consumePendingAuthAction() {
            // Cleared before launching so a repeated call cannot launch twice.
            val action = _pendingAuthAction.value
            _pendingAuthAction.value = null

            // Re-check session before launching
            if (!hasActiveSession()) {
                when (action) {
                    AuthAction.SignIn -> launchLoginUseCase()
                    AuthAction.CreateAccount -> launchCreateAccountUseCase()
                    null -> { /* no-op */ }
                }
            }
        }
    }
