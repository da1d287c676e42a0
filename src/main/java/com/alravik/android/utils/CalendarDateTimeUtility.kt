/*
 * Converts between date texts and Calendar values, and names the weekday of a Calendar. Parsing
 * tries a list of UTC patterns in order and keeps the first one that reads the text. Formatting
 * writes either the API's second-precision UTC pattern or a month-name gallery title.
 */
package com.alravik.android.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object CalendarDateTimeUtilityKt {

    val days = listOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting one gives an index into days; for
     * example, Tuesday is 3, which gives index 2.
     */
    fun getDayOfWeek(calendar: Calendar = Calendar.getInstance()): String = (calendar[Calendar.DAY_OF_WEEK] - 1)
        .let { dayIndex ->
            when (dayIndex in days.indices) {
                true -> days[dayIndex]
                false -> ""
            }
        }
}

/**
 * Conversions between the content API's date texts (ISO 8601, UTC) and [Calendar].
 */
object CalendarDateTimeUtility {
    private const val API_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    private val parseFormats = listOf(API_FORMAT, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "M/d/yyyy h:mm:ss a", "M/d/yyyy")

    /**
     * A new formatter is built on each call, pinned to UTC and the US locale, so month names and
     * AM/PM parse the same whatever the device locale.
     */
    private fun utc(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /** Null for a null, empty or unreadable text. */
    @JvmStatic
    fun convertDatabaseFormatDateTimeToCalendar(dateTime: String?): Calendar? {
        if (dateTime.isNullOrBlank()) return null
        // The order of the patterns matters: SimpleDateFormat.parse accepts a matching prefix, so
        // listing "yyyy-MM-dd" earlier would read a full timestamp and drop its time.
        for (pattern in parseFormats) {
            val date = runCatching { utc(pattern).parse(dateTime.trim()) }.getOrNull() ?: continue
            return Calendar.getInstance().apply { time = date }
        }
        return null
    }

    @JvmStatic
    fun iso8601toCalendar(dateTime: String?): Calendar? = convertDatabaseFormatDateTimeToCalendar(dateTime)

    @JvmStatic
    fun convertCalendarToArticlesAPIDataFormat(calendar: Calendar?): String? = calendar?.let { utc(API_FORMAT).format(it.time) }

    /** "June 2, 2025" for a gallery's date text, or "" when it can't be read. */
    @JvmStatic
    fun convertDateToGalleryTitleFormat(date: String?): String =
        convertDatabaseFormatDateTimeToCalendar(date)?.let {
            SimpleDateFormat("MMMM d, yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(it.time)
        } ?: ""
}
