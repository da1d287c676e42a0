/*
 * Runs a suspendable Retrofit call behind a URL-keyed object cache and reports the outcome as a
 * Result instead of throwing. submit checks ObjectCache under the configured policy first, then
 * calls the subclass's performRequest. Successful responses go through determineResult, which may
 * refresh or reuse the cached entry and otherwise stores the new body with an expiration. Errors
 * go to onFailure, which, when the policy allows stale reads, tries the cache again and then one
 * more request with stale-read headers before giving up.
 */
package com.alravik.android.core_networking

import com.alravik.android.exceptions.InvalidEntityException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.minutes
import retrofit2.Response

/**
 * The default headers are derived once from the policy and lifetime passed to the constructor;
 * passing headers explicitly replaces them entirely.
 */
abstract class RetrofitRequest<T>(
    private val url: String,
    private val body: Any? = null,
    private val cachePolicy: ContentRetriever.CachePolicy = ContentRetriever.CachePolicy.PREFER_FRESH,
    private val cacheLifetime: Long = 5.minutes.inWholeMilliseconds,
    private val headers: Map<String, String>? = cachePolicy.getRequestHeaders(cacheLifetime)
) {
    /**
     * submit passes the stored url, headers and body, but the retry in onFailure passes only the
     * url and stale-read headers, so implementations get a null body there.
     */
    abstract suspend fun performRequest(url: String, headers: Map<String, String>? = null, body: Any? = null): Response<T>

    suspend fun submit(): Result<T> {
        // A cache hit under the policy skips the network entirely.
        ObjectCache.getCachedResult<T>(url, cachePolicy)?.let {
            return Result.success(it)
        }

        // Make a request
        return try {
            val response = performRequest(url, headers, body)
            if (response.isSuccessful) {
                determineResult(response)
            } else {
                onFailure(ContentRetriever.convertRetrofitErrorResponse(response))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure(e)
        }
    }

    /**
     * Either recovers a value from the cache or a stale-read retry, or wraps the converted
     * original throwable t in a failure.
     */
    private suspend fun onFailure(t: Throwable): Result<T> {
        // try again with cache - only used on failure
        if (cachePolicy.staleReadOnError()) {
            // Unlike submit, this lookup passes no policy.
            ObjectCache.getCachedResult<T>(url)?.let {
                return Result.success(it)
            }

            // last ditch to get the latest result from the endpoint
            try {
                // Errors from this retry are only logged, so the reported failure is still built
                // from t.
                val resp = performRequest(url, ContentRetriever.staleReadHeaders)
                if (resp.isSuccessful) {
                    return determineResult(resp)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }

        return Result.failure(ContentRetriever.convertRetrofitThrowable(t))
    }

    private fun determineResult(response: Response<T>): Result<T> {
        // Computed once so the 304 refresh and a fresh write share the same expiration.
        val expiration = cacheExpiration(cacheLifetime)

        val rawResponse = response.raw()

        //if the data is here and it hasn't changed, we can just save the result again with updated expiration
        if(response.code() == 304 && rawResponse.cacheResponse != null) {
            ObjectCache.updateCachedResult(url, expiration)
        }

        //return the cached object if certain cache conditions are satisfied
        ObjectCache.getCachedResult<T>(url)?.let {
            if (rawResponse.cacheResponse != null && rawResponse.networkResponse == null) {
                return Result.success(it)
            }
        }

        // A null body yields an InvalidEntityException failure rather than a cache write.
        val newContent = response.body()
        return if (newContent != null) {
            with(cachePolicy) {
                if (writeCache()) {
                    ObjectCache.putCachedResult(url, newContent, expiration)
                }
            }
            Result.success(newContent)
        } else
            Result.failure(InvalidEntityException("Wrong result type"))
    }

    companion object {
        /**
         * Adds the lifetime to the current time; if the long sum wraps below cacheLifetime, the
         * bare lifetime is returned instead, e.g. a lifetime near Long.MAX_VALUE yields itself.
         */
        private fun cacheExpiration(cacheLifetime: Long): Long {
            val expirationTime = System.currentTimeMillis() + cacheLifetime
            // Overflow
            if (expirationTime < cacheLifetime) {
                return cacheLifetime
            }
            return expirationTime
        }
    }
}
