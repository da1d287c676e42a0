/*
 * Stores a string list in shared preferences as one comma-joined string, and does all reads and
 * writes on the injected dispatcher.
 */
package com.alravik.android.content.utils.prefs

import android.content.Context
import com.alravik.android.utils.GeneralUtilities
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class StringListPreferenceLocalSource(
    val context: Context,
    private val dataLayerDispatcher: CoroutineDispatcher
) : IPreferenceLocalSource<List<String>> {
    companion object {
        private const val STRING_LIST_DELIMITER = ","
    }

    override suspend fun get(key: String, defaultValue: List<String>?): List<String>? = withContext(dataLayerDispatcher) {
        val string = PreferencesSynchKeeper.getSharedPreferences(context)
            .getString(key, null)
        // An empty stored string counts as missing, so saving emptyList() stores "" and get then
        // returns defaultValue.
        if (!string.isNullOrEmpty()) {
            GeneralUtilities.deserializeStringList(string, STRING_LIST_DELIMITER)
        } else {
            defaultValue
        }
    }

    /**
     * commit() writes synchronously and returns whether the write succeeded, so it runs on the
     * dispatcher.
     */
    override suspend fun save(key: String, value: List<String>): Boolean = withContext(dataLayerDispatcher) {
        PreferencesSynchKeeper.getSharedPreferences(context)
            .edit()
            .putString(key, value.joinToString(STRING_LIST_DELIMITER))
            .commit()
    }
}
