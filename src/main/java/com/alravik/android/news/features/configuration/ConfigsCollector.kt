package com.alravik.android.news.features.configuration

import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration
import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase
import com.alravik.android.subscriptions.domain.BuildUserDataUrlUseCase
import com.alravik.android.subscriptions.domain.GupRepository
import kotlinx.coroutines.flow.FlowCollector

/** Once both the app config and the ATOMS config are there, points the user API at the brand. */
class ConfigsCollector(
    private val configLoader: ConfigLoader,
    private val gupRepository: GupRepository,
    private val buildUserBaseUrlUseCase: BuildUserBaseUrlUseCase,
    private val buildUserDataUrlUseCase: BuildUserDataUrlUseCase,
) : FlowCollector<Pair<ApplicationConfiguration?, AtomsConfiguration?>> {
    override suspend fun emit(value: Pair<ApplicationConfiguration?, AtomsConfiguration?>) {
        val appConfig = value.first ?: return
        if (value.second == null) return
        buildUserBaseUrlUseCase.setConfigs(
            appConfig.fireFlyConfig?.hostname ?: appConfig.hostname,
            appConfig.fireFlyConfig?.uaid ?: ""
        )
    }
}
