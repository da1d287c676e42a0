/*
 * Declares Retrofit suspend calls to Parse.ly: the profile call returns the raw response body,
 * while the related lookups by url or uuid and the top-posts query decode to ParseLyResponse.
 */
package com.alravik.android.euclid_repository.parsely.base.remote

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

/** The Parse.ly endpoints the related-content and top-posts sources read. */
interface ParseLyApi {

    @GET("profile")
    suspend fun getProfile(
        @Query("uuid") uuid: String?,
        @Query("url") url: String?,
        @Query("apikey") apikey: String?,
    ): ResponseBody

    @GET("related")
    suspend fun getRelatedByUrl(@Query("url") url: String?): ParseLyResponse

    @GET("related")
    suspend fun getRelatedByUuid(@Query("uuid") uuid: String?): ParseLyResponse

    /**
     * The host argument is sent as the apikey query parameter.
     */
    @GET("analytics/posts")
    suspend fun getTopPosts(
        @Query("apikey") host: String,
        @Query("section") section: String?,
    ): ParseLyResponse
}
