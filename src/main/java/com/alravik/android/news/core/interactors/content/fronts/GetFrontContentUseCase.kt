package com.alravik.android.news.core.interactors.content.fronts

import com.alravik.android.news.core.data.fronts.FrontRepository
import com.alravik.android.news.core.entities.content.Content
import com.alravik.android.news.core.interactors.content.GetContentListUseCase

/**
 * Attempts to retrieve the given content front.
 * If a front exists, an attempt is made to resolve the effective content list via the provided
 * content interactor.
 */
class GetFrontContentUseCase(
    private val frontRepository: FrontRepository,
    private val getContentListUseCase: GetContentListUseCase
) {
    /**
     * Suspends through GetContentListUseCase, whose repository call runs on its data dispatcher.
     */
    suspend operator fun invoke(id: String): List<Content> {
        val requestedIds: List<Content.Id> = emptyList()

        // The front only decides whether the content list is resolved at all.
        frontRepository.getFront(id)?.let {
            return getContentListUseCase(requestedIds)
        }

        // No front for the id returns an empty list without querying the content repository.
        return emptyList()
    }
}
