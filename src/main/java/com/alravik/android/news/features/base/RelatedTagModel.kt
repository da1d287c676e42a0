package com.alravik.android.news.features.base

import com.alravik.android.news.features.topic_front.ActivityTopic

/** A tag shown under a story: its label, the id its front opens with, and what kind of front. */
data class RelatedTagModel(
    val displayText: String?,
    val urlText: String?,
    val tagType: ActivityTopic.Type?
)
