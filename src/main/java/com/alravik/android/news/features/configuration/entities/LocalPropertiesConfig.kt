/*
 * Maps the local properties file, or its raw resource, into a LocalPropertiesConfiguration. No URL
 * is ever passed, so only local sources apply. configure publishes the result to the
 * LocalPropertiesConfiguration companion before storing it on this instance, and isLoaded reads
 * the companion.
 */
package com.alravik.android.news.features.configuration.entities

import android.content.Context
import com.alravik.android.exceptions.InvalidEntityException
import com.alravik.android.news.R
import com.alravik.android.news.features.configuration.impl.LocalPropertiesConfigurationImpl

class LocalPropertiesConfig(
    useRaw: Boolean = false
): MappedConfig<LocalPropertiesConfiguration>(null, useRaw) {
    override val fileName: String
        get() = "/local_properties_config.js"
    override val rawRes: Int
        get() = R.raw.local_properties_config

    @Throws(InvalidEntityException::class)
    override fun configure(data: Map<String, *>, context: Context) {
        val config = LocalPropertiesConfigurationImpl().transform(data)
        // The cast throws if transform returns null or another type, so nothing is published or
        // stored on failure.
        LocalPropertiesConfiguration.setLocalPropsConfig(config as LocalPropertiesConfiguration)
        setConfig(config)
    }

    /**
     * Reports the companion's state, which configure sets through setLocalPropsConfig.
     */
    override fun isLoaded(): Boolean {
        return LocalPropertiesConfiguration.isConfigLoaded()
    }
}
