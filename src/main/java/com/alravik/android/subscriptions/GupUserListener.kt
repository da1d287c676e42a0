package com.alravik.android.subscriptions

import com.alravik.android.alravik_user_platform.GupContent
import com.alravik.android.core_networking.ContentRetrievalListener
import java.io.ByteArrayInputStream
import java.io.IOException

/**
 * Turns a raw user reply into [GupListener] calls. [requestUrl] is named in the error of an
 * unreadable reply.
 */
internal class GupUserListener(
    private val listener: GupListener,
    private val featureName: String? = null,
    private val requestUrl: String? = null,
) : ContentRetrievalListener<ByteArray> {
    override fun onResponse(result: ByteArray) {
        val json = String(result, Charsets.UTF_8)
        val user = GupContent.deserializeGupUser(ByteArrayInputStream(result), json)
        if (user != null) listener.onSuccess(user, json, featureName) else onError(IOException("unreadable user $requestUrl"))
    }

    override fun onError(e: Exception) {
        listener.onError(e !is IOException, e is IOException)
    }
}
