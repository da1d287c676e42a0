/*
 * Keeps a text setting both in memory and in the stored preferences under key.
 */
package com.alravik.android.news.features.settings

import android.content.Context
import com.alravik.android.configuration.IApplicationConfiguration
import com.alravik.android.content.utils.prefs.PreferencesSynchKeeper

abstract class StringPreference : Preference() {
    var value: String = ""
    var defaultValue: String = ""

    override fun load(context: Context, config: IApplicationConfiguration) {
        // A null from the store falls back to defaultValue, so value is never null after load.
        value = PreferencesSynchKeeper.getStringPreference(context, key, defaultValue) ?: defaultValue
    }

    fun setValue(context: Context, value: String) {
        this.value = value
        PreferencesSynchKeeper.setStringPreference(context, key, value)
    }
}
