/*
 * Declares what every personalized module config exposes: display options, gating by enablement,
 * premium and session counts, and the content query with count, age limit, result count, fronts,
 * fallback topics and content type.
 */
package com.alravik.android.configuration.entities

import com.alravik.android.content.news.articles.entities.Content

interface PersonalizedModuleConfig {
    val title: String
    val analyticsTag: String
    val sessionCount: Int
    val sessionCountPerMonth: Int
    val perSessionAttribute: String
    var enabled: Boolean
    val count: Int
    val noOlderThan: String
    val numOfResults: Int
    val frontRestriction: List<String>?
    var fallbackTopics: List<FallbackTopic>?
    val contentType: Content.ContentType
    val type: PersonalizeModuleType
    val multiTopic: Boolean
    val pageViewType: String
    var sectionLink: String
    var premiumOnly: Boolean
    var numberedCards: Boolean
    /**
     * The empty companion lets extension functions be called as PersonalizedModuleConfig.name().
     */
    companion object
}
