package com.alravik.android.euclid_repository.parsely.related

import com.alravik.android.content.news.articles.entities.Content

interface RelatedContentRepository {
    /**
     * Fetches up to [maxItems] (five by default) pieces of content related to the article identified by [uuid].
     *
     * @param uuid the UUID for which related content is requested.
     */
    suspend fun getByUuid(uuid: String, maxItems: Int = 5): List<Content>

    /**
     * Fetches the first piece of content found for [url], or null if there is none.
     *
     * @param url the URL for which related content is requested.
     */
    suspend fun getFirstByUrl(url: String): Content?

    suspend fun getProfile(uuid: String, url: String, apikey: String)
}
