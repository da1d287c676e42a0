/*
 * Exposes one long preference as LiveData; getLong returns defValue when the key has no stored
 * entry.
 */
package com.alravik.android.utils

import android.content.SharedPreferences

class SharedPreferenceLongLiveData(sharedPrefs: SharedPreferences, key: String, defValue: Long) : SharedPreferenceLiveData<Long>(sharedPrefs, key, defValue) {

  override fun getValueFromPreferences(key: String, defValue: Long): Long {
    return sharedPrefs.getLong(key, defValue)
  }
}
