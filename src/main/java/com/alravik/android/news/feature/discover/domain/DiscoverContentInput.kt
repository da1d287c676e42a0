/*
 * Chooses the feed to load, the module to read from it, and the isProd flag passed to loadFront.
 */
package com.alravik.android.news.feature.discover.domain

data class DiscoverContentInput(
    val feedName: String,
    val moduleNameInFeed: String,
    val isProd: Boolean
)
