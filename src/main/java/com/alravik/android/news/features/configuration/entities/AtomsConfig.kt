/*
 * Describes the atoms configuration source: a bundled atoms_config raw resource and a file name,
 * with raw loading switched off. Whether it is loaded, and what getConfig returns, both come from
 * the AtomsConfiguration singleton.
 */
package com.alravik.android.news.features.configuration.entities

import com.alravik.android.news.R
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration

class AtomsConfig: AppConfig<AtomsConfiguration>() {
    override val useRaw: Boolean
        get() = false
    override val fileName: String
        get() = "/atoms_config.js"
    override val rawRes: Int
        get() = R.raw.atoms_config

    private var config: AtomsConfiguration? = null
    override fun setConfig(config: AtomsConfiguration?) {
        this.config = config
    }
    // The atoms configuration lives in a singleton; it is only exposed once modules are present
    override fun getConfig(): AtomsConfiguration? {
        return if(isLoaded()) AtomsConfiguration else null
    }

    /**
     * Loaded means the singleton holds at least one module. While modules is empty, getConfig
     * returns null.
     */
    override fun isLoaded(): Boolean {
        return !AtomsConfiguration.modules.isEmpty()
    }
}
