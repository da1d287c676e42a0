/*
 * Binds the suggested topics section. transform throws InvalidEntityException when both the
 * suggested and trending lists are empty. One non-empty list is enough, so a single trending topic
 * with no suggested ones passes.
 */
package com.alravik.android.configuration.impl

import com.alravik.android.configuration.entities.AdditionalTopicsContentConfigImpl
import com.alravik.android.configuration.entities.SuggestedTopicsConfig
import com.alravik.android.content.Transformable
import com.alravik.android.exceptions.InvalidEntityException
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** The "suggestedTopicsConfig" section, required when following topics is on. */
@JsonIgnoreProperties(ignoreUnknown = true)
class SuggestedTopicsConfigImpl : SuggestedTopicsConfig, Transformable, Serializable {
    override var suggestedTopicsTitle: String = ""
    override var count: Int = 0
    override val suggestedTopics: List<SuggestedTopicImpl> = emptyList()
    override val trendingTopics: List<SuggestedTopicImpl> = emptyList()
    override var featuredTopicsConfigs: List<FeaturedTopicsConfig> = emptyList()

    /**
     * The JSON key "additionalTopicsContent" feeds this setter. When the key is absent, the
     * default config stays in place.
     */
    @set:JsonProperty("additionalTopicsContent")
    var additionalTopicsConfig: AdditionalTopicsContentConfigImpl = AdditionalTopicsContentConfigImpl()

    @Throws(InvalidEntityException::class)
    override fun transform() {
        // Featured topic configs do not count here; only the suggested and trending lists are
        // checked.
        if (suggestedTopics.isEmpty() && trendingTopics.isEmpty()) {
            throw InvalidEntityException("No suggested topics configured")
        }
    }
}
