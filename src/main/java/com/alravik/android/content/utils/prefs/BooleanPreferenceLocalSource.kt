/*
 * Reads and writes booleans in the main preference file from PreferencesSynchKeeper, and each call
 * runs on the dispatcher passed in.
 */
package com.alravik.android.content.utils.prefs

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BooleanPreferenceLocalSource(
    val context: Context,
    private val dataLayerDispatcher: CoroutineDispatcher
) : IPreferenceLocalSource<Boolean> {

    override suspend fun get(key: String, defaultValue: Boolean?): Boolean? = withContext(dataLayerDispatcher) {
        val prefs = PreferencesSynchKeeper.getSharedPreferences(context)
        // contains is checked first, so a missing key returns defaultValue, which may be null, and
        // never the false passed to getBoolean.
        if (prefs.contains(key)) prefs.getBoolean(key, false) else defaultValue
    }

    override suspend fun save(key: String, value: Boolean): Boolean = withContext(dataLayerDispatcher) {
        // commit writes synchronously and returns whether the write succeeded, and save returns
        // that result.
        PreferencesSynchKeeper.getSharedPreferences(context).edit().putBoolean(key, value).commit()
    }
}
