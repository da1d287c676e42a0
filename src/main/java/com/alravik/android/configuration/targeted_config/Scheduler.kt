package com.alravik.android.configuration.targeted_config

/** Something that is on or off by date and time. */
interface Scheduler {
    fun scheduled(): Boolean
}
