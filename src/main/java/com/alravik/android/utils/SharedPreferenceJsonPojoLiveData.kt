package com.alravik.android.utils

import android.content.SharedPreferences

class SharedPreferenceJsonPojoLiveData<ObjectClass>(sharedPrefs: SharedPreferences, key: String, clazz: Class<ObjectClass>) : SharedPreferenceObjectLiveData<ObjectClass>(sharedPrefs, key, clazz) {

  /**
   * A missing entry yields an empty string for convert to parse.
   */
  override fun getValueFromPreferences(key: String): String {
    return sharedPrefs.getString(key, "") ?: ""
  }

}
