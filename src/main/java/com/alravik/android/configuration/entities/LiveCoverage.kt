package com.alravik.android.configuration.entities

import com.alravik.android.news.entities.TagIdentifier
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/** The tag that marks live coverage, per environment. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveCoverage(val tagIdentifier: TagIdentifier = TagIdentifier()) : Serializable {
    val tagList: List<String>
        get() = listOfNotNull(tagIdentifier.stage, tagIdentifier.prod).filter { it.isNotBlank() }
}

@JsonIgnoreProperties(ignoreUnknown = true)
data class MoreLikeThisRecAIConfig(val enabled: Boolean = false, val count: Int = 0) : Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class FeedRecAiConfig(val enabled: Boolean = false, val count: Int = 0) : Serializable

/** Items of the section ribbon: nav module names, or "module:<name>" for built-in ones. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NavigationRibbonConfig(val enabled: Boolean = false, val items: List<String> = emptyList()) : Serializable

/** Lowercase week days on which caught-up shows entertainment stories. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CatchUpEntertainmentConfig(val availableDays: List<String> = emptyList()) : Serializable
