/*
 * A closed set of keyed developer values, either boolean or nullable string.
 */
package com.prideria.play

sealed interface DeveloperSetting {
    data class BooleanSetting(val key: String, val value: Boolean) : DeveloperSetting
    data class StringSetting(val key: String, val value: String?) : DeveloperSetting
}
