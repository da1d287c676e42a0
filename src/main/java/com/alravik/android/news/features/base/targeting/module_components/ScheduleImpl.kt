/*
 * Holds the calendars parsed from config and answers whether the module is scheduled now: true
 * when any calendar reports true, or when no calendar is configured at all.
 */
package com.alravik.android.news.features.base.targeting.module_components

import com.alravik.android.configuration.targeted_config.Schedule
import com.alravik.android.news.features.base.targeting.TransformUtil

class ScheduleImpl : Schedule {
    var calendars: MutableList<Schedule.Calendar> = mutableListOf()

    override fun scheduled(): Boolean {
        for (calendar in calendars) {
            if (calendar.scheduled()) {
                return true
            }
        }

        // Getting here with calendars present means each one returned false, so the result is
        // false; an empty list means no restriction.
        return calendars.isEmpty()
    }

    override fun transform(input: Map<String, Any>): ScheduleImpl {
        TransformUtil.transform({ map ->
            if (map.containsKey(Schedule.CALENDARS)) {
                for (calendarMap in map[Schedule.CALENDARS] as List<*>) {
                    // Entries are appended, so calling transform twice on one instance keeps the
                    // calendars from both maps.
                    calendars.add(CalendarImpl().transform(calendarMap as Map<String, Any>))
                }
            }
        }, input, this.javaClass.simpleName)

        return this
    }
}
