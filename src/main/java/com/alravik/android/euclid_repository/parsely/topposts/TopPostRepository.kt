/*
 * Serves top posts for the configured hostname from in-memory caches that never expire while the
 * repository lives. It keeps the whole-site list in a field and per-section lists in a map keyed
 * by section, with null a usable key.
 */
package com.alravik.android.euclid_repository.parsely.topposts

import com.alravik.android.configuration.IApplicationConfiguration
import com.alravik.android.content.parsely.ParseLyItem
import com.alravik.android.euclid_repository.parsely.topposts.remote.ITopPostRemoteSource
import javax.inject.Inject

class TopPostRepository @Inject constructor(
    private val remoteSource: ITopPostRemoteSource,
    appConfig: IApplicationConfiguration
) : ITopPostRepository {

    private val host = appConfig.hostname
    private var simpleCache: List<ParseLyItem> = listOf()
    private val simpleSectionCache = mutableMapOf<String?, List<ParseLyItem>>()

    override suspend fun get(): List<ParseLyItem> {
        // An empty list counts as a miss, so an empty remote reply is fetched again on every call.
        if (simpleCache.isEmpty()) {
            simpleCache = remoteSource.get(host)
        }

        return simpleCache
    }

    override suspend fun getSection(section: String?): List<ParseLyItem> {
        val cachedResponse = simpleSectionCache[section]
        if (cachedResponse != null && cachedResponse.isNotEmpty()) {
            return cachedResponse
        }

        // An empty result is stored too, but the check above treats it as a miss and refetches.
        return remoteSource.get(host, section).apply {
            simpleSectionCache[section] = this
        }
    }
}
