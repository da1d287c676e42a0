/*
 * Holds one suggested topic paired with a piece of content and an integer position, as immutable
 * data.
 */
package com.alravik.android.news.features.base.news.modules.model

import com.alravik.android.configuration.entities.SuggestedTopic
import com.alravik.android.content.news.articles.entities.Content

data class TrendingTopicContent(
    val position: Int,
    val suggestedTopic: SuggestedTopic,
    val content: Content
)
