/*
 * Keeps recent push messages as JSON strings in one string set in the default shared preferences.
 * save reads the current entries back through getAll, keeps the first savedMax of them, adds the
 * new one and writes the set. getAll parses each entry and drops from storage any entry that fails
 * to parse.
 */
package com.alravik.android.news.settings.test_options.notifications_recap

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import com.urbanairship.json.JsonValue
import com.urbanairship.push.PushMessage

class NotificationsRepository {
    companion object {
        private const val savedMax = 9
        private const val pushMessages = "PUSH_MESSAGE_SET"

        @JvmStatic
        fun save(context: Context, payload: PushMessage) {
            Log.d("PushIntentReceiver", "Saving ${payload.alert}")
            // Up to 9 old entries plus the new one gives at most 10; which old ones are kept
            // follows the set's iteration order.
            val current = getAll(context).take(savedMax)

            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = prefs.edit()

            val modded = current.map {
                it.toJsonValue().toString()
            }.toMutableSet()

            // Because this is a set, a payload whose JSON equals an existing entry adds nothing.
            modded.add(payload.toJsonValue().toString())

            editor.putStringSet(pushMessages, modded)
            editor.apply()
        }

        fun getAll(context: Context): List<PushMessage> {
            val returned: MutableList<PushMessage> = mutableListOf()
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // A missing key yields the empty default, so the first read returns an empty list.
            val set = prefs.getStringSet(pushMessages, setOf())
            set?.let {
                val cleaned = mutableSetOf<String>()
                it.forEach { string ->
                    try {
                        val message = PushMessage.fromJsonValue(JsonValue.parseString(string))
                        cleaned.add(string)
                        returned.add(message)
                    } catch (ex: Exception) {
                        // unparsable entries are left out of the cleaned set and dropped below
                    }
                }
                // The preference is rewritten only when an entry failed to parse, so an ordinary
                // read does not write.
                if(cleaned.size != set.size) {
                    val editor = prefs.edit()
                    editor.putStringSet(pushMessages, cleaned)
                    editor.apply()
                }
            }
            return returned
        }
    }
}
