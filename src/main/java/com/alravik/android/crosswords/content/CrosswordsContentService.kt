/*
 * Retrofit service that fetches all crossword games from a full URL given on each call;
 * loadCrosswords also sends extra request headers.
 */
package com.alravik.android.crosswords.content

import com.alravik.android.crosswords.content.entities.CrosswordsAllGames
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface CrosswordsContentService {
    @GET
    fun loadCrosswords(@Url url: String, @HeaderMap headers: Map<String, String>): Call<CrosswordsAllGames>

    @GET
    fun getCrosswords(@Url url: String): Call<CrosswordsAllGames>
}
