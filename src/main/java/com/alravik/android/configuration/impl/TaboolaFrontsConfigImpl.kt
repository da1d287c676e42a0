/*
 * Three config sections are read from untyped maps, and each class is both the entity and its own
 * Transformer. transform overwrites the fields from the map and returns the same instance, so a
 * reused object shows the last map it was given. A flag counts only when its value is exactly
 * Boolean true. A number falls back to 0 when it is absent or not numeric.
 */
package com.alravik.android.configuration.impl

import com.alravik.android.configuration.entities.TaboolaFrontsConfig
import com.alravik.android.configuration.entities.TaboolaItemConfig
import com.alravik.android.content.Transformer
import com.alravik.android.core_networking.ContentRetriever
import com.fasterxml.jackson.module.kotlin.convertValue

/** The "taboola" section of generalConfig; off when absent. */
class TaboolaFrontsConfigImpl : TaboolaFrontsConfig, Transformer<Map<String, Any?>, TaboolaFrontsConfig> {
    override var enabled = false
    override var hp4uEnabled = false
    override var groupings: List<TaboolaItemConfig> = emptyList()

    override fun transform(input: Map<String, Any?>): TaboolaFrontsConfig {
        // A string "true" or the number 1 leaves this false, because only the Boolean true
        // compares equal.
        enabled = input["enabled"] == true
        hp4uEnabled = input["hp4uEnabled"] == true
        // A missing groupings key keeps the previous list rather than clearing it. A present value
        // is converted by the shared Kotlin Jackson mapper into TaboolaItemConfig items.
        input["groupings"]?.let { groupings = ContentRetriever.kMapper.convertValue(it) }
        return this
    }
}

/** Searches interleaved into a list: every searchInterval items, searchCount of them. */
class ContinuousLoadMoreConfigImpl : com.alravik.android.configuration.entities.ContinuousLoadMoreConfig,
    Transformer<Map<String, Any?>, ContinuousLoadMoreConfigImpl> {
    override var enabled = false
    override var searchInterval = 0
    override var searchCount = 0

    override fun transform(input: Map<String, Any?>): ContinuousLoadMoreConfigImpl {
        enabled = input["enabled"] == true
        // A JSON 5.9 truncates to 5, and a string "5" is not a Number, so it gives 0.
        searchInterval = (input["searchInterval"] as? Number)?.toInt() ?: 0
        searchCount = (input["searchCount"] as? Number)?.toInt() ?: 0
        return this
    }
}

/**
 * Parses the same keys the same way as the class above, for the premium interface.
 */
class PremiumContinuousLoadMoreConfigImpl : com.alravik.android.configuration.entities.PremiumContinuousLoadMoreConfig,
    Transformer<Map<String, Any?>, PremiumContinuousLoadMoreConfigImpl> {
    override var enabled = false
    override var searchInterval = 0
    override var searchCount = 0

    override fun transform(input: Map<String, Any?>): PremiumContinuousLoadMoreConfigImpl {
        enabled = input["enabled"] == true
        searchInterval = (input["searchInterval"] as? Number)?.toInt() ?: 0
        searchCount = (input["searchCount"] as? Number)?.toInt() ?: 0
        return this
    }
}
