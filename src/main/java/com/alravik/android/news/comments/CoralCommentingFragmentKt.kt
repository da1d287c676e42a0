/*
 * Query parameter names and the analytics screen name used by the commenting fragment.
 */
package com.alravik.android.news.comments

internal const val STORY_URL_PARAM_NAME = "storyUrl"
internal const val NIGHT_MODE_QUERY_KEY = "nightMode"
internal const val SCREEN_NAME = "comments"
