/*
 * Contract for reading, adding, removing and clearing a list of URL strings.
 */
package com.alravik.android.news.settings.test_options.urls_recap

interface IUrlsRepository {

    fun getAllUrls(): List<String>
    fun addUrl(url: String)
    fun removeUrl(url: String)
    fun clearUrls()
}
