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
        // The front's modules, in order, are the content ids resolved for it.
        frontRepository.getFront(id)?.let { front ->
            val requestedIds: List<Content.Id> = front.modules.map { Content.Id(it.id.value) }
            return getContentListUseCase(requestedIds)
        }

        // No front for the id returns an empty list without querying the content repository.
        return emptyList()
    }
}
