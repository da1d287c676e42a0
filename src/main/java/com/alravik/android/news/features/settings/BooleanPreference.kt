/*
 * Keeps an on/off setting both in memory and in the stored preferences under key, with
 * defaultValue used when nothing is stored yet.
 */
package com.alravik.android.news.features.settings

import android.content.Context
import com.alravik.android.configuration.IApplicationConfiguration
import com.alravik.android.content.utils.prefs.PreferencesSynchKeeper

abstract class BooleanPreference : Preference() {
    var value = false
    var defaultValue = false

    override fun load(context: Context, config: IApplicationConfiguration) {
        value = PreferencesSynchKeeper.getBooleanPreference(context, key, defaultValue)
    }

    /**
     * Sets the in-memory value first and then writes it under key, so the two agree after the
     * call.
     */
    fun setValue(context: Context, value: Boolean) {
        this.value = value
        PreferencesSynchKeeper.setBooleanPreference(context, key, value)
    }
}
