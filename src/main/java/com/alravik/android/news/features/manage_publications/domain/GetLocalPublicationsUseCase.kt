package com.alravik.android.news.features.manage_publications.domain

import com.alravik.android.news.features.manage_publications.data.IPublicationRepository
import javax.inject.Inject

/**
 * The followed publications (app ids) in the order they were followed, cut to the current limit.
 * Without a limit use case, or with an unlimited limit, the whole list is returned.
 */
class GetLocalPublicationsUseCase @Inject constructor(
    private val publicationRepository: IPublicationRepository,
    private val limitUseCase: GetLocalPublicationsLimitUseCase?,
) {
    operator fun invoke(): List<String> {
        val followed = publicationRepository.followedPublicationsList.value
        val limit = limitUseCase?.invoke() ?: UNLIMITED_PUBLICATIONS
        return if (limit == UNLIMITED_PUBLICATIONS) followed else followed.take(limit)
    }
}
