/*
 * Builds the local content matching maps from untyped config. A non-map input gives two empty
 * maps. Inside the maps, every key and value is turned into a string with toString, so a null
 * value becomes "null".
 */
package com.alravik.android.configuration.impl

import com.alravik.android.configuration.entities.LocalContentMatchConfig

data class LocalContentMatchConfigImpl(
    override val topicIdSiteCode: Map<String, String> = emptyMap(),
    override val siteCodeDisplay: Map<String, String> = emptyMap()
) : LocalContentMatchConfig {
    companion object {
        private fun strings(value: Any?) =
            (value as? Map<*, *>).orEmpty().entries.associate { it.key.toString() to it.value.toString() }

        @JvmStatic
        fun transform(value: Any?): LocalContentMatchConfig {
            val map = value as? Map<*, *> ?: return LocalContentMatchConfigImpl()
            return LocalContentMatchConfigImpl(strings(map["topicIdSiteCode"]), strings(map["siteCodeDisplay"]))
        }
    }
}
