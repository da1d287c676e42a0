package com.alravik.android.core_networking

import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.Transformer
import com.alravik.android.core_networking.ContentRetriever.CachePolicy
import com.alravik.android.exceptions.InvalidEntityException
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A caching request, powered by Retrofit. This includes a down-typing builder
 * interface so that transformations can be used.
 *
 * Note that this request does not automatically perform verification or filtering on its own, to
 * keep the class straightforward.
 */
open class CachingRetrofitRequest<IntermediateType, T> private constructor(
        builder: TypeTransformingBuilder<IntermediateType, T>
) : CancelableRetrofitRequest {
    private val url: String = builder.url
    private val cachePolicy: CachePolicy = builder.cachePolicy
    private val cacheLifetime: Long = builder.cacheLifetime
    private val mainCall: Call<IntermediateType> = builder.mainCall
    private val fallback: Call<IntermediateType>? = builder.fallback
    private val listener: ContentRetrievalListener<T>? = builder.listener
    private val transformer: Transformer<IntermediateType, T>? = builder.transformer


    /**
     * Only the main call is cancelled, but that also stops the fallback, because the callback
     * returns on a cancelled call before trying it.
     */
    override fun cancel() {
        mainCall.cancel()
    }

    override fun isCanceled(): Boolean {
        return mainCall.isCanceled
    }

    /**
     * A cache hit goes to the listener right away on the calling thread and no network call is
     * made. On a miss, the fallback rides along to the callback.
     */
    override fun submit(): CancelableRequest {
        @Suppress("UNCHECKED_CAST")
        val cached: T? = ObjectCache.getCachedResult(url, cachePolicy) as T?

        if (cached != null) {
            listener?.onResponse(cached)
        } else {
            mainCall.enqueue(
                    ContentRetrievalCallback(url, cachePolicy, cacheLifetime, transformer, listener,
                                             fallback)
                            )
        }

        return this
    }


    class ContentRetrievalCallback<IntermediateType, T>(
            private val url: String,
            private val cachePolicy: CachePolicy,
            private val cacheLifetime: Long,
            private val transformer: Transformer<IntermediateType, T>?,
            private val listener: ContentRetrievalListener<T>?,
            private val cacheCall: Call<IntermediateType>?
    ) : Callback<IntermediateType> {

        override fun onResponse(
                call: Call<IntermediateType>,
                response: Response<IntermediateType>
                               ) {

            // A cancelled call reports nothing to the listener, neither a result nor an error.
            if (call.isCanceled) {
                return
            }

            // Non-2xx responses take the failure path, so a stale cache entry or the fallback can
            // still answer them.
            if (!response.isSuccessful) {
                onFailure(call, ContentRetriever.convertRetrofitErrorResponse(response))

                return
            }

            // Errors from transforming or caching reach the listener through onFailure instead of
            // escaping on the callback thread.
            val result = try {
                determineResult(response)
            } catch (t: Exception) {
                onFailure(call, t)
                return
            }
            listener?.onResponse(result)

        }

        override fun onFailure(call: Call<IntermediateType>, t: Throwable) {

            if (call.isCanceled) {
                return
            }

            var cacheResult: T? = null

            //
            // The fallback mechanism kicks in when there is an error and the cache policy allows
            // stale reads on error. The cached result is tried first; only if it is unavailable
            // is the fallback call executed.
            //
            if (cachePolicy.staleReadOnError()) {
                // The stale entry is tried first. The fallback call only runs if there is no
                // cached result.
                @Suppress("UNCHECKED_CAST")
                cacheResult = ObjectCache.getCachedResult(url) as T?

                if (cacheResult != null) {
                    listener?.onResponse(cacheResult)
                    return
                } else {
                    if (cacheCall != null) {
                        try {
                            // This blocks the callback thread. A successful fallback response goes
                            // back through onResponse, so it is transformed and cached like the
                            // main response.
                            val response = cacheCall.execute()

                            if (response.isSuccessful) {
                                onResponse(cacheCall, response)
                                return
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: RuntimeException) {
                            e.printStackTrace()
                        }

                    }
                }
            }

            // If the fallback fails or throws, the listener gets the original error, not the
            // fallback's.
            listener?.onError(ContentRetriever.convertRetrofitThrowable(t))
        }

        @Throws(InvalidEntityException::class)
        private fun determineResult(response: Response<IntermediateType>): T {

            val expiration = cacheExpiration(cacheLifetime)

            var cacheResult: T? = null
            //
            // On a 304 backed by a cached response, refresh the expiration of the cached entry.
            //
            val rawResponse = response.raw()

            // A 304 answered from the HTTP cache extends the expiration of the matching object
            // cache entry.
            if (response.code() == 304 && rawResponse.cacheResponse != null) {
                ObjectCache.updateCachedResult(url, expiration)
            }

            // This read comes after the refresh, so a response served from the cache can reuse the
            // already transformed object.
            @Suppress("UNCHECKED_CAST")
            cacheResult = ObjectCache.getCachedResult(url) as T?

            //
            // Don't bother transforming or returning the response if it was a cached response and
            // we could just return the transformed value from the cache directly.
            //
            if (rawResponse.cacheResponse != null && rawResponse.networkResponse == null &&
                    cacheResult != null) {
                return cacheResult
            }

            // result holds the body, then the transformed value. With no transformer the body is
            // returned as T.
            var result: Any? = response.body()

            if (result != null && transformer != null) {
                @Suppress("UNCHECKED_CAST")
                result = transformer.transform(result as IntermediateType)
            }

            if (cachePolicy.writeCache()) {
                // A null body makes this cast throw; onResponse turns that into onFailure.
                ObjectCache.putCachedResult(url, result as Any, expiration)
            }

            @Suppress("UNCHECKED_CAST")
            return result as T
        }

    }


    //------------------------------------------------------------------------------------//
    // Public builder class

    /**
     * @param url       The URL.
     * @param mainCall  The main Retrofit call.
     * @param transformer Optional for simple non-transforming requests.
     */
    open class TypeTransformingBuilder<IntermediateType, T>(
            var url: String,
            var mainCall: Call<IntermediateType>,
            var transformer: Transformer<IntermediateType, T>?
                                                           ) {
        /**
         * Defaults are uncached with a zero lifetime, no fallback and no listener.
         */
        internal var cachePolicy = CachePolicy.UNCACHED
        internal var fallback: Call<IntermediateType>? = null
        internal var listener: ContentRetrievalListener<T>? = null
        internal var cacheLifetime: Long = 0


        open fun withCaching(caching: CachePolicy, cacheLifetime: Long): TypeTransformingBuilder<IntermediateType, T> {
            this.cachePolicy = caching
            this.cacheLifetime = cacheLifetime
            return this
        }

        /**
         * The fallback is used only when the policy allows stale reads on error and nothing is
         * cached.
         */
        open fun withCaching(
                caching: CachePolicy,
                cacheLifetime: Long,
                fallback: Call<IntermediateType>?
                            ): TypeTransformingBuilder<IntermediateType, T> {
            withCaching(caching, cacheLifetime)
            this.fallback = fallback
            return this
        }

        open fun withListener(listener: ContentRetrievalListener<T>?): TypeTransformingBuilder<IntermediateType, T> {
            this.listener = listener
            return this
        }

        /**
         * A transforming request needs a transformer; BasicBuilder overrides this to skip the
         * check.
         */
        open fun build(): TypeTransformingRequest<IntermediateType, T> {
            if (transformer == null) {
                throw NullPointerException("transformer is required")
            }

            return TypeTransformingRequest(this)
        }
    }

    /**
     * The class wrapping a content retrieval arrangement. This is a wrapper around
     * Retrofit's [Call] interface. The [submit] method will kick off
     * the request processing.
     */
    open class TypeTransformingRequest<IntermediateType, T>(
            builder: TypeTransformingBuilder<IntermediateType, T>
                                                           ) : CachingRetrofitRequest<IntermediateType, T>(
            builder)


    //------------------------------------------------------------------------------------//
    // Public builder class (not type-transforming)

    /**
     * @param url       The URL.
     * @param mainCall  The main Retrofit call.
     */
    class BasicBuilder<T> (url: String, mainCall: Call<T>) : TypeTransformingBuilder<T, T>(url, mainCall, null) {

        override fun withCaching(caching: CachePolicy, cacheLifetime: Long): BasicBuilder<T> {
            super.withCaching(caching, cacheLifetime)
            return this
        }

        override fun withCaching(
                caching: CachePolicy,
                cacheLifetime: Long,
                fallback: Call<T>?
                                ) : BasicBuilder<T> {
            super.withCaching(caching, cacheLifetime, fallback)
            return this
        }

        override fun withListener(listener: ContentRetrievalListener<T>?) : BasicBuilder<T> {
            super.withListener(listener)
            return this
        }

        fun withTransformer(transformer: Transformer<T, T>?) : BasicBuilder<T> {
            this.transformer = transformer
            return this
        }

        /**
         * No transformer check here: a missing transformer means the body is returned unchanged.
         */
        override fun build(): BasicRetrofitRequest<T> {

            return BasicRetrofitRequest(this)
        }

    }

    /**
     * The class wrapping a content retrieval arrangement. This is a wrapper around
     * Retrofit's [Call] interface. The [submit] method will kick off
     * the request processing.
     */
    open class BasicRetrofitRequest<T>(
            builder: BasicBuilder<T>
                                      ) : TypeTransformingRequest<T, T>(builder)


    companion object {

        /*
    * This accounts for roll-over for caching that is enabled as the lifetime approaches
    * Long.MAX_VALUE.
    */
        private fun cacheExpiration(cacheLifetime: Long): Long {
            // The sum wraps negative on overflow. With cacheLifetime = Long.MAX_VALUE and a
            // positive clock, the sum is below cacheLifetime, so Long.MAX_VALUE is returned. With
            // lifetime 60000 at time 1000, the result is 61000.
            val availableCacheDuration = System.currentTimeMillis() + cacheLifetime

            return if (availableCacheDuration < cacheLifetime) {
                // override the result, since we must be up against the
                // lifetime space limitations.
                cacheLifetime
            } else {
                availableCacheDuration
            }
        }

    }
}
