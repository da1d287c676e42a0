/*
 * Exposes the repository's configuration flow unchanged. current() reads its latest value without
 * suspending and returns null until the repository's first refresh returns.
 */
package com.prideria.play.config.data

import com.prideria.play.config.domain.PlayAppConfiguration
import com.prideria.play.config.domain.PlayAppConfigurationRepository
import com.prideria.play.config.domain.PlayConfigProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.StateFlow

@Singleton
class PlayConfigProviderImpl @Inject constructor(
    repository: PlayAppConfigurationRepository,
) : PlayConfigProvider {
    override val configuration: StateFlow<PlayAppConfiguration?> = repository.configuration

    override fun current(): PlayAppConfiguration? = configuration.value
}
