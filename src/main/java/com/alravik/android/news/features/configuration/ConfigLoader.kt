package com.alravik.android.news.features.configuration

import com.alravik.android.news.features.configuration.entities.AtomsConfig
import com.alravik.android.news.features.configuration.entities.DynamicConfig
import com.alravik.android.news.features.configuration.entities.LocalPropertiesConfig
import com.alravik.android.news.features.configuration.entities.NavConfig
import com.alravik.android.news.features.configuration.entities.TargetingConfig
import kotlinx.coroutines.flow.Flow

/**
 * An interface that defines the basic behaviors of a configuration loader.
 */
interface ConfigLoader {

    /**
     * Emits the loaded state as a stream, separate from the one-off result returned by
     * loadConfigs.
     */
    val configsLoadedFlow: Flow<Boolean>

    suspend fun loadConfigs(): Boolean

    /**
     * Loads the given configurations; each one defaults to null.
     */
    fun loadConfig(
        dynamicConfig: DynamicConfig? = null,
        atoms: AtomsConfig? = null,
        localProps: LocalPropertiesConfig? = null,
        nav: NavConfig? = null,
        targeting: TargetingConfig? = null
    )

    /**
     * Takes no arguments and does not suspend, unlike loadConfig and loadConfigs.
     */
    fun loadAllConfigs()
}
