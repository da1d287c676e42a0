package com.alravik.android.core_networking

import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.Transformer
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Loads the bytes of a response; the result or error reaches the listener on the main thread.
 * On an error the cache-only fallback call answers when the policy allows stale reads.
 */
internal class RawRetrofitRequest(
    call: Call<ResponseBody>,
    cachePolicy: ContentRetriever.CachePolicy,
    fallback: Call<ResponseBody>?,
    listener: ContentRetrievalListener<ByteArray>
) : CancelableRetrofitRequest {

    // The bytes are cached apart from the entity a typed request caches for the same URL
    private val request = CachingRetrofitRequest.TypeTransformingBuilder(
        "raw:" + call.request().url, call, Transformer<ResponseBody, ByteArray> { it.bytes() })
        .withCaching(cachePolicy, ContentRetriever.DEFAULT_CACHE_LIFETIME, fallback)
        .withListener(object : ContentRetrievalListener<ByteArray> {
            override fun onResponse(result: ByteArray) {
                ContentRetriever.mainThreadHandler.post { listener.onResponse(result) }
            }

            override fun onError(e: Exception) {
                ContentRetriever.mainThreadHandler.post { listener.onError(e) }
            }
        })
        .build()

    override fun submit(): CancelableRequest {
        request.submit()
        return this
    }

    override fun cancel() = request.cancel()

    override fun isCanceled() = request.isCanceled()
}
