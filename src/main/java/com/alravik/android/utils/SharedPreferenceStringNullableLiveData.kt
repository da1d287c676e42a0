/*
 * Exposes a string preference as nullable LiveData; a missing key yields defValue, which may
 * itself be null.
 */
package com.alravik.android.utils

import android.content.SharedPreferences

class SharedPreferenceStringNullableLiveData(sharedPrefs: SharedPreferences, key: String, defValue: String?) : SharedPreferenceNullableLiveData<String>(sharedPrefs, key, defValue) {

  init {
    // Queued through postValue rather than set immediately.
    postValue(getValueFromPreferences(key, defValue))
  }

  override fun getValueFromPreferences(key: String, defValue: String?): String? {
    return sharedPrefs.getString(key, defValue) ?: defValue
  }
}
