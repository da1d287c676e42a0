/*
 * Keeps a LiveData holding a JSON preference parsed into clazz, refreshed only while it has active
 * observers. onActive loads the current value and starts listening; the listener reparses whenever
 * the same key changes, and onInactive stops listening.
 */
package com.alravik.android.utils

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import com.fasterxml.jackson.databind.ObjectMapper
import com.alravik.android.content.Parser
import com.alravik.android.content.Transformable

abstract class SharedPreferenceObjectLiveData<T>(val sharedPrefs: SharedPreferences, val key: String, private val clazz: Class<T>) : LiveData<T>() {

  private val mapper: ObjectMapper = Parser.objectMapper

  /**
   * Setting value needs the main thread, which is where SharedPreferences delivers this callback.
   */
  private val preferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
    if (changedKey != null && changedKey == key) {
      value = convert(getValueFromPreferences(changedKey))
    }
  }

  abstract fun getValueFromPreferences(key: String): String

  override fun onActive() {
    super.onActive()
    value = convert(getValueFromPreferences(key))
    sharedPrefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
  }

  override fun onInactive() {
    sharedPrefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
    super.onInactive()
  }

  private fun convert(value: String): T? {
   return try {
     val result = mapper.readValue(value, clazz)
      // Transformable results get transform applied before being published; any parse failure
      // publishes null instead.
      if (result is Transformable) {
        result.transform()
      }
      result
   } catch (ex: Exception) {
     null
   }
  }
}
