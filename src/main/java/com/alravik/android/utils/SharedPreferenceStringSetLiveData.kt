/*
 * Exposes a string-set preference as LiveData; a missing key or a null result from getStringSet
 * yields defValue instead.
 */
package com.alravik.android.utils

import android.content.SharedPreferences

class SharedPreferenceStringSetLiveData(sharedPrefs: SharedPreferences, key: String, defValue: Set<String>) : SharedPreferenceLiveData<Set<String>>(sharedPrefs, key, defValue) {

  override fun getValueFromPreferences(key: String, defValue: Set<String>): Set<String> {
    return sharedPrefs.getStringSet(key, defValue) ?: defValue
  }
}
