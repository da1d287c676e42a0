package com.alravik.android.euclid_repository.parsely.related

/** The ids of content Parse.ly relates to an article. */
interface RelatedIdsRemoteSource {

    suspend fun getProfile(uuid: String?, url: String?, apikey: String?)

    suspend fun getIdsByUrl(url: String?): List<String>

    suspend fun getIdsByUuid(uuid: String?): List<String>
}
