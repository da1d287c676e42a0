/*
 * Adapts an optional Retrofit call to CancelableRequest; with a null call, cancel does nothing and
 * isCanceled reports false.
 */
package com.alravik.android.core_networking

import com.alravik.android.content.CancelableRequest
import retrofit2.Call

internal class CancelableRetrofitCall(private val retrofitCall: Call<*>?) : CancelableRequest {

    override fun cancel() {
        retrofitCall?.cancel()
    }

    override fun isCanceled(): Boolean {
        return retrofitCall?.isCanceled ?: false
    }

}
