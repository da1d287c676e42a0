/*
 * Returns the ids of the top posts from the injected repository, in the order the repository lists
 * them.
 */
package com.alravik.android.news.features.popular

import com.alravik.android.euclid_repository.parsely.topposts.ITopPostRepository
import javax.inject.Inject

class GetPopularArticleIdsUsecase @Inject constructor(
    private val topPostRepository: ITopPostRepository
) {
    suspend operator fun invoke(): List<String> {
        return topPostRepository.get().map { it.id }
    }
}
