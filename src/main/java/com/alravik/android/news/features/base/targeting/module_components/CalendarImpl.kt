package com.alravik.android.news.features.base.targeting.module_components

import com.alravik.android.configuration.targeted_config.Schedule
import com.alravik.android.news.features.base.targeting.TransformUtil

/**
 * A calendar of a targeting schedule. It is scheduled while its date range is; a calendar without
 * a date range is always scheduled.
 */
class CalendarImpl : Schedule.Calendar {
    var dateRange: Schedule.Calendar.DateRange? = null

    override fun scheduled(): Boolean {
        return dateRange?.scheduled() ?: true
    }

    override fun transform(input: Map<String, Any>): CalendarImpl {
        TransformUtil.transform({ map ->
            map[Schedule.Calendar.DATERANGE]?.let {
                dateRange = DateRangeTargeting().transform(it as Map<String, Any>)
            }
        }, input, this.javaClass.simpleName)

        return this
    }
}
