/*
 * Holds a named event, its string parameters and a creation time in epoch milliseconds;
 * formattedDate formats that time in the default time zone on each read.
 */
package com.alravik.android.news.core.analytics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class AnalyticsEvent(
    val eventName: String,
    val params: Map<String, String>,
    val timestamp: Long = System.currentTimeMillis()
) {
    val formattedDate: String
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date(timestamp))
}
