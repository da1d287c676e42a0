/*
 * Keeps each logged event in an in-memory list after turning every Bundle value into a string.
 * Adding, removing and copying all lock the same list, and reads return a reversed copy.
 */
package com.alravik.android.news.core.analytics

import android.os.Bundle

import javax.inject.Inject

/**
 * Keeps logged [AnalyticsEvent] objects in memory for debugging and analysis purposes.
 *
 * Events are returned newest first.
 */
class GaAnalyticsEventLogger @Inject constructor() {
    private val events = mutableListOf<AnalyticsEvent>()

    fun logEvent(eventName: String, params: Bundle) {
        val eventParams = params
            .keySet()
            .associate {
                // Null bundle values become empty strings, so the parameter map never holds null.
                val value = params.get(it)?.toString() ?: ""
                it to value
            }

        synchronized(this.events) {
            events.add(AnalyticsEvent(eventName, eventParams))
        }
    }

    fun removeEvents(eventsToRemove: Collection<AnalyticsEvent>) {
        val eventSet = eventsToRemove.toSet()
        synchronized(this.events) {
            this.events.removeAll(eventSet)
        }
    }

    fun getEvents(): List<AnalyticsEvent> =
        synchronized(this.events) { events.toList() }.asReversed()
}
