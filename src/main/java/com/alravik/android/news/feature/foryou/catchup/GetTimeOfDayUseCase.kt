package com.alravik.android.news.feature.foryou.catchup

import com.alravik.android.news.core.time.TimeRepository

import java.util.Calendar

import javax.inject.Inject

/** Tells which part of the day it is now on the device clock: before noon, before 17:00, or later. */
class GetTimeOfDayUseCase @Inject constructor(
    private val timeRepository: TimeRepository
) {
    enum class TimeOfDay { MORNING, AFTERNOON, EVENING }

    operator fun invoke(): TimeOfDay {
        val hour = timeRepository.now().get(Calendar.HOUR_OF_DAY)
        return when {
            hour < 12 -> TimeOfDay.MORNING
            hour < 17 -> TimeOfDay.AFTERNOON
            else -> TimeOfDay.EVENING
        }
    }
}
