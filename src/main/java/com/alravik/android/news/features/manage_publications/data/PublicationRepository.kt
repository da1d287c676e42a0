/*
 * Keeps in-memory StateFlow copies of the selected publication and the followed list, seeded from
 * the data source at construction. Each setter updates its flow first. It writes through to the
 * data source only when the new value differs from the old one.
 */
package com.alravik.android.news.features.manage_publications.data

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking

class PublicationRepository @Inject constructor(
    private val publicationDataSource: PublicationDataSource
) : IPublicationRepository {

    private val _selectedPublication: MutableStateFlow<String> =
        MutableStateFlow(publicationDataSource.selectedPublication)
    override val selectedPublication: StateFlow<String> = _selectedPublication
    /**
     * Read once at construction, so later changes in the data source are not reflected here.
     */
    override var maxSelectedProperties: Int = publicationDataSource.maxSelectedProperties

    private val _followedPublicationsList: MutableStateFlow<List<String>> =
        MutableStateFlow (publicationDataSource.followedPublicationsList)
    override val followedPublicationsList: StateFlow<List<String>> = _followedPublicationsList

    override suspend fun setSelectedPublication(publication: String) {
        val oldPublication = selectedPublication.value
        _selectedPublication.value = publication
        if (oldPublication != publication) {
            publicationDataSource.selectedPublication = publication
        }
    }

    override fun setSelectedPublicationBlocking(publication: String) {
        runBlocking {
            setSelectedPublication(publication)
        }
    }

    override suspend fun setFollowedPublicationList(newPublicationList: List<String>) {
        val oldPublicationList = followedPublicationsList.value
        // toList copies the input, so a caller that later mutates its own list cannot change the
        // emitted value. The comparison below is by content, so [a, b] replacing [a, b] skips the
        // write.
        _followedPublicationsList.value = newPublicationList.toList()
        if (oldPublicationList != newPublicationList) {
            publicationDataSource.followedPublicationsList = newPublicationList.toList()
        }
    }

}
