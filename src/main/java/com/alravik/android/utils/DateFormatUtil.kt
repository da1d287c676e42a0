package com.alravik.android.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatUtil {

    /** The date in the given SimpleDateFormat pattern, with US names, in the device's time zone. */
    @JvmStatic
    fun format(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.US).format(date)
}
