package com.alravik.android.news.features.configuration

import android.os.SystemClock

/**
 * Sends the reader back to the home front after a configured inactivity period: screens call
 * [update] on every visit, and [shouldRestart] tells when the period has passed since the last.
 */
object AutoNavUserHomeTracker {
    private var inactivityPeriodMillis = 0L
    private var configured = false
    private var lastUpdate = 0L

    @JvmStatic
    fun setAutoNavUserHomeInactivityPeriod(millis: Long) {
        inactivityPeriodMillis = millis
        configured = true
    }

    @JvmStatic
    fun isAutoNavUserHomeConfigurationSet() = configured

    @JvmStatic
    fun update() {
        lastUpdate = SystemClock.elapsedRealtime()
    }

    /** False while the period is 0 (off) or before the first update. */
    @JvmStatic
    fun shouldRestart() = inactivityPeriodMillis > 0 && lastUpdate > 0 &&
        SystemClock.elapsedRealtime() - lastUpdate > inactivityPeriodMillis
}
