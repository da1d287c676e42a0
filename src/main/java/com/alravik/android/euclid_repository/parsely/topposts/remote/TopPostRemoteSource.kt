/*
 * Fetches top posts for a host and optional section from the API and converts each raw entry into
 * an item through the mapper. Entries that the mapper turns into null are dropped, so the result
 * may be shorter than the response.
 */
package com.alravik.android.euclid_repository.parsely.topposts.remote

import com.alravik.android.content.parsely.ParseLyItem
import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyApi
import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyItemRemoteMapper

class TopPostRemoteSource(
    private val api: ParseLyApi,
    private val mapper: ParseLyItemRemoteMapper
) : ITopPostRemoteSource {

    override suspend fun get(host: String, section: String?): List<ParseLyItem> {
        // Stays empty when the response data is null, so callers get an empty list rather than
        // null.
        var list = emptyList<ParseLyItem>()
        api.getTopPosts(host, section).data?.apply {
            list = this.mapNotNull {
                mapper.transform(it)
            }
        }

        return list
    }
}
