/*
 * Snapshot of back-navigation and loading flags; loading starts as true.
 */
package com.prideria.play

data class PlayWebViewClientState(
    val canGoBack: Boolean = false,
    val isLoading: Boolean = true
)
