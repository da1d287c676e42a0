/*
 * Read-only topic suggestion settings: a title, a count, suggested, trending and featured lists,
 * and an enabled-plus-count pair.
 */
package com.alravik.android.configuration.entities

import com.alravik.android.configuration.impl.FeaturedTopicsConfig

interface SuggestedTopicsConfig {
    val suggestedTopicsTitle: String
    val count: Int
    val suggestedTopics: List<SuggestedTopic>
    val trendingTopics: List<SuggestedTopic>
    val featuredTopicsConfigs: List<FeaturedTopicsConfig>
}

interface AdditionalTopicsContentConfig {
    val enabled: Boolean
    val count: Int
}
