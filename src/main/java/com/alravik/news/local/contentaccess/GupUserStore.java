/*
 * Persists login state for the GUP flows in one SharedPreferences file: session and auto-login
 * keys, an anonymous id, an access flag with the time it was written, a user-data string and an
 * offline GUID. Each write opens the file by its stored name and commits at once. Most reads have
 * static twins that take a context and file name, so state can be read without an instance. Access
 * is derived rather than simply stored: it needs a key, stored user data, a true flag and a flag
 * time still inside the validity window.
 */
package com.alravik.news.local.contentaccess;

import android.content.Context;
import android.content.SharedPreferences;

public class GupUserStore {

  /**
   * Every key is prefixed with the class's simple name, e.g. GupUserStore + "anonymousId".
   */
  private static final String PREF_TAG_ANON_ID = GupUserStore.class.getSimpleName() + "anonymousId";

  private static final String PREF_TAG_AUTO_LOGIN_KEY =
      GupUserStore.class.getSimpleName() + "autoLoginKey";
  private static final String PREF_TAG_SESSION_KEY = GupUserStore.class.getSimpleName() + "sessionKey";

  private static final String PREF_TAG_HAS_GUP_ACCESS = GupUserStore.class.getSimpleName()
      + "getGupAccessState";

  private static final String PREF_TAG_HAS_GUP_ACCESS_EPOCH = GupUserStore.class.getSimpleName()
      + "hasGupAccessTimeEpoch";

  private static final String PREF_TAG_USER_DATA = GupUserStore.class.getSimpleName() + "userData";

  private static final String PREF_TAG_OFFLINE_GUID = GupUserStore.class.getSimpleName() + "offlineGuid";

  /**
   * Both constructors store the application context, so holding it does not keep an Activity
   * alive.
   */
  private Context applicationContext;

  private static final String GUP_PREF_NAME = "gup";

  /**
   * Default validity of the access flag: 86,400,000 ms, which is 24 hours.
   */
  private static final long DEFAULT_VALIDITY_TIME = 86400000;

  private String prefName;
  private long userHasAccessCacheTime;

  public GupUserStore(final Context applicationContext) {
    this.applicationContext = applicationContext.getApplicationContext();
    this.prefName = GUP_PREF_NAME;
    this.userHasAccessCacheTime = DEFAULT_VALIDITY_TIME;
  }

  /**
   * Lets the caller choose the preferences file and the access-flag validity in milliseconds.
   */
  public GupUserStore(final Context applicationContext, final String prefName,
      final long userHasAccessCacheTime) {
    this.applicationContext = applicationContext.getApplicationContext();
    this.prefName = prefName;
    this.userHasAccessCacheTime = userHasAccessCacheTime;
  }

  /**
   * Writes both keys, where a null value removes that key, then sets the access flag to true with
   * the current time in a second commit.
   */
  public void saveUserLoginData(final String autoLoginKey, final String sessionKey) {
    final SharedPreferences prefs = this.applicationContext.getSharedPreferences(prefName, 0);
    final SharedPreferences.Editor prefsEditor = prefs.edit();

    prefsEditor.putString(PREF_TAG_AUTO_LOGIN_KEY, autoLoginKey);
    prefsEditor.putString(PREF_TAG_SESSION_KEY, sessionKey);
    prefsEditor.commit();

    saveUserHasAccess(true);
  }

  public void saveUserAnonymousId(String anonymousId) {
    final SharedPreferences prefs = this.applicationContext.getSharedPreferences(prefName, 0);
    final SharedPreferences.Editor prefsEditor = prefs.edit();

    prefsEditor.putString(PREF_TAG_ANON_ID, anonymousId);
    prefsEditor.commit();
  }

  /**
   * Removes both keys and the anonymous id, writes the access flag as false with a new time in its
   * own commit, commits the removals, then clears the user data. After this, loadUserHasAccess
   * returns false.
   */
  public void deleteUserLoginData() {
    final SharedPreferences prefs = this.applicationContext.getSharedPreferences(prefName, 0);
    final SharedPreferences.Editor prefsEditor = prefs.edit();

    prefsEditor.remove(PREF_TAG_ANON_ID);
    prefsEditor.remove(PREF_TAG_AUTO_LOGIN_KEY);
    prefsEditor.remove(PREF_TAG_SESSION_KEY);

    this.saveUserHasAccess(false);

    prefsEditor.commit();

    this.deleteUserData();
  }

  public String loadAnonymousId() {
    return loadAnonymousId(this.applicationContext, this.prefName);
  }

  /**
   * Returns null when no id is stored; the other static loaders behave the same way.
   */
  public static String loadAnonymousId(final Context applicationContext, String prefName) {
    final SharedPreferences prefs = applicationContext.getSharedPreferences(prefName, 0);

    return prefs.getString(PREF_TAG_ANON_ID, null);
  }

  public String loadAutoLoginKey() {
    return loadAutoLoginKey(this.applicationContext, this.prefName);
  }

  public static String loadAutoLoginKey(final Context applicationContext, String prefName) {
    final SharedPreferences prefs = applicationContext.getSharedPreferences(prefName, 0);

    return prefs.getString(PREF_TAG_AUTO_LOGIN_KEY, null);
  }

  public String loadSessionKey() {
    return loadSessionKey(this.applicationContext, this.prefName);
  }

  public static String loadSessionKey(final Context applicationContext, String prefName) {
    final SharedPreferences prefs = applicationContext.getSharedPreferences(prefName, 0);

    return prefs.getString(PREF_TAG_SESSION_KEY, null);
  }

  public void saveUserHasAccess(boolean hasAccess) {
    final SharedPreferences prefs = applicationContext.getSharedPreferences(prefName, 0);
    final SharedPreferences.Editor prefsEditor = prefs.edit();

    prefsEditor.putBoolean(PREF_TAG_HAS_GUP_ACCESS, hasAccess);
    prefsEditor.putLong(PREF_TAG_HAS_GUP_ACCESS_EPOCH, System.currentTimeMillis());

    prefsEditor.commit();
  }

  public boolean loadUserHasAccess() {
    return loadUserHasAccess(this.applicationContext, this.prefName, this.userHasAccessCacheTime);
  }

  /**
   * Access needs all of these, in order: a stored auto-login or session key, stored user data, a
   * stored flag that is true (false if never written) and a flag time inside the window. Example:
   * a flag written at time T with the default window stays valid until T + 86,400,000 ms.
   */
  public static boolean loadUserHasAccess(final Context applicationContext, String prefName,
      final long userHasAccessCacheTime) {
    final SharedPreferences prefs = applicationContext.getSharedPreferences(prefName, 0);

    boolean hasAccess = (loadAutoLoginKey(applicationContext, prefName) != null)
        || loadSessionKey(applicationContext, prefName) != null;

    if (hasAccess) {
      if (loadUserData(applicationContext, prefName) == null) {
        hasAccess = false;
      } else {
        hasAccess =
            prefs.getBoolean(PREF_TAG_HAS_GUP_ACCESS, false)
                && isUserHasAccessCacheValid(applicationContext, prefName, userHasAccessCacheTime);
      }
    }

    return hasAccess;
  }

  public boolean isUserHasAccessCacheValid() {
    return isUserHasAccessCacheValid(this.applicationContext, this.prefName,
        this.userHasAccessCacheTime);
  }

  /**
   * With no stored time the epoch defaults to 0, so for any ordinary window the check fails at
   * present-day clock times. The bound is inclusive.
   */
  public static boolean isUserHasAccessCacheValid(final Context applicationContext,
      String prefName, final long userHasAccessCacheTime) {
    final SharedPreferences prefs = applicationContext.getSharedPreferences(prefName, 0);
    final long cacheEpoch = prefs.getLong(PREF_TAG_HAS_GUP_ACCESS_EPOCH, 0);
    return (cacheEpoch + userHasAccessCacheTime) >= System.currentTimeMillis();
  }

  /**
   * Removes both the flag and its time; loadUserHasAccess then reads the flag as false.
   */
  public void deleteUserHasAccess() {
    final SharedPreferences prefs = applicationContext.getSharedPreferences(prefName, 0);
    final SharedPreferences.Editor prefsEditor = prefs.edit();

    prefsEditor.remove(PREF_TAG_HAS_GUP_ACCESS);
    prefsEditor.remove(PREF_TAG_HAS_GUP_ACCESS_EPOCH);

    prefsEditor.commit();
  }

  /**
   * The string is stored as given, and loadUserHasAccess checks only that it is present.
   */
  public void saveUserData(String jsonUserData) {
    final SharedPreferences prefs = applicationContext.getSharedPreferences(prefName, 0);
    final SharedPreferences.Editor prefsEditor = prefs.edit();

    prefsEditor.putString(PREF_TAG_USER_DATA, jsonUserData);

    prefsEditor.commit();
  }

  public String loadUserData() {
    return loadUserData(this.applicationContext, this.prefName);
  }

  public static String loadUserData(final Context applicationContext, String prefName) {
    final SharedPreferences prefs = applicationContext.getSharedPreferences(prefName, 0);

    return prefs.getString(PREF_TAG_USER_DATA, null);
  }

  public void deleteUserData() {
    final SharedPreferences prefs = applicationContext.getSharedPreferences(prefName, 0);
    final SharedPreferences.Editor prefsEditor = prefs.edit();

    prefsEditor.remove(PREF_TAG_USER_DATA);

    prefsEditor.commit();
  }

  /**
   * Kept apart from login state: deleteUserLoginData does not remove it.
   */
  public void saveOfflineGuid(String guid) {
    final SharedPreferences prefs = applicationContext.getSharedPreferences(prefName, 0);
    final SharedPreferences.Editor prefsEditor = prefs.edit();

    prefsEditor.putString(PREF_TAG_OFFLINE_GUID, guid);

    prefsEditor.commit();
  }

  public String loadOfflineGuid() {
    return loadOfflineGuid(this.applicationContext, this.prefName);
  }

  public static String loadOfflineGuid(final Context applicationContext, String prefName) {
    final SharedPreferences prefs = applicationContext.getSharedPreferences(prefName, 0);

    return prefs.getString(PREF_TAG_OFFLINE_GUID, null);
  }

  public void deleteOfflineGuid() {
    final SharedPreferences prefs = applicationContext.getSharedPreferences(prefName, 0);
    final SharedPreferences.Editor prefsEditor = prefs.edit();

    prefsEditor.remove(PREF_TAG_OFFLINE_GUID);

    prefsEditor.commit();
  }
}
