/*
 * Resolves which followed publication counts as selected by checking the stored selection against
 * the current followed list from GetLocalPublicationsUseCase.
 */
package com.alravik.android.news.features.manage_publications.domain

import com.alravik.android.news.features.manage_publications.data.IPublicationRepository
import javax.inject.Inject

class GetSelectedLocalPublicationUseCase @Inject constructor(
    private val publicationRepository: IPublicationRepository,
    private val publicationUseCase: GetLocalPublicationsUseCase,
) {
    operator fun invoke(): String {
        val followedPublications = publicationUseCase()

        val selectedId = publicationRepository.selectedPublication.value

        // A blank stored id or an empty followed list yields an empty string. A stored id that is
        // not in the list, such as c with followed [a, b], yields b.
        return when {
            selectedId.isNullOrBlank() ||
                followedPublications.isEmpty() -> ""

            followedPublications.contains(selectedId) -> {
                return selectedId
            }
            // default to last followed publication
            else -> {
                followedPublications.last()
            }
        }
    }
}
