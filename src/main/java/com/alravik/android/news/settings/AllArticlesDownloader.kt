/*
 * All fronts are requested at once through loadFront. They share one callback object, whose
 * counter adds up answers from every request. The returned requests are the caller's handle for
 * cancelling.
 */
package com.alravik.android.news.settings

import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.news.articles.entities.ContentFeed
import com.alravik.android.content.news.articles.loadFront
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.euclid_repository.IApiEnvironment
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Offline reading: loads each named front fresh, with its articles, into the content cache. The
 * listener hears (fronts done, fronts in all) after each front, loaded or failed.
 */
class AllArticlesDownloader(private val isProd: Boolean) {

    /**
     * Lets code outside injection fetch the API environment from the singleton component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AllArticlesDownloaderEntryPoint {
        fun getApiEnvironment(): IApiEnvironment
    }

    fun interface ProgressListener {
        fun onProgress(done: Int, total: Int)
    }

    fun download(fronts: Collection<String>, listener: ProgressListener?): List<CancelableRequest> {
        // Answers are counted in arrival order, not in the order of the fronts. With an empty
        // collection nothing is requested and the listener never hears anything.
        var done = 0
        val report = object : ContentRetrievalListener<ContentFeed> {
            override fun onResponse(result: ContentFeed) = step()
            override fun onError(e: Exception) = step()
            private fun step() {
                // The pre-increment makes the first report 1, so three fronts give 1/3, 2/3, 3/3.
                listener?.onProgress(++done, fronts.size)
            }
        }
        return fronts.map {
            loadFront(isProd, it, report, null, ContentRetriever.CachePolicy.REFRESH, includeSubassets = true)
        }
    }
}
