/*
 * Turns the callback-based loadFront into a suspending call that returns the items of one named
 * layout module in a feed. suspendCoroutine parks the caller until the listener resumes it.
 * onResponse picks the module and wraps each item with its index. onError resumes with an empty
 * list, so callers cannot tell a failed load from an empty module.
 */
package com.alravik.android.news.feature.discover.data

import com.alravik.android.content.news.articles.loadFront
import com.alravik.android.content.news.articles.entities.ContentFeed
import com.alravik.android.content.news.articles.impl.contentapi.LayoutModule
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.news.feature.discover.domain.DiscoverContent
import com.alravik.android.news.feature.discover.domain.DiscoverContentInput
import com.alravik.android.news.feature.discover.domain.DiscoverContentRepository
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DiscoverContentRepositoryImpl @Inject constructor() : DiscoverContentRepository {
    override suspend fun getDiscoverContent(discoverContentInput: DiscoverContentInput): List<DiscoverContent> = loadContent(discoverContentInput)

    private suspend fun loadContent(discoverContentInput: DiscoverContentInput): List<DiscoverContent> = suspendCoroutine { continuation ->
        loadFront(
            discoverContentInput.isProd,
            discoverContentInput.feedName,
            object : ContentRetrievalListener<ContentFeed> {
                override fun onResponse(data: ContentFeed) {
                    // find takes the first module whose name matches; if layoutModules is null or
                    // no module matches, the result is empty.
                    val module: LayoutModule? = data.layoutModules?.find {
                        it.name == discoverContentInput.moduleNameInFeed
                    }

                    val result = mutableListOf<DiscoverContent>()
                    // index also counts null entries, so the positions skip: contents [a, null, b]
                    // become positions 0 and 2.
                    module?.contents?.forEachIndexed { index, content ->
                        content?.let { result.add(DiscoverContent(content, index)) }
                    }
                    continuation.resume(result)
                }

                override fun onError(e: Exception) {
                    continuation.resume(emptyList())
                }
            }
        )
    }
}
