/*
 * An OkHttp interceptor. It removes the marker from the header and tries the network first. When
 * that throws or returns a status of 500 or more, it repeats the request forced from the cache. If
 * the cached try also fails, it throws the original network failure.
 */
package com.alravik.android.core_networking

import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * For requests marked "Cache-Control: stale-if-error": when the network fails or answers a server
 * error, the cached response is served however old it is.
 */
class StaleIfErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val staleIfError = request.headers("Cache-Control").any { it.contains(STALE_IF_ERROR) }
        if (!staleIfError) return chain.proceed(request)
        // The header is rebuilt from OkHttp's parsed CacheControl instead of being passed through
        // as is.
        val cleanRequest = request.newBuilder().removeHeader("Cache-Control")
            .cacheControl(request.cacheControl).build()
        val failure: IOException = try {
            val response = chain.proceed(cleanRequest)
            if (response.code < 500) return response
            // The error response is closed before the cache try so that its connection is
            // released.
            response.close()
            IOException("HTTP ${response.code}")
        } catch (e: IOException) {
            e
        }
        // FORCE_CACHE answers only from the cache. With no usable entry OkHttp returns a 504,
        // which fails isSuccessful, and the network failure is thrown.
        val cached = chain.proceed(cleanRequest.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build())
        if (cached.isSuccessful) return cached
        cached.close()
        throw failure
    }

    companion object {
        const val STALE_IF_ERROR = "stale-if-error"
    }
}
