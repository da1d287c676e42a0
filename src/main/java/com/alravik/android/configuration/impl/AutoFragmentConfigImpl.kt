/*
 * Holds auto-fragment settings (a fragment flag, dark mode and positioning counts), filled either
 * by Jackson or by transform from a raw map. Lookups read the positioning maps and fall back to
 * defaults when a key is absent.
 */
package com.alravik.android.configuration.impl

import com.fasterxml.jackson.annotation.JsonProperty
import com.alravik.android.configuration.entities.AutoFragmentConfig
import com.alravik.android.configuration.entities.AutoFragmentConfigPosition
import com.alravik.android.content.Transformer

class AutoFragmentConfigImpl : AutoFragmentConfig, Transformer<Map<String, Any>, AutoFragmentConfig> {

    /**
     * @suppress
     */
    companion object {
        const val BetBest = "bet-best"
    }

    @JsonProperty("betBest")
    override var betBest = false

    @JsonProperty("darkMode")
    override var darkMode = true

    @JsonProperty("positioning")
    override var positioning: AutoFragmentConfigPosition = AutoFragmentConfigPositionImpl()

    /**
     * Only the BetBest id maps to a flag; any other id is reported as disabled.
     */
    override fun isFragmentEnabled(id: String): Boolean {
        return when (id) {
            BetBest -> betBest
            else -> false
        }
    }

    override fun getAfterAds(): Int {
        // If "afterad" is missing, the cast on null gives null and the elvis returns 2.
        return positioning.ads["afterad"] as Int? ?: 2
    }

    /**
     * Ad-free readers get the adFree "paragraphs" value (default 2), others the ads one (default
     * 1).
     */
    override fun getParagraphs(isAdFree: Boolean): Int {
        return if (isAdFree) {
            positioning.adFree["paragraphs"] as Int? ?: 2
        } else {
            positioning.ads["paragraphs"] as Int? ?: 1
        }
    }

    /**
     * Mutates and returns this object, so only keys present in the map override the current
     * values.
     */
    override fun transform(input: Map<String, Any>): AutoFragmentConfig {
        input["betBest"]?.let { v -> betBest = v as Boolean }
        input["darkMode"]?.let { v -> darkMode = v as Boolean }
        // Positioning is replaced by a fresh instance built from the nested map, not merged into
        // the existing one.
        input["positioning"]?.let { v -> positioning = AutoFragmentConfigPositionImpl().transform(v as Map<String, Any>) }
        return this
    }
}
