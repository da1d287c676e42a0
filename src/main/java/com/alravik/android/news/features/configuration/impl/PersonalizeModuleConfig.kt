/*
 * Holds the settings for one personalized news module as a data class. Its state is set mostly
 * through the constructor, plus three mutable body properties that are assigned after creation.
 */
package com.alravik.android.news.features.configuration.impl

import com.alravik.android.configuration.entities.FallbackTopic
import com.alravik.android.configuration.entities.PersonalizeModuleType
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.impl.contentapi.SearchParameters
import com.alravik.android.news.features.base.news.modules.model.TrendingTopicsData

data class PersonalizeModuleConfig @JvmOverloads constructor(
    val type: PersonalizeModuleType = PersonalizeModuleType.UNKNOWN,
    val title: String = "",
    val url: String? = null,
    val analyticsTag: String = " ",
    val topic: FollowedTopic? = null,
    val multiTopic: Boolean = true,
    val searchTemplate: String? = null,
    val searchParameters: SearchParameters? = null,
    val contentType: Content.ContentType = Content.ContentType.TEXT,
    val headlineModule: Boolean = false,
    val count: Int? = null,
    val fallbackTopics: List<FallbackTopic>? = null,
    val sectionLink: String? = null,
    val numberedCards: Boolean = false,
    val premiumOnly: Boolean = false,
    val viewAllEnabled: Boolean = false,
    val viewAllFront: NavModule? = null,
    val trendingTopicsData: TrendingTopicsData? = null,
    val excludeIds: Set<String>? = null,
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it; a copy starts back
     * at 0.
     */
    var position: Int = 0

    /**
     * Stays null until assigned, and copy does not carry it over.
     */
    var selectedTopic: FollowedTopic? = null

    /**
     * Starts empty and, like the other body properties, is left out of equality.
     */
    var headlineId: String = ""
}
