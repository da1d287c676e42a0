package com.prideria.play.settings

import com.prideria.play.AuthState
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Centralizes visibility rules for settings items based on user auth state.
 * Items without an explicit entry are visible to all auth states.
 */
@Singleton
class SettingsVisibilityConfig @Inject constructor() {

    /**
     * Fallback for unlisted items in getVisibleAuthStates. It must name every AuthState, or it
     * would disagree with isVisible, which shows unlisted items to all states.
     */
    private val allAuthStates = setOf(
        AuthState.ANONYMOUS_NOT_SUBSCRIBED,
        AuthState.ANONYMOUS_SUBSCRIBED,
        AuthState.AUTHENTICATED_NOT_SUBSCRIBED,
        AuthState.AUTHENTICATED_SUBSCRIBED,
    )

    private val authenticatedStates = setOf(
        AuthState.AUTHENTICATED_NOT_SUBSCRIBED,
        AuthState.AUTHENTICATED_SUBSCRIBED,
    )

    /**
     * Used for subscriber_benefits, which is shown to anonymous and signed-in users alike until
     * they subscribe.
     */
    private val notSubscribedStates = setOf(
        AuthState.ANONYMOUS_NOT_SUBSCRIBED,
        AuthState.AUTHENTICATED_NOT_SUBSCRIBED,
    )

    /**
     * Maps item IDs to the set of auth states where the item should be visible.
     * Items not listed here are visible to all auth states.
     */
    internal val visibilityConfig: Map<String, Set<AuthState>> = mapOf(
        "account" to authenticatedStates,
        "sign_out" to authenticatedStates,
        "subscriber_benefits" to notSubscribedStates,
        "delete_account" to authenticatedStates,
        // Create-account card is only shown to anonymous, not-yet-subscribed users.
        "create_account_card" to setOf(
            AuthState.ANONYMOUS_NOT_SUBSCRIBED,
        ),
    )

    /**
     * Returns `true` if the given settings item should be visible for the specified auth state.
     */
    fun isVisible(itemId: String, authState: AuthState): Boolean {
        // An ID with no entry, including a misspelled one, is shown to everyone rather than
        // hidden.
        val allowedStates = visibilityConfig[itemId] ?: return true
        return authState in allowedStates
    }

    /**
     * Returns the set of auth states for which the given settings item is visible.
     */
    fun getVisibleAuthStates(itemId: String): Set<AuthState> =
        visibilityConfig[itemId] ?: allAuthStates

    /**
     * Filters a list of item IDs, returning only those visible for the given auth state.
     */
    fun filterVisible(itemIds: List<String>, authState: AuthState): List<String> =
        itemIds.filter { isVisible(it, authState) }
}
