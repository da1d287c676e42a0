/*
 * Sends HEAD requests and returns the response headers as a multimap, either through a listener or
 * from a suspending call. Each request builds its service from ContentRetriever's HEAD Retrofit,
 * or from its main Retrofit when that is null.
 */
package com.alravik.android.core_networking

import com.alravik.android.content.CancelableRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.HEAD
import retrofit2.http.Url
import kotlin.coroutines.cancellation.CancellationException

/** HEAD requests without following redirects; answers the response headers (names lowercased). */
object HeaderRetriever {

    interface HeadService {
        @HEAD
        fun head(@Url url: String): Call<Void>

        @HEAD
        suspend fun headDirect(@Url url: String): Response<Void>
    }

    /**
     * This is a getter, so the service is created again on each access and uses whichever Retrofit
     * ContentRetriever holds at that moment.
     */
    private val service: HeadService
        get() = (ContentRetriever.headRetrofit ?: ContentRetriever.retrofit).create(HeadService::class.java)

    @JvmStatic
    fun headRequest(url: String, listener: ContentRetrievalListener<Map<String, List<String>>>?): CancelableRequest {
        val call = service.head(url)
        // Retrofit passes every HTTP status to onResponse, so the listener gets the headers of an
        // error reply too; only transport failures and cancels reach onError.
        call.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                listener?.onResponse(response.headers().toMultimap())
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                listener?.onError(ContentRetriever.convertRetrofitThrowable(t))
            }
        })
        // Cancelling aborts the enqueued call, and Retrofit then reports it through onFailure, so
        // a non-null listener still gets onError.
        return object : CancelableRequest {
            override fun cancel() = call.cancel()
            override fun isCanceled() = call.isCanceled
        }
    }

    /** @return the headers, or null when the request fails */
    suspend fun suspendHeadRequest(url: String): Map<String, List<String>>? =
        try {
            service.headDirect(url).headers().toMultimap()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
}
