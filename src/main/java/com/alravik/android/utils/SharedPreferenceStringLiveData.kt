/*
 * Exposes one string preference as LiveData, substituting defValue whenever getString yields null.
 */
package com.alravik.android.utils

import android.content.SharedPreferences

class SharedPreferenceStringLiveData(sharedPrefs: SharedPreferences, key: String, defValue: String) : SharedPreferenceLiveData<String>(sharedPrefs, key, defValue) {

  init {
    // postValue queues the initial value, so it arrives later on the main thread, not during
    // construction.
    postValue(getValueFromPreferences(key, defValue))
  }

  override fun getValueFromPreferences(key: String, defValue: String): String {
    return sharedPrefs.getString(key, defValue) ?: defValue
  }

}
