package com.alravik.android.utils

import com.alravik.android.content.CancelableRequest
import java.util.concurrent.FutureTask

/**
 * A queued request: cancelling it stops it from starting, or cancels the request it started.
 */
class CancelableFutureTask(operation: () -> CancelableRequest?) :
    FutureTask<CancelableRequest?>(operation), CancelableRequest {

    private val started: CancelableRequest?
        get() = if (isDone && !isCancelled) runCatching { get() }.getOrNull() else null

    override fun set(v: CancelableRequest?) {
        super.set(v)
        if (isCancelled) v?.cancel()
    }

    override fun cancel() {
        cancel(false)
        started?.cancel()
    }

    override fun isCanceled(): Boolean = isCancelled || started?.isCanceled() == true
}
