/*
 * Extends the shared preferences manager with two crossword keys built on its PREFIX. The stage
 * environment flag defaults to false, so isProdEnvironment is true until that flag is set.
 * setCrosswordTmobile only ever writes true.
 */
package com.alravik.android.crosswords.utils;

import android.content.Context;

import com.alravik.android.content.utils.prefs.PreferencesSynchKeeper;

/** The app's preferences plus the crossword module's own keys. */
public class PreferencesManager extends com.alravik.android.news.features.local_storage.PreferencesManager {
    private static final String STAGE_ENVIRONMENT = PREFIX + "CROSSWORD_STAGE_ENVIRONMENT";
    private static final String TMOBILE = PREFIX + "CROSSWORD_TMOBILE";

    public static boolean isProdEnvironment(Context c) {
        return !PreferencesSynchKeeper.getBooleanPreference(c, STAGE_ENVIRONMENT, false);
    }

    public static void setCrosswordTmobile(Context c) {
        PreferencesSynchKeeper.setBooleanPreference(c, TMOBILE, true);
    }
}
