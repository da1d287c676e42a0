/*
 * Groups a display name, a tag and a nullable list of suggested topics.
 */
package com.alravik.android.news.features.base.news.modules.model

import com.alravik.android.configuration.entities.SuggestedTopic

data class TrendingTopicsData(
    val displayName: String,
    val topics: List<SuggestedTopic>?,
    val tag: String
)
