/*
 * Fetches related-content ids and a profile through ParseLyApi, passing the nullable arguments
 * straight through. Related responses go through the item mapper and become each item's id in the
 * mapper's order; the profile call returns nothing and only logs its body.
 */
package com.alravik.android.euclid_repository.parsely.related

import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyApi
import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyItemRemoteMapper
import timber.log.Timber

class RelatedIdsRemoteSourceImpl(
    private val parseLyApi: ParseLyApi,
    private val metaDataResponseMapper: ParseLyItemRemoteMapper
) : RelatedIdsRemoteSource {

    override suspend fun getProfile(uuid: String?, url: String?, apikey: String?) {
        // Failures in the request or in reading the body are printed and swallowed, so callers
        // never see them.
        try {
            val body = parseLyApi.getProfile(uuid = uuid, url = url, apikey = apikey)
            Timber.d(body.string())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun getIdsByUrl(url: String?): List<String> {
        return metaDataResponseMapper.transform(parseLyApi.getRelatedByUrl(url).data).map { it.id }
    }

    override suspend fun getIdsByUuid(uuid: String?): List<String> {
        return metaDataResponseMapper.transform(parseLyApi.getRelatedByUuid(uuid).data).map { it.id }
    }
}
