/*
 * Suspending source of discover items; the bound implementation returns an empty list when loading
 * fails.
 */
package com.alravik.android.news.feature.discover.domain

interface DiscoverContentRepository {
    suspend fun getDiscoverContent(discoverContentInput: DiscoverContentInput): List<DiscoverContent>
}
