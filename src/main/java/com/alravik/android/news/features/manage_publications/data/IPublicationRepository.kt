/*
 * Defines publication selection state: values are exposed as StateFlows and changed through
 * suspend setters, with blocking variants for callers outside coroutines.
 */
package com.alravik.android.news.features.manage_publications.data

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking

interface IPublicationRepository {
    val selectedPublication: StateFlow<String>
    val followedPublicationsList: StateFlow<List<String>>
    var maxSelectedProperties: Int
    suspend fun setSelectedPublication(publication: String)
    suspend fun setFollowedPublicationList(newPublicationList: List<String>)
    fun setSelectedPublicationBlocking(publication: String)
    /**
     * The default implementation blocks the calling thread until the suspend setter returns.
     */
    fun setFollowedPublicationListBlocking(newPublicationList: List<String>) = runBlocking {
        setFollowedPublicationList(newPublicationList)
    }
}
