/*
 * Publishes a nullable configuration as a StateFlow, while refresh reports its outcome wrapped in
 * a Result.
 */
package com.prideria.play.config.domain

import kotlinx.coroutines.flow.StateFlow

interface PlayAppConfigurationRepository {
    val configuration: StateFlow<PlayAppConfiguration?>
    suspend fun refresh(): Result<PlayAppConfiguration>
}
