/*
 * Gives static, Context-taking access to two preference files: the main one named by the
 * local_storage keeper's PREF_KEY, and FlutterSharedPreferences. Each typed getter and setter
 * builds a fresh local_storage keeper over both files and delegates to it, so this class holds no
 * state between calls. The defaulted string getter is the one typed accessor that skips the keeper
 * and reads the main file directly.
 */
package com.alravik.android.content.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static, Context-taking form of {@link com.alravik.android.local_storage.PreferencesSynchKeeper}
 * over the same two preference files.
 */
public final class PreferencesSynchKeeper {

    /**
     * Taken from the local_storage class so that both forms open the same file name.
     */
    public static final String PREF_KEY = com.alravik.android.local_storage.PreferencesSynchKeeper.PREF_KEY;
    /**
     * Package-private; in this class only getFlutterSharedPreferences opens it.
     */
    static final String FLUTTER_PREF_KEY = "FlutterSharedPreferences";

    private PreferencesSynchKeeper() {
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        // The application context makes the result the same whichever Activity or other Context is
        // passed, and MODE_PRIVATE limits the file to this app.
        return context.getApplicationContext().getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getFlutterSharedPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(FLUTTER_PREF_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Built anew on every call from the current two files, so each static method needs only a
     * Context and no stored keeper.
     */
    private static com.alravik.android.local_storage.PreferencesSynchKeeper keeper(Context context) {
        return new com.alravik.android.local_storage.PreferencesSynchKeeper(
                getSharedPreferences(context), getFlutterSharedPreferences(context));
    }

    public static boolean getBooleanPreference(Context context, String key) {
        return keeper(context).getBooleanPreference(key);
    }

    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        return keeper(context).getBooleanPreference(key, defaultValue);
    }

    public static void setBooleanPreference(Context context, String key, boolean value) {
        keeper(context).setBooleanPreference(key, value);
    }

    public static int getIntPreference(Context context, String key) {
        return keeper(context).getIntPreference(key);
    }

    public static int getIntPreference(Context context, String key, int defaultValue) {
        return keeper(context).getIntPreference(key, defaultValue);
    }

    public static void setIntPreference(Context context, String key, int value) {
        keeper(context).setIntPreference(key, value);
    }

    public static long getLongPreference(Context context, String key) {
        return keeper(context).getLongPreference(key);
    }

    public static long getLongPreference(Context context, String key, long defaultValue) {
        return keeper(context).getLongPreference(key, defaultValue);
    }

    public static void setLongPreference(Context context, String key, long value) {
        keeper(context).setLongPreference(key, value);
    }

    public static String getStringPreference(Context context, String key) {
        return keeper(context).getStringPreference(key);
    }

    public static String getStringPreference(Context context, String key, String defaultValue) {
        // Reads only the main file and does not go through the keeper; a missing key returns
        // defaultValue, which may be null.
        return getSharedPreferences(context).getString(key, defaultValue);
    }

    public static void setStringPreference(Context context, String key, String value) {
        keeper(context).setStringPreference(key, value);
    }

    public static void removeSharedPreference(Context context, String key) {
        keeper(context).removeSharedPreference(key);
    }

    public static boolean sharedPreferencesContains(Context context, String key) {
        return keeper(context).sharedPreferencesContains(key);
    }
}
