/*
 * Exposes one int preference as LiveData; getInt returns defValue when the key has no stored
 * entry.
 */
package com.alravik.android.utils

import android.content.SharedPreferences

class SharedPreferenceIntLiveData(sharedPrefs: SharedPreferences, key: String, defValue: Int) : SharedPreferenceLiveData<Int>(sharedPrefs, key, defValue) {

  override fun getValueFromPreferences(key: String, defValue: Int): Int {
    return sharedPrefs.getInt(key, defValue)
  }
}
