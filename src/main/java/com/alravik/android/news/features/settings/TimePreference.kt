/*
 * Time-of-day preference stored as milliseconds under its key through PreferencesSynchKeeper. load
 * reads the stored value, falling back to defaultValue parsed with the "h:mm a" pattern or to the
 * current time. load and both setValue overloads then update the same Calendar and refresh summary
 * with that pattern.
 */
package com.alravik.android.news.features.settings

import android.content.Context

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.alravik.android.configuration.IApplicationConfiguration
import com.alravik.android.content.utils.prefs.PreferencesSynchKeeper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@JsonIgnoreProperties(ignoreUnknown = true)
class TimePreference : Preference {
    override val typeId: PrefType = PrefType.TIME_PREFERENCE

    private val DATE_FORMAT = "h:mm a"
    /**
     * The US locale keeps the AM/PM markers in English. A default such as "7:30 AM" parses with
     * the epoch day as its date, and only the time part reaches summary.
     */
    private val FORMATTER = SimpleDateFormat(DATE_FORMAT, Locale.US)

    /**
     * Starts as the current time; load overwrites its millis, and setValue changes this same
     * Calendar rather than replacing it.
     */
    var value = Calendar.getInstance()
    var defaultValue: String? = null
    var dialogTitle: String? = null

    constructor() {}

    constructor(id: String?, title: String?, key: String?, requireSubscription: Boolean?) : this() {
        init(id, title, key, requireSubscription)
    }

    override fun load(context: Context, config: IApplicationConfiguration) {
        val defaultTime = getDefaultTime(defaultValue)
        val time = PreferencesSynchKeeper.getLongPreference(
                context, key, defaultTime
        )
        value.timeInMillis = time
        setSummaryTime()
    }

    fun setValue(context: Context, hour: Int, minute: Int) {
        // Writes and reformats only when the hour or minute changes. With a current value of 7:30,
        // setValue(7, 30) does nothing, while (19, 30) stores new millis and keeps the date and
        // seconds of the old value.
        if (value[Calendar.HOUR_OF_DAY] != hour || value[Calendar.MINUTE] != minute) {
            value[Calendar.HOUR_OF_DAY] = hour
            value[Calendar.MINUTE] = minute
            PreferencesSynchKeeper.setLongPreference(
                    context, key, value.timeInMillis
            )
            setSummaryTime()
        }
    }

    /**
     * Unlike the hour and minute overload, this one always stores and reformats, even when the
     * date equals the current value.
     */
    fun setValue(context: Context, date: Date) {
        value.time = date
        PreferencesSynchKeeper.setLongPreference(
                context, key, value.timeInMillis
        )
        setSummaryTime()
    }

    /**
     * A null default, a parse error and a null parse result all fall back to the current time.
     */
    private fun getDefaultTime(fallbackTime: String?): Long {
        if (fallbackTime == null) return Calendar.getInstance().timeInMillis

        return try {
            val formattedTime = FORMATTER.parse(fallbackTime)
            formattedTime?.time ?: Calendar.getInstance().timeInMillis
        } catch (e: Exception) {
            Calendar.getInstance().timeInMillis
        }

    }

    /**
     * A value of 19:30 gives a summary of "7:30 PM".
     */
    private fun setSummaryTime() {
        summary = FORMATTER.format(value.time)
    }


}
