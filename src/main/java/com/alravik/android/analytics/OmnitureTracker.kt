package com.alravik.android.analytics

import android.content.Context
import timber.log.Timber

/**
 * Omniture (Adobe) action tracking. The SDK is not part of the app: actions are only logged, and
 * the client id set at start is kept for the ad parameters that read it.
 */
object OmnitureTracker {
    private const val TAG = "OmnitureTracker"

    @Volatile
    private var clientId: String? = null

    @JvmStatic
    fun initializeClientId(id: String?) {
        clientId = id
    }

    @JvmStatic
    fun getClientId(): String? = clientId

    @JvmStatic
    fun pipeDelimit(vararg parts: String?): String = parts.joinToString("|") { it.orEmpty() }

    @JvmStatic
    fun trackAction(action: String?, contextData: Map<String, String>?, context: Context?) {
        Timber.tag(TAG).d("action %s %s (client %s)", action, contextData.orEmpty(), clientId)
    }
}
