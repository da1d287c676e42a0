/*
 * Collects pairs of the app config and the ATOMS config and does nothing for a pair where either
 * is still null. For a complete pair it first sets the user base URL use case's host and uaid,
 * then hands both configs and the three user-API collaborators to SubscriptionUtility. Each
 * complete pair that arrives repeats both steps.
 */
package com.alravik.android.news.features.configuration

import android.content.Context
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration
import com.alravik.android.news.features.subscriptions.SubscriptionUtility
import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase
import com.alravik.android.subscriptions.domain.BuildUserDataUrlUseCase
import com.alravik.android.subscriptions.domain.GupRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Once both the app config and the ATOMS config are there, points the user API at the brand and
 * sets up subscriptions for them.
 */
class ConfigsCollector(
    private val context: Context,
    private val configLoader: ConfigLoader,
    private val gupRepository: GupRepository,
    private val buildUserBaseUrlUseCase: BuildUserBaseUrlUseCase,
    private val buildUserDataUrlUseCase: BuildUserDataUrlUseCase,
) : FlowCollector<Pair<ApplicationConfiguration?, AtomsConfiguration?>> {
    override suspend fun emit(value: Pair<ApplicationConfiguration?, AtomsConfiguration?>) {
        val appConfig = value.first ?: return
        val atomsConfig = value.second ?: return
        // The FireFly hostname wins over the app config's own hostname; with no FireFly config the
        // uaid is an empty string.
        buildUserBaseUrlUseCase.setConfigs(
            appConfig.fireFlyConfig?.hostname ?: appConfig.hostname,
            appConfig.fireFlyConfig?.uaid ?: ""
        )
        // setConfigs has already run, so the base-URL use case handed over here carries the host
        // and uaid from this pair.
        SubscriptionUtility.initialize(
            context, appConfig, atomsConfig, gupRepository, buildUserBaseUrlUseCase, buildUserDataUrlUseCase
        )
    }
}
