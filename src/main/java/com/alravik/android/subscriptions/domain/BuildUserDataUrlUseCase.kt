/*
 * Joins a base URL and a path suffix into one request URL, then appends the optional session,
 * anonymous and ad identifiers as encoded query parameters. Any raw extra parameters go on last.
 */
package com.alravik.android.subscriptions.domain

import android.net.Uri

import javax.inject.Inject

import kotlin.text.removePrefix
import kotlin.text.removeSuffix

class BuildUserDataUrlUseCase @Inject constructor() {
    fun execute(urlData: UrlData): String {
        // Trimming one slash from each side keeps exactly one slash at the join, so "a/" plus "/b"
        // gives "a/b".
        val builder = Uri.parse("${urlData.baseUrl.removeSuffix("/")}/${
            urlData.suffix.removePrefix(
                "/"
            )
        }").buildUpon()

        urlData.llsKey?.let { builder.appendQueryParameter("lls-key", it) }
        urlData.anonymousId?.let { builder.appendQueryParameter("anonymous-id", it) }
        urlData.deviceTargetingId?.let { builder.appendQueryParameter("ad-id", it) }

        val baseUrl = builder.build().toString()
        val qsps = urlData.qsps

        // qsps is added as is after "?" or "&". The builder does not encode it.
        if (qsps != null) {
            return "$baseUrl${if (baseUrl.contains('?')) "&" else "?"}$qsps"
        }

        return baseUrl
    }
}
