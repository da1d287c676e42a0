package com.alravik.android.news.core.analytics

import timber.log.Timber

/**
 * Handles file write errors for debug analytics logging operations.
 *
 * This class is responsible for logging errors that occur during file write operations
 * in the [DebugAnalyticsGateway], ensuring any failures are properly reported for debugging.
 */
internal class FileWriteErrorHandler {
    /**
     * Only logs the failure under the gateway's tag; nothing is rethrown to the caller.
     */
    fun handle(error: Throwable) =
        Timber
            .tag(DebugAnalyticsGateway.TAG)
            .e(error, "Error writing analytics event to file")
}
