package com.alravik.android.news.core.analytics

/**
 * Appends analytics event content to a file.
 *
 * This class is responsible for persisting logged analytics events to the debug analytics log file
 * used by [DebugAnalyticsGateway].
 */
internal class FileAppender(private val gateway: DebugAnalyticsGateway) {
    /** Appends the provided [content] to the analytics log file. */
    fun append(content: String) {
        // Appends with no separator, so content must carry its own line breaks.
        gateway.destinationFile.appendText(content)
    }
}
