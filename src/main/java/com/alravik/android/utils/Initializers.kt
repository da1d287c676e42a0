package com.alravik.android.utils

import com.alravik.android.content.CancelableRequest
import com.alravik.android.core_networking.ContentRetriever
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

/**
 * A single thread, so queued tasks run one at a time in submission order.
 */
private val taskExecutor = Executors.newSingleThreadExecutor()

/**
 * -1 matches no thread, so until it is set every call goes to the executor.
 */
internal var executorThreadId: Long = -1L

fun maybeAddMainThreadTask(initializer: Future<*>?, lastTask: Future<*>?, runnable: Runnable): Future<*>? {
    // Queues only while the initializer or the last task is still pending, keeping order behind
    // them; otherwise runs now on the caller's thread and returns null.
    return if (isQueueActive(initializer, lastTask)) {
        addMainThreadTask(runnable)
    } else {
        runnable.run()
        null
    }
}

fun maybeAddMainThreadTask(initializer: Future<*>?, lastTask: Future<*>?, lambda: () -> Unit): Future<*>? {
    return if (isQueueActive(initializer, lastTask)) {
        addMainThreadTask(lambda)
    } else {
        lambda()
        null
    }
}

// Queues the request while tasks are pending; otherwise runs it right away.
fun maybeAddCancelableMainThreadRequest(
        initializer: Future<*>?,
        lastTask: Future<*>?,
        lambda: () -> CancelableRequest?
): CancelableRequest {
    return if (isQueueActive(initializer, lastTask)) {
        addMainThreadRequest(lambda)
    } else {
        lambda() ?: ContentRetriever.NullCancelableRequest()
    }
}

/**
 * A null future counts as done.
 */
fun isQueueActive(initializer: Future<*>?, lastTask: Future<*>?): Boolean =
        initializer != null && !initializer.isDone || lastTask != null && !lastTask.isDone

/**
 * Add a cancelable request to the task queue. If called on the executor thread, the request runs immediately;
 * otherwise it is submitted to the executor.
 */
fun addMainThreadRequest(operation: () -> CancelableRequest?): CancelableFutureTask {
    val callable = CancelableFutureTask { operation() }
    runOrSubmit(callable)
    return callable
}

/**
 * Submits a [Runnable] task for execution on a separate thread.
 *
 * @param runnable the task to execute
 */
fun addBackgroundTask(runnable: Runnable): Future<*> =
        runOrSubmit(ThreadRecordingFutureTask(runnable, true))

@JvmOverloads
fun addBackgroundTask(operation: () -> Unit): Future<*> =
        runOrSubmit(ThreadRecordingFutureTask(operation, true))

@JvmOverloads
fun addMainThreadTask(operation: () -> Unit): Future<*> =
        runOrSubmit(ThreadRecordingFutureTask(MainThreadRunnable(operation), true))

fun addMainThreadTask(runnable: Runnable): Future<*> =
        runOrSubmit(ThreadRecordingFutureTask(MainThreadRunnable(runnable = runnable), true))

/**
 * Runs the task inline on the executor thread, since a task there that submitted work and waited
 * on it would wait on itself forever; otherwise submits it there. Run inline, the returned task is
 * already done.
 */
private fun runOrSubmit(task: FutureTask<*>): Future<*> {
    if (Thread.currentThread().id == executorThreadId) {
        task.run()
        return task
    }
    return taskExecutor.submit(task)
}
