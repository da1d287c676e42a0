package com.alravik.android.utils

import java.util.Calendar

object CalendarDateTimeUtilityKt {

    val days = listOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")

    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes days; anything else gives
     * an empty string.
     */
    fun getDayOfWeek(calendar: Calendar = Calendar.getInstance()): String = (calendar[Calendar.DAY_OF_WEEK] - 1)
        .let { dayIndex ->
            when (dayIndex in days.indices) {
                true -> days[dayIndex]
                false -> ""
            }
        }
}
