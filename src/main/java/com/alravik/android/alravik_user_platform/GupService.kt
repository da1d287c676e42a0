/*
 * Retrofit declarations of the user platform's calls. Every method takes its address through @Url,
 * so the caller builds each endpoint; Retrofit's base URL only resolves relative ones.
 */
package com.alravik.android.alravik_user_platform

import com.alravik.android.alravik_user_platform.model.AccountCreatedEvent
import com.alravik.android.alravik_user_platform.model.SubscribedEvent
import com.alravik.android.content.gup.entities.GupBucketRequest
import com.alravik.android.content.gup.entities.GupBucketResponse
import com.alravik.android.content.gup.impl.GupStatus
import com.alravik.android.content.gup.impl.GupUserImpl
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The user platform's endpoints; a server without them answers errors, i.e. not signed in. */
interface GupService {
    @GET
    fun gupUserAction(@Url url: String): Call<GupUserImpl>

    /**
     * Entries of the map are appended as query parameters, and the body is serialized by the
     * converter the Retrofit instance uses.
     */
    @POST
    fun gupStatusUserAction(@Url url: String, @QueryMap queryParameters: Map<String, String>, @Body body: Any?): Call<GupStatus>

    /**
     * As a suspend function it returns the parsed body directly and throws on a non-2xx response
     * instead of handing back a Call; the caller chooses T.
     */
    @POST
    suspend fun <T : GupStatus> validateReceipt(@Url url: String, @Body body: Any?): T

    @POST
    fun subscribedEvent(@Url url: String, @Body event: SubscribedEvent): Call<ResponseBody>

    @POST
    fun accountCreatedEvent(@Url url: String, @Body event: AccountCreatedEvent): Call<ResponseBody>

    /**
     * The session cookie goes in a raw Cookie header, and the Unit result discards the response
     * body.
     */
    @POST
    fun gupBucketUpdate(@Url url: String, @Body request: GupBucketRequest, @Header("Cookie") cookie: String): Call<Unit>

    @GET
    fun getUserTopicPreferences(@Url url: String, @Header("Cookie") cookie: String): Call<GupBucketResponse>
}
