/*
 * In-memory URL list without duplicates, kept in one singleton instance. Nothing is persisted, so
 * the list lasts only as long as that instance.
 */
package com.alravik.android.news.settings.test_options.urls_recap

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UrlsRepository @Inject constructor() : IUrlsRepository {

    private val urls: MutableList<String> = mutableListOf()

    /**
     * Returns a copy, so callers cannot change the backing list through the result.
     */
    override fun getAllUrls(): List<String> = urls.toList()

    override fun addUrl(url: String) {
        // Blank strings and exact duplicates are skipped; adding "a" twice stores one entry.
        if (url.isNotBlank() && !urls.contains(url)) {
            urls.add(url)
        }
    }

    override fun removeUrl(url: String) {
        urls.remove(url)
    }

    override fun clearUrls() {
        urls.clear()
    }

}
