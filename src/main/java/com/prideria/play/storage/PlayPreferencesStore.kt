/*
 * Keeps one private SharedPreferences file as an app-wide singleton and offers typed string and
 * boolean reads and writes by key. Each write runs in its own edit block, so callers never commit
 * or apply changes themselves.
 */
package com.prideria.play.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlayPreferencesStore @Inject constructor(
    @ApplicationContext context: Context,
) {
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun putString(key: String, value: String?) {
        // The edit extension applies changes asynchronously by default. Passing null as the value
        // removes the key.
        prefs.edit { putString(key, value) }
    }

    fun getString(key: String, defaultValue: String? = null): String? = prefs.getString(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit { putBoolean(key, value) }
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    private companion object {
        const val PREFS_NAME = "play_preferences"
    }
}
