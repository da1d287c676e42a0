package com.alravik.android.news.core.time

import java.util.Calendar
import javax.inject.Inject

/** The device clock, behind a seam the catch-up use cases read the current time through. */
class TimeRepository @Inject constructor() {
    /** The current moment in the device's time zone and locale. */
    fun now(): Calendar = Calendar.getInstance()
}
