/*
 * Nests three Scheduler types: Schedule holds Calendar, and Calendar holds DateRange. Each is also
 * a Transformer from a string-keyed map and has constants at its own level.
 */
package com.alravik.android.configuration.targeted_config

import com.alravik.android.content.Transformer

interface Schedule: Scheduler, Transformer<Map<String, Any>, Schedule> {


    interface Calendar: Scheduler, Transformer<Map<String, Any>, Calendar> {

        interface DateRange: Scheduler, Transformer<Map<String, Any>, DateRange> {
            companion object {
                const val START = "start"
                const val END = "end"
            }
        }

        companion object {
            const val DATERANGE = "dateRange"
            /**
             * Year, month and day, then a 24-hour clock down to the second.
             */
            const val DATE_PATTERN = "yyyy-MM-dd HH:mm:ss"
        }
    }

    companion object {
        val CALENDARS = "calendars"
    }
}
