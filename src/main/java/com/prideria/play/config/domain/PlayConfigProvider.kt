/*
 * Gives read access to the configuration, both as an observable StateFlow and as a single nullable
 * snapshot.
 */
package com.prideria.play.config.domain

import kotlinx.coroutines.flow.StateFlow

interface PlayConfigProvider {
    val configuration: StateFlow<PlayAppConfiguration?>
    fun current(): PlayAppConfiguration?
}
