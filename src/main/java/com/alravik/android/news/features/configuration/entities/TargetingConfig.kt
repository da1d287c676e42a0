/*
 * Loads ad targeting settings from targeting_config.json or the targeting_config raw resource,
 * with no URL. configure turns the map into a TargetingConfiguration through a transformer that
 * needs the Context, sets it as the companion's targeting configuration, and stores it on this
 * instance. Being loaded means that companion value is non-null.
 */
package com.alravik.android.news.features.configuration.entities

import android.content.Context
import com.alravik.android.exceptions.InvalidEntityException
import com.alravik.android.news.R
import com.alravik.android.news.features.base.targeting.TargetingConfiguration
import com.alravik.android.news.features.base.targeting.TargetingConfigurationImpl

class TargetingConfig(
    val testConfig: String? = null,
    useRaw: Boolean = false
): MappedConfig<TargetingConfiguration>(null, useRaw) {
    override val fileName: String
        get() = "/targeting_config.json"
    override val rawRes: Int
        get() = R.raw.targeting_config

    @Throws(InvalidEntityException::class)
    override fun configure(data: Map<String, *>, context: Context) {
        // The cast throws if transform yields null or another type, which stops both the companion
        // update and the local store.
        val targetingConfig = TargetingConfigurationImpl(context).transform(data) as TargetingConfiguration
        TargetingConfiguration.setTargetingConfig(targetingConfig)
        setConfig(targetingConfig)
    }

    override fun isLoaded(): Boolean {
        // The property is set by setTargetingConfig in configure.
        return TargetingConfiguration.targetingConfiguration != null
    }
}
