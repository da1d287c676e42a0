/*
 * Decides whether a date is an entertainment catch-up day by matching its lowercased weekday name
 * against the configured available days.
 */
package com.alravik.android.news.features.caught_up.domain

import com.alravik.android.configuration.IApplicationConfiguration
import com.alravik.android.utils.CalendarDateTimeUtilityKt

import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

class IsACatchUpEntertainmentDayUseCase @Inject constructor(
    private val applicationConfiguration: IApplicationConfiguration,
    private val calendarDateTimeUtilityKt: CalendarDateTimeUtilityKt
) {
    operator fun invoke(calendar: Calendar = Calendar.getInstance()): Boolean {
        // With no entertainment configuration the answer is always false. For example, a weekday
        // of "Friday" becomes "friday" and must match an availableDays entry exactly.
        applicationConfiguration.catchUpEntertainment?.let { catchUpEntertainment ->
            val currentDay =
                calendarDateTimeUtilityKt.getDayOfWeek(calendar).lowercase(Locale.ROOT)
            return catchUpEntertainment.availableDays.contains(currentDay)
        }
        return false
    }
}
