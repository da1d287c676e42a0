/*
 * Turns one preference key into LiveData whose subclasses decide how the value is read. The value
 * is read when the first observer becomes active. A change listener is registered for as long as
 * it is observed and removed when it becomes inactive, so the preferences hold no listener while
 * nobody watches. The factory functions pick a subclass per value type, and one maps a nullable
 * string into presence.
 */
package com.alravik.android.utils

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

/**
 * A preference as LiveData: read when it becomes active and again on every change of [key] while
 * it is observed.
 */
abstract class SharedPreferenceLiveData<T>(val sharedPrefs: SharedPreferences, val key: String, private val defValue: T) : LiveData<T>() {
    /**
     * SharedPreferences holds change listeners only weakly, so this one is kept in a field to stay
     * alive. Changes to other keys are ignored.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) value = getValueFromPreferences(key, defValue)
    }

    /**
     * Called on the main thread, both on activation and from the change listener, since preference
     * change callbacks arrive there.
     */
    abstract fun getValueFromPreferences(key: String, defValue: T): T

    override fun onActive() {
        super.onActive()
        // Reading again on activation catches changes made while nobody was observing and the
        // listener was off.
        value = getValueFromPreferences(key, defValue)
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        // The listener is removed before the base class goes inactive, so no change can set a
        // value on an inactive instance.
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener)
        super.onInactive()
    }
}

/** As [SharedPreferenceLiveData], for a preference that may be absent. */
abstract class SharedPreferenceNullableLiveData<T>(sharedPrefs: SharedPreferences, key: String, defValue: T?) :
    SharedPreferenceLiveData<T?>(sharedPrefs, key, defValue)

fun booleanLiveData(prefs: SharedPreferences, key: String, defValue: Boolean): SharedPreferenceLiveData<Boolean> =
    SharedPreferenceBooleanLiveData(prefs, key, defValue)

fun stringLiveData(prefs: SharedPreferences, key: String, defValue: String): SharedPreferenceLiveData<String> =
    SharedPreferenceStringLiveData(prefs, key, defValue)

fun stringNullableLiveData(prefs: SharedPreferences, key: String, defValue: String?): SharedPreferenceLiveData<String?> =
    SharedPreferenceStringNullableLiveData(prefs, key, defValue)

/** True while [key] holds a string. */
fun nonNullStringLiveData(prefs: SharedPreferences, key: String): LiveData<Boolean> =
    stringNullableLiveData(prefs, key, null).map { it != null }
