/*
 * Models live-coverage state as Live with a preformatted update time, Planned or Ended, and builds
 * one from an article's status string and modified date.
 */
package com.alravik.android.livecoverage.ui

import android.icu.text.SimpleDateFormat
import java.util.Date

sealed class LiveCoverageStatus {
    data class Live(val lastUpdate: String) : LiveCoverageStatus() {
        companion object {
            /**
             * The pattern gives hour, minutes, AM/PM marker and generic time-zone name; the result
             * is then passed through formatAmPm.
             */
            private val formatter = SimpleDateFormat("h:mm a v")

            /**
             * date.time hands the formatter epoch milliseconds.
             */
            fun formatTime(date: Date): String = formatter.format(date.time).formatAmPm()
        }
    }
    object Planned : LiveCoverageStatus()
    object Ended : LiveCoverageStatus()

    companion object {
        private val timeFormatter = SimpleDateFormat("h:mm a v")
        private val dateFormatter = SimpleDateFormat("MMMM d, yyyy")

        fun formatTime(date: Date): String = timeFormatter.format(date.time).formatAmPm()
        fun formatDate(date: Date): String = dateFormatter.format(date.time)

        // Unknown status values fall back to Planned
        fun fromArticle(coverageStatus: String, modifiedDate: Date): LiveCoverageStatus =
            when (coverageStatus) {
                // Matching is exact and case-sensitive, so "Live" or "LIVE" ends up as Planned.
                LIVE -> Live(Live.formatTime(modifiedDate))
                ENDED -> Ended
                else -> Planned
            }

        const val ENDED = "ended"
        const val LIVE = "live"
        const val PLANNED = "planned"
    }
}
