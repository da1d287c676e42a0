package com.alravik.android.core_networking

import com.alravik.android.content.CancelableRequest

/** A request that is started by submit and can then be cancelled. */
interface CancelableRetrofitRequest : CancelableRequest {
    fun submit(): CancelableRequest
}
