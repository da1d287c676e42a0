package com.prideria.play

import android.content.Context

import com.alravik.android.content.utils.prefs.PreferencesManager

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

/**
 * Reads and writes the age signal user status stored in [PreferencesManager].
 */
class AgeSignalRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Not cached; every read and write goes straight to PreferencesManager with the application
     * context.
     */
    var ageSignal: Int
        get() = PreferencesManager.getAgeSignalDebugUserStatus(context)
        set(value) = PreferencesManager.setAgeSignalDebugUserStatus(context, value)
}
