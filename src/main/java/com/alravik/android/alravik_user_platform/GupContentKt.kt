/*
 * Validates a Google purchase receipt against the /user/purchase/validate/google/v2 path under a
 * given base URL. validateReceipt builds the URL, then wraps the gupService call in an uncached
 * RetrofitRequest and submits it to produce the Result.
 */
package com.alravik.android.alravik_user_platform

import android.net.Uri

import com.alravik.android.content.gup.impl.GupStatus
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.core_networking.RetrofitRequest
import retrofit2.Response

class GupContentKt(private val gupService: GupService) {
    suspend fun <T : GupStatus> validateReceipt(
        baseUrl: String,
        anonymousId: String?,
        llSessionKey: String?,
        body: Any?
    ): Result<T> {
        val url = buildUrl(
            baseUrl,
            "/user/purchase/validate/google/v2",
            llSessionKey,
            anonymousId
        )
        val request = object : RetrofitRequest<T>(url, body, ContentRetriever.CachePolicy.UNCACHED) {
            // gupService.validateReceipt yields the body itself rather than a Response, so it is
            // wrapped in Response.success to fit this return type; the headers argument is not
            // used.
            override suspend fun performRequest(url: String, headers: Map<String, String>?, body: Any?): Response<T> =
                Response.success(gupService.validateReceipt(url, body))
        }
        return request.submit()
    }

    private fun buildUrl(
        baseUrl: String,
        suffix: String,
        llSessionKey: String?,
        anonymousId: String? = null
    ): String {
        val baseUri = Uri.parse("$baseUrl$suffix")
        val uri = baseUri.buildUpon().apply {
            llSessionKey?.let { appendQueryParameter("lls-key", it) }
            anonymousId?.let { appendQueryParameter("anonymous-id", it) }
        }.build()
        return uri.toString()
    }
}
