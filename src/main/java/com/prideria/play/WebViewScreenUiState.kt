/*
 * Defines a sealed state with a single Content variant; callers supply the url, llsKey and
 * registrationRequired, and the other fields fall back to their defaults.
 */
package com.prideria.play

sealed interface WebViewScreenUiState {
    data class Content(
        val url: String,
        val llsKey: String,
        val registrationRequired: Boolean,
        val isLoggedIn: Boolean = false,
        val userName: String? = null,
        val isPostSubscription: Boolean = false,
        val showNativeOffers: Boolean = false,
    ) : WebViewScreenUiState
}
