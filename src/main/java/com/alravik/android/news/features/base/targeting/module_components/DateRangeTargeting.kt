/*
 * Decides whether the current device time falls strictly between a start and an end timestamp read
 * from a config map. The defaults span a very wide range, so a missing key leaves that side
 * effectively open.
 */
package com.alravik.android.news.features.base.targeting.module_components

import com.alravik.android.configuration.targeted_config.Schedule
import com.alravik.android.news.features.base.targeting.TransformUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateRangeTargeting: Schedule.Calendar.DateRange {
    var start = "1959-07-09T00:00:00Z"
    var end = "4100-07-09T00:00:00Z"

    override fun scheduled(): Boolean {
        return try {
            // Both empty means no restriction; if only one is empty, parsing throws and the catch
            // yields false.
            if(start.isEmpty() && end.isEmpty())
                return true

            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            // 'T' and 'Z' become spaces and parse ignores the trailing one; times are read as UTC.
            val startDate = format.parse(start.replace("T", " ").replace("Z", " "))
            val endDate = format.parse(end.replace("T", " ").replace("Z", " "))
            val nowDate = Date() // trusting device time is correct

            when {
                // Bounds are exclusive: a time exactly equal to start or end is not scheduled.
                nowDate.after(startDate) && nowDate.before(endDate) -> true
                else -> false
            }
        } catch (e: Exception) {
            // Any parse failure or other exception counts as not scheduled.
            false
        }
    }

    override fun transform(input: Map<String, Any>): DateRangeTargeting {
        val userVisibleType = this.javaClass.simpleName

        val modifierUnit: (input: Map<String, Any>) -> Unit = {

            it.apply {
                if (containsKey("start")) {
                    // A non-String value throws here.
                    start = get("start") as String
                }

                if (containsKey("end")) {
                    end = get("end") as String
                }
            }
        }

        TransformUtil.transform(modifierUnit, input, userVisibleType)
        return this
    }
}
