package com.alravik.android.news.features.base.view

/** A time of day, hour 0-23 and minute 0-59. */
data class ClockTime(val hour: Int, val minute: Int)

/** Receives the range picked in a TimeRangePickerDialog. */
fun interface OnTimeRangeSetListener {
    fun onTimeSet(from: ClockTime, to: ClockTime)
}
