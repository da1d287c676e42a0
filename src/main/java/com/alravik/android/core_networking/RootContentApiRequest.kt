/*
 * Bridges an OkHttp callback to a ContentRetrievalListener for content-API responses, with reuse
 * of and fallback to the object cache. submit starts the call through the subclass's
 * networkRequest, and onResponse unwraps the data.response payload into handleSuccess.
 * parseResponse converts that payload to the intermediate type on the parser executor and hands
 * it, with the cache and transform settings, to determineResult before notifying the listener.
 * When OkHttp served or revalidated the response from its cache, a stored object stands in for the
 * body, and handleFailure may fall back to a stored object before reporting an error.
 */
package com.alravik.android.core_networking

import com.fasterxml.jackson.databind.ObjectMapper
import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.Parser
import com.alravik.android.content.Transformer
import java.io.IOException
import java.util.concurrent.ExecutorService
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

abstract class RootContentApiRequest<IntermediateType, T>(
    val key: String? = null,
    val cachePolicy: ContentRetriever.CachePolicy = ContentRetriever.CachePolicy.UNCACHED,
    private val cacheLifetime: Long = 0L,
    private val intermediateType: Class<IntermediateType>,
    val type: Class<T>,
    val listener: ContentRetrievalListener<T>? = null,
    val transformer: Transformer<IntermediateType, T>? = null
) : Callback, CancelableRetrofitRequest {

    /**
     * Set by cancel; checked on entry to onResponse and handleFailure, and after conversion in
     * parseResponse.
     */
    var canceled: Boolean = false

    val mapper: ObjectMapper = Parser.objectMapper
    val executor: ExecutorService = Parser.getParserExecutor()

    abstract fun networkRequest()
    abstract fun handleSuccess(data: Any)

    /**
     * Also cancels the listener when it is itself a CancelableRequest.
     */
    override fun cancel() {
        (listener as? CancelableRequest)?.cancel()
        canceled = true
    }

    override fun isCanceled(): Boolean = canceled

    /**
     * Returns itself so the caller can cancel later.
     */
    override fun submit(): CancelableRequest {
        networkRequest()
        return this
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response on every path, including the early returns.
        response.use {
            if (canceled) return
            if (!response.isSuccessful) {
                handleFailure(IOException(response.message))
                return
            }

            var cachedContent: Any? = null
            // Cache reuse needs a key, a cache-writing policy and a non-Map target type.
            if (key != null && cachePolicy.writeCache() && type != Map::class.java) {
                // Counts as cached when OkHttp used its cache and either skipped the network or
                // got a 304; only the 304 case extends the stored object's expiration.
                val isCachedContent = response.cacheResponse != null && (response.networkResponse == null || response.networkResponse!!.code == 304)
                val isExpiredContent = cachePolicy.writeCache() && response.networkResponse != null && response.networkResponse!!.code == 304

                if (isCachedContent) {
                    cachedContent = ObjectCache.getCachedResult(key)

                    if (cachedContent != null && isExpiredContent) {
                        val expiration = cacheExpiration(cacheLifetime)
                        ObjectCache.updateCachedResult(key, expiration)
                    }
                }
            }

            if (cachedContent != null) {
                // On the executor, a stored object of the wrong class, or a missing listener, is
                // reported as not found; the return below keeps the body from also being parsed.
                executor.submit {
                    if (type.isAssignableFrom(cachedContent!!.javaClass)) {
                        val content = type.cast(cachedContent)
                        if (content != null && listener != null) {
                            listener.onResponse(content)
                            return@submit
                        }
                    }

                    handleFailure(IOException("404 - not found"))
                }
                return
            }

            // The body is read as a generic ContentApiResponse and cast unchecked; an IOException
            // while reading yields null and so a not-found failure.
            val data: ContentApiResponse<T>? = try {
                response.body?.let {
                    mapper.readValue(it.charStream(), ContentApiResponse::class.java)
                } as ContentApiResponse<T>?
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }

            // A missing envelope at any level also becomes a 404 failure.
            val result = data?.data?.response

            if (result != null) {
                handleSuccess(result)
            } else {
                handleFailure(IOException("404 - not found"))
            }
        }
    }

    /**
     * Runs off the caller's thread; conversion or determineResult errors go to handleFailure
     * unless canceled, and with no listener the result is dropped.
     */
    fun parseResponse(data: Any) {
        executor.submit {
            val result = try {
                val response = mapper.convertValue<IntermediateType>(data, intermediateType)

                if (canceled) return@submit
                determineResult(response, key, cachePolicy, cacheLifetime, null, type, transformer)

            } catch (e: Exception) {
                if (!canceled) {
                    handleFailure(e)
                }
                return@submit
            }
            listener?.onResponse(result)
        }
    }

    /**
     * The listener always gets the converted exception; cache fallback needs a key and a non-Map
     * type, and reads the object cache with a null policy.
     */
    fun handleFailure(t: Throwable) {
        if (canceled) return

        val exception = ContentRetriever.convertRetrofitThrowable(t)
        // try again with cache - only used on failure
        if (cachePolicy.staleReadOnError() && type != Map::class.java) {
            val dbResult = key?.let { ObjectCache.getCachedResult<T>(it, null) }
            if (dbResult != null) {
                listener?.onResponse(dbResult)
                return
            }
        }

        listener?.onError(exception)
    }

    /**
     * OkHttp transport failures take the same cache-fallback path as HTTP errors.
     */
    override fun onFailure(call: Call, e: IOException) {
        handleFailure(e)
    }
}
