/*
 * Fetches content for a list of ids from the repository, switching to the injected data dispatcher
 * for the lookup.
 */
package com.alravik.android.news.core.interactors.content

import com.alravik.android.news.core.data.ContentRepository
import com.alravik.android.news.core.entities.content.Content
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Resolves a list of content id's via the provided [ContentRepository].
 */
class GetContentListUseCase(
    private val contentRepository: ContentRepository,
    private val dataDispatcher: CoroutineDispatcher
) {
    /**
     * withContext returns the block's last value, so the results reach the caller back on its own
     * context.
     */
    suspend operator fun invoke(idList: List<Content.Id>): List<Content> = withContext(dataDispatcher) {
        val results: List<Content> = contentRepository.getContentList(idList)

        results
    }
}
