/*
 * The operator invoke lets callers call the use case like a function; it passes the input
 * unchanged to the repository.
 */
package com.alravik.android.news.feature.discover.domain

import javax.inject.Inject

class GetDiscoverContentUseCase @Inject constructor(
    private val discoverContentRepository: DiscoverContentRepository
) {
    suspend operator fun invoke(discoverContentInput: DiscoverContentInput): List<DiscoverContent> =
        discoverContentRepository.getDiscoverContent(discoverContentInput)
}
