/*
 * Builds a GET request that carries a GraphQL query as the "query" URL parameter, with API-key,
 * site-code and cache headers, once, at construction. networkRequest then enqueues it through
 * Firebase Performance's OkHttp wrapper, with this object as the callback. Successful data goes to
 * parseResponse. Cancel only reaches the network call after networkRequest has stored it.
 */
package com.alravik.android.core_networking

import com.alravik.android.content.Transformer
import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

open class TypeTransformingContentApiRequest<IntermediateType, T>(
    key: String? = null,
    cachePolicy: ContentRetriever.CachePolicy = ContentRetriever.CachePolicy.UNCACHED,
    cacheLifetime: Long = 0,
    intermediateType: Class<IntermediateType>,
    type: Class<T>,
    siteCode: String,
    apiKey: String,
    url : String,
    query: String,
    listener: ContentRetrievalListener<T>? = null,
    transformer: Transformer<IntermediateType, T>? = null
) : RootContentApiRequest<IntermediateType, T>(
    key,
    cachePolicy,
    cacheLifetime,
    intermediateType,
    type,
    listener,
    transformer
), CancelableRetrofitRequest {

    var call: Call? = null

    val request: Request

    init {

        // Newlines become spaces and the ends are trimmed so the query fits on one URL line, e.g.
        // "\n{ a\nb }\n" becomes "{ a b }".
        val normalizedQuery = query.replace("\n", " ").trim()
        val urlString = if (url.startsWith("http")) url else "https://$url"
        // addQueryParameter percent-encodes the query, and a null at any step falls through to the
        // manual branch below.
        val httpUrl = urlString.toHttpUrlOrNull()?.newBuilder()?.addQueryParameter("query", normalizedQuery)?.build()

        val requestBuilder = Request.Builder()

        if (httpUrl != null) requestBuilder.url(httpUrl)
        else {
            // Unparseable URL: append the query by hand
            val newUrl = "$url${if(url.contains("?")) "&" else "?"}query=$normalizedQuery"
            requestBuilder.url(if (newUrl.startsWith("http")) newUrl else "https://$newUrl")
        }

        requestBuilder
            .addHeader("content-type", "application/graphql")
            .addHeader("x-api-key", apiKey)
            .addHeader("x-sitecode", siteCode)
            .cacheControl(ContentRetriever.getCacheControl(cachePolicy))
            .get()

        // This header is added next to the one cacheControl sets, so the request can carry two
        // Cache-Control headers.
        if (cachePolicy.staleReadOnError()) requestBuilder.addHeader("Cache-Control", "stale-if-error")

        request = requestBuilder.build()
    }

    override fun cancel() {
        // Cancel the call if available
        call?.cancel()

        super.cancel()
    }

    override fun networkRequest() {
        // If okHttpClient is null, call stays null and nothing is enqueued.
        call = ContentRetriever.okHttpClient?.newCall(request)
        call?.let { FirebasePerfOkHttpClient.enqueue(it, this) }
    }

    override fun handleSuccess(data: Any) {
        parseResponse(data)
    }
}
