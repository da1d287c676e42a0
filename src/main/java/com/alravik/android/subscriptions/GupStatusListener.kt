package com.alravik.android.subscriptions

import com.alravik.android.content.gup.impl.GupStatus
import com.alravik.android.core_networking.ContentRetrievalListener

/**
 * Callback used by the subscription services when we need to know the results of sending a GUP status request
 */
class GupStatusListener(private val listener: StatusListener? = null) : ContentRetrievalListener<GupStatus> {
    override fun onError(e: Exception) {
        listener?.onError(false, e)
    }

    /**
     * Only status 200 counts as success. Every other status is an error, and the flag is false
     * only for 500, the same as for a thrown exception.
     */
    override fun onResponse(data: GupStatus) {
        when (data.status) {
            200 -> listener?.onResponse(true, data.subscription_details)
            else -> listener?.onError(data.status != 500)
        }
    }
}
