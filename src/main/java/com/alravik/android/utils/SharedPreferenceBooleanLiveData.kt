/*
 * Exposes one boolean preference as LiveData, reading it through getBoolean and falling back to
 * defValue when the key is absent.
 */
package com.alravik.android.utils

import android.content.SharedPreferences

class SharedPreferenceBooleanLiveData(sharedPrefs: SharedPreferences, key: String, defValue: Boolean) : SharedPreferenceLiveData<Boolean>(sharedPrefs, key, defValue) {

  override fun getValueFromPreferences(key: String, defValue: Boolean): Boolean {
    return sharedPrefs.getBoolean(key, defValue)
  }
}
