/*
 * Saves a new followed-publication list, then calls getGupUser on the subscription repository for
 * each publication that was not in the previous list.
 */
package com.alravik.android.news.features.manage_publications.domain

import com.alravik.android.news.features.manage_publications.data.IPublicationRepository
import com.alravik.android.subscriptions.SubscriptionRepository
import javax.inject.Inject

class UpdateLocalPublicationsUseCase @Inject constructor(
    private val publicationRepository: IPublicationRepository,
    private val subscriptionRepository: SubscriptionRepository
) {
    suspend operator fun invoke(publicationList: List<String>) {
        // Read before the set call replaces the flow value, otherwise the difference would be
        // empty. Duplicates survive the subtraction: old [a] and new [a, b, b] give [b, b].
        val oldPublicationList = publicationRepository.followedPublicationsList.value
        val currentPublicationList = publicationList
        val difference = currentPublicationList - oldPublicationList.toSet()
        publicationRepository.setFollowedPublicationList(publicationList)
        difference.forEach { publication ->
            subscriptionRepository.getGupUser(publication)
        }
    }
}
