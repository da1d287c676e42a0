/*
 * Wraps two SharedPreferences stores behind typed getters and setters that return at once. Boolean
 * and string reads can target either store, but every write, removal and contains check goes to
 * the primary store only, so the second store is read-only through this class. Setters finish with
 * apply(), which updates the in-memory values immediately and writes to disk in the background.
 * Overloads without a default fall back to false, -1, -1L or null.
 */
package com.alravik.android.local_storage

import android.content.SharedPreferences

import com.alravik.android.utils.SharedPreferenceLiveData
import com.alravik.android.utils.booleanLiveData

/**
 * This is class should be used for any methods we intend to call synchronously but are backed by SharedPreferences.
 */
class PreferencesSynchKeeper(
  private val sharedPreferences: SharedPreferences,
  private val flutterSharedPreferences: SharedPreferences
) {

  fun getBooleanPreference(key: String?, defaultVal: Boolean): Boolean {
    return sharedPreferences.getBoolean(key, defaultVal)
  }

  /**
   * Builds the live wrapper over the primary store only, so changes to the second store are not
   * observed here.
   */
  fun getBooleanPreferenceLiveData(
    key: String,
    defaultVal: Boolean
  ): SharedPreferenceLiveData<Boolean> = booleanLiveData(sharedPreferences, key, defaultVal)

  /**
   * Reads the second store, which none of this class's setters write to.
   */
  fun getBooleanFlutterPreference(key: String?, defaultVal: Boolean): Boolean{
    return flutterSharedPreferences.getBoolean(key, defaultVal)
  }

  fun getBooleanPreference(key: String?): Boolean {
    return sharedPreferences.getBoolean(key, false)
  }

  fun setBooleanPreference(key: String?, value: Boolean) {
    val editor = sharedPreferences.edit()
    editor.putBoolean(key, value)

    editor.apply()
  }

  fun getLongPreference(key: String?, defaultValue: Long): Long{
    return sharedPreferences.getLong(key, defaultValue)
  }
  /**
   * The -1 default lets callers tell an unset key from a stored 0, as long as -1 itself is never
   * stored.
   */
  fun getLongPreference(key: String?): Long {
    return getLongPreference(key, DEFAULT_LONG)
  }

  fun setLongPreference(key: String?, value: Long){
    val editor = sharedPreferences.edit()
    editor.putLong(key, value)

    editor.apply()
  }

  fun getIntPreference(key: String?, defaultValue: Int): Int{
    return sharedPreferences.getInt(key, defaultValue)
  }
  fun getIntPreference(key: String?): Int {
    return getIntPreference(key, DEFAULT_INT)
  }

  fun setIntPreference(key: String?, value: Int){
    val editor = sharedPreferences.edit()
    editor.putInt(key, value)

    editor.apply()
  }

  /**
   * The when covers every PrefType constant, so adding a constant requires a new branch here.
   */
  fun getStringPreference(key: String?,
                          defaultValue: String?,
                          pref: PrefType = PrefType.Default
  ): String? {
    return when(pref){
      PrefType.Default -> sharedPreferences.getString(key, defaultValue)
      PrefType.Flutter -> flutterSharedPreferences.getString(key, defaultValue)
    }

  }

  /**
   * Always reads the primary store and returns null when the key is absent.
   */
  fun getStringPreference(key: String?): String? {
    return getStringPreference(key, null)
  }

  /**
   * A null value makes putString remove the key rather than store null.
   */
  fun setStringPreference(key: String?, value: String?){
    val editor = sharedPreferences.edit()
    editor.putString(key, value)

    editor.apply()
  }

  fun removeSharedPreference(key: String?){
    val editor = sharedPreferences.edit()
    editor.remove(key)

    editor.apply()
  }

  /**
   * Checks the primary store only, even for keys read through PrefType.Flutter.
   */
  fun sharedPreferencesContains(key: String?): Boolean {
    return sharedPreferences.contains(key)
  }

  companion object {
    const val PREF_KEY = "StringTags.PREFERENCES"
    const val DEFAULT_INT = -1
    const val DEFAULT_LONG = -1L
  }

  /**
   * Chooses which store getStringPreference reads: Default for the primary store, Flutter for the
   * second.
   */
  enum class PrefType{
    Default,
    Flutter
  }
}
