package com.alravik.android.subscriptions

import android.util.Log
import com.alravik.android.alravik_user_platform.GupContent
import com.alravik.android.content.gup.entities.GupUser
import com.alravik.android.core_networking.ContentRetrievalListener
import java.io.ByteArrayInputStream

/**
 * Parses a raw user reply and hands it to [saveUser] with the feature (or publication) it was
 * requested for; an unreadable reply saves nothing.
 */
internal class GupUserHandler(
    private val saveUser: (GupUser, String, String) -> Unit,
    private val featureName: String? = null,
) : ContentRetrievalListener<ByteArray> {
    override fun onResponse(result: ByteArray) {
        val json = String(result, Charsets.UTF_8)
        GupContent.deserializeGupUser(ByteArrayInputStream(result), json)?.let {
            saveUser(it, json, featureName ?: "")
        }
    }

    override fun onError(e: Exception) {
        Log.w("GupUserHandler", "user request failed", e)
    }
}
