/*
 * Startup states that PlayAppReadiness publishes: still loading, ready, or failed.
 */
package com.prideria.play.startup.domain

sealed interface AppReadiness {
    data object Loading : AppReadiness
    data object Ready : AppReadiness
    data object Failed : AppReadiness
}
