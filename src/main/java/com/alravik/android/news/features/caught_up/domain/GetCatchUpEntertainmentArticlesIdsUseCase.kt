/*
 * Returns the ids of the entertainment section's top posts, but only on configured entertainment
 * days. On other days it returns an empty list without querying the repository.
 */
package com.alravik.android.news.features.caught_up.domain

import com.alravik.android.euclid_repository.parsely.topposts.ITopPostRepository

import javax.inject.Inject

class GetCatchUpEntertainmentArticlesIdsUseCase @Inject constructor(
    private val isACatchUpEntertainmentDayUseCase: IsACatchUpEntertainmentDayUseCase,
    private val topPostRepository: ITopPostRepository
) {
    suspend operator fun invoke(): List<String> {
        if (isACatchUpEntertainmentDayUseCase().not()) return emptyList()
        return topPostRepository.getSection("entertainment").map {
            it.id
        }
    }
}
