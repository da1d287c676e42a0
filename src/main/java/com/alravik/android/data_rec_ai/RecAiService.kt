/*
 * Retrofit service for the recommendation calls. Each call suspends and returns the raw Response,
 * so a non-success status reaches the caller as a value rather than being thrown.
 */
package com.alravik.android.data_rec_ai

import com.alravik.android.data_rec_ai.models.FeedRecAi
import com.alravik.android.data_rec_ai.models.MoreStoriesAbout
import com.alravik.android.data_rec_ai.models.RecAiFront
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** The recommendation endpoints; each call names its whole URL. */
interface RecAiService {
    @GET
    suspend fun upNext(@Url url: String): Response<MoreStoriesAbout.Result>

    @GET
    suspend fun recommendedForYou(@Url url: String): Response<RecAiFront.Result>

    @POST
    suspend fun feedRecommendationAi(@Url url: String, @Body request: FeedRecAi.Request): Response<FeedRecAi.Result>
}
