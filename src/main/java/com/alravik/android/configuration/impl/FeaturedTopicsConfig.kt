package com.alravik.android.configuration.impl

import com.alravik.android.configuration.entities.SuggestedTopic
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/** The featured topics tab and article module: topics chosen by the newsroom. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FeaturedTopicsConfig(
    val featuredTopicsTag: String = "",
    val featuredTopicsTitle: String = "",
    val featuredTopicsMessage: String = "",
    val featuredTopicsTabLabel: String = "",
    val featuredTopicsSeeAllText: String = "",
    val featuredTopicsAddTopicsText: String = "",
    val featuredTopicsArticleModuleTitle: String = "",
    val featuredTopics: List<SuggestedTopic> = emptyList(),
    val featuredTrendingTopics: List<SuggestedTopic> = emptyList()
) : Serializable {
    /** The featured topics followed by the trending ones, each id once. */
    fun getAllFeaturedTopics(): List<SuggestedTopic> = (featuredTopics + featuredTrendingTopics).distinctBy { it.id }
}
