/*
 * Loads the app configuration from an optional URL, or from the dynamic_config raw resource.
 * configure turns the parsed map into an ApplicationConfiguration, hands it to the caller-supplied
 * callback with the Context, and then stores it on this instance. isLoaded reads the
 * ApplicationConfiguration companion flag.
 */
package com.alravik.android.news.features.configuration.entities

import android.content.Context
import com.alravik.android.exceptions.InvalidEntityException
import com.alravik.android.news.R
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.ApplicationConfigurationImpl

class DynamicConfig(
    url: String? = null,
    useRaw: Boolean = false,
    private val setConfig: (context: Context, config: ApplicationConfiguration) -> Unit
): MappedConfig<ApplicationConfiguration>(url, useRaw) {
    override val fileName: String
        get() = "/appconfig.js"
    override val rawRes: Int
        get() = R.raw.dynamic_config

    @Throws(InvalidEntityException::class)
    override fun configure(data: Map<String, *>, context: Context) {
        val config = ApplicationConfigurationImpl().transform(data)
        // The !! throws NullPointerException if transform yields null, so neither the callback nor
        // the store runs.
        setConfig.invoke(context, config!!)
        // A one-argument call resolves to the inherited setConfig member, not the two-argument
        // constructor lambda of the same name.
        setConfig(config)
    }

    /**
     * The result depends on the ApplicationConfiguration companion state, not on the value stored
     * here.
     */
    override fun isLoaded(): Boolean {
        return ApplicationConfiguration.isConfigLoaded()
    }
}
