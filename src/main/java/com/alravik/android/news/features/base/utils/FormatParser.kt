package com.alravik.android.news.features.base.utils

import java.util.concurrent.TimeUnit

/** Formats of stored dates for display. */
object FormatParser {

    /**
     * The age of a time in epoch milliseconds, as "Just now", "5 mins ago", "1 hr ago", "3 hrs
     * ago" or "2 days ago".
     */
    @JvmStatic
    fun databaseDateToLastUpdated(timeMillis: Long): String {
        val age = (System.currentTimeMillis() - timeMillis).coerceAtLeast(0)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(age)
        val hours = TimeUnit.MILLISECONDS.toHours(age)
        val days = TimeUnit.MILLISECONDS.toDays(age)
        return when {
            minutes < 1 -> "Just now"
            minutes < 60 -> if (minutes == 1L) "1 min ago" else "$minutes mins ago"
            hours < 24 -> if (hours == 1L) "1 hr ago" else "$hours hrs ago"
            else -> if (days == 1L) "1 day ago" else "$days days ago"
        }
    }
}
