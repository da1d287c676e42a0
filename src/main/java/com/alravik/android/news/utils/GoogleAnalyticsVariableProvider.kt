/*
 * Answers Tag Manager custom-variable requests read from a parameter map, where the action key
 * picks one of two branches. The fetch branch resolves a named variable: a timestamp, a language
 * code or a build type. The enforce branch passes through a current value. Both branches fall back
 * to a default when their result is empty. A blank action, an unknown action or a missing variable
 * name gives an empty string, while an unknown variable name gives the default.
 */
package com.alravik.android.news.utils

import android.text.TextUtils
import com.google.android.gms.tagmanager.CustomVariableProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Custom variable provider for Google Tag Manager.
 * Resolves requested variables or enforces a default value,
 * depending on the requested action.
 */
class GoogleAnalyticsVariableProvider : CustomVariableProvider {

    override fun getValue(map: Map<String, Any?>): String {
        val action = map[ACTION] as? String

        if (action == null || TextUtils.isEmpty(action)) {
            return ""
        }

        // The default applies only when default_value is present and default_none is absent, and
        // that entry must hold a String; otherwise the default is empty.
        val defaultValue = if (map.containsKey(DEFAULT_VALUE) && !map.containsKey(DEFAULT_NONE)) {
            map[DEFAULT_VALUE] as String
        } else {
            ""
        }

        return when (action) {
            // resolve the requested variable, falling back to the default when it is empty
            ACTION_FETCH_VARIABLE -> {
                val variableName = map[VARIABLE_NAME] as? String
                if (variableName != null && !TextUtils.isEmpty(variableName)) {
                    val value = when (variableName) {
                        TIMESTAMP -> getTimestamp()
                        LANGUAGE_CODE -> Locale.getDefault().language
                        // Always reports "release", whatever the actual build.
                        BUILD_TYPE -> "release"
                        else -> ""
                    }
                    if (TextUtils.isEmpty(value)) {
                        return defaultValue
                    }
                    return value
                }
                ""
            }

            // check if there is a variable already set, if not return default
            ACTION_ENFORCE_DEFAULT -> {
                val currentValue = map[CURRENT_VALUE] as String
                // Empty, "undefined" and "null" all count as unset, so current_value "null" with
                // default "x" returns "x".
                if (TextUtils.isEmpty(currentValue) || "undefined" == currentValue || "null" == currentValue) {
                    return defaultValue
                }
                currentValue
            }
            else -> ""
        }
    }

    private fun getTimestamp(): String {
        // Formats the current time in the device's default time zone, with the numeric offset and
        // the zone name appended.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZZ (zzz)")
        dateFormat.timeZone = TimeZone.getDefault()
        return dateFormat.format(Date(System.currentTimeMillis()))
    }

    companion object {
        val TAG = "GoogleAnalyticsVariableProvider"

        private const val VARIABLE_NAME = "variable_name"
        private const val TIMESTAMP = "client_time_of_day"
        private const val LANGUAGE_CODE = "language_code"
        private const val BUILD_TYPE = "build_type"
        private const val ACTION = "action"
        private const val DEFAULT_VALUE = "default_value"
        private const val CURRENT_VALUE = "current_value"
        private const val DEFAULT_NONE = "default_none"
        private const val ACTION_ENFORCE_DEFAULT = "enforce_default"
        private const val ACTION_FETCH_VARIABLE = "fetch_variable"
    }
}
