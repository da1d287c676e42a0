/*
 * Each call refreshes the configuration through the repository and returns that Result as is.
 */
package com.prideria.play.config.domain

import javax.inject.Inject

class LoadPlayAppConfigurationUseCase @Inject constructor(
    private val repository: PlayAppConfigurationRepository
) {
    suspend operator fun invoke(): Result<PlayAppConfiguration> = repository.refresh()
}
