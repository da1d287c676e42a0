package com.alravik.android.utils

import java.util.concurrent.FutureTask

/** Remembers the queue's thread, so work added from that thread runs at once instead of waiting. */
class ThreadRecordingFutureTask(runnable: Runnable, result: Boolean) : FutureTask<Boolean>(runnable, result) {

    constructor(operation: () -> Unit, result: Boolean) : this(Runnable { operation() }, result)

    override fun run() {
        executorThreadId = Thread.currentThread().id
        super.run()
    }
}
