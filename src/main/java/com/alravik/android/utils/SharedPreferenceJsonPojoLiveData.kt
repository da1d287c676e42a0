/*
 * Supplies an object preference's raw JSON string to the base class, which parses it into the
 * target type.
 */
package com.alravik.android.utils

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

class SharedPreferenceJsonPojoLiveData<ObjectClass>(sharedPrefs: SharedPreferences, key: String, clazz: Class<ObjectClass>) : SharedPreferenceObjectLiveData<ObjectClass>(sharedPrefs, key, clazz) {

  /**
   * An absent key gives an empty string, which fails to parse, so the LiveData value becomes null.
   */
  override fun getValueFromPreferences(key: String): String {
    return sharedPrefs.getString(key, "") ?: ""
  }

}

fun <T> objectLiveData(prefs: SharedPreferences, key: String, clazz: Class<T>): LiveData<T> =
    SharedPreferenceJsonPojoLiveData(prefs, key, clazz)
