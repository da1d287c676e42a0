/*
 * Keeps the current configuration in a StateFlow that holds null until setAppConfig stores a
 * value. Collectors see each new value. refreshConfig just asks the config loader to load, and
 * isTablet reads a boolean resource.
 */
package com.alravik.android.configuration

import android.content.Context
import com.alravik.android.news.R
import com.alravik.android.news.features.configuration.ConfigLoader
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the current application configuration; the config loader fills it. */
class ConfigurationRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val scope: CoroutineScope,
    private val configLoader: ConfigLoader
) : IConfigurationRepository {
    private val config = MutableStateFlow<IApplicationConfiguration?>(null)
    /**
     * Exposed read-only; writes go through setAppConfig.
     */
    override val applicationConfiguration: StateFlow<IApplicationConfiguration?> = config

    override fun setAppConfig(config: IApplicationConfiguration) {
        this.config.value = config
    }

    override suspend fun refreshConfig() {
        configLoader.loadConfigs()
    }

    /**
     * Resource qualifiers pick this value, so it follows the current resource configuration.
     */
    override fun isTablet(): Boolean = context.resources.getBoolean(R.bool.isTablet)
}
