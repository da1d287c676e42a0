/*
 * Keeps the app's persisted settings behind named static getters and setters, each bound to a
 * fixed key and handed to PreferencesSynchKeeper, which owns the actual store. Most methods pass a
 * value straight through, but a few encode it first: a coordinate pair becomes a "lat|long" string
 * with two decimals, voted snapshot ids become one "|"-joined string per section, saved article
 * ids become a comma list, and feature access flags get keys built from a template. Two getters
 * look for a "flutter."-prefixed key in the store from getFlutterSharedPreferences before falling
 * back to the plain key. The milestone flags can only be set to true, and they are removed in
 * groups.
 */
package com.alravik.android.content.utils.prefs;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alravik.android.utils.GeneralUtilities;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Has only static members and keeps no state of its own, so every value lives in the store reached
 * through PreferencesSynchKeeper.
 */
public class PreferencesManager {

    /**
     * Values are written and read back under these exact strings, so editing a key makes anything
     * stored under the old string unreachable through this class.
     */
    public static final String DEVICE_TARGETING_ID = "Preferences.DEVICE_TARGETING_ID";
    public static final String PERSONALIZATION_GUID = "Preferences.PERSONALIZATION_GUID";
    public static final String SHORT_SESSION = "Preferences.SHORT_SESSION";
    public static final String HAS_EVER_SAVED = "Preferences.HAS_EVER_SAVED";
    public static final String HAS_EVER_FOLLOWED = "Preferences.HAS_EVER_FOLLOWED";
    public static final String LOCATION_PERMISSION_REQUESTED = "Preferences.LOCATION_PERMISSION_REQUESTED";
    public static final String VIDEO_LOAD_TIMEOUT = "Preferences.VIDEO_LOAD_TIMEOUT";
    /**
     * This boolean key differs from the "Preferences.BC_TILE" string key written in
     * setBcTileEnabled(boolean); the two are separate entries.
     */
    private static final String BC_TILE = "Preferences.BC_TILE_ENABLED";
    private static final String AD_SERVER_INSTANCE_SELECTION = "Preferences.AD_SERVER_INSTANCE";
    public static final String PREBID_STAGING = "Preferences.PREBID_STAGING";
    private static final String A9_DEV_MODE_STATE = "Preferences.A9_DEV_MODE_STATE";
    private static final String SAVED_ARTICLE_IDS = "Preferences.SAVED_ARTICLE_IDS";
    /**
     * These two keys start with "Preference." rather than "Preferences."; keep them as they are so
     * values already stored stay readable.
     */
    private static final String LAST_KNOWN_ZIP = "Preference.LAST_KNOWN_ZIP";
    private static final String LAST_KNOWN_LATLONG = "Preference.LAST_KNOWN_LATLONG";
    private static final String USER_LAST_ACTIVE = "Preferences.USER_LAST_ACTIVE";
    private static final String TABOOLA_SESSION = "Preferences.TABOOLA_SESSION";
    private static final String TABOOLA_SESSION_START = "Preferences.TABOOLA_SESSION_START";
    private static final String ONETRUST_OPTED_OUT = "Preferences.ONETRUST_OPTED_OUT";
    private static final String SECTION_ENGAGEMENT_PROFILE = "Preferences.SECTION_ENGAGEMENT_PROFILE";
    private static final String SUGGESTED_SECTION_CHANNELS = "Preferences.SUGGESTED_SECTION_CHANNELS";
    private static final String REMINDER_HOUR = "Preferences.REMINDER_HOUR";
    private static final String AIRSHIP_IN_PRODUCTION = "Preferences.AIRSHIP_IN_PRODUCTION";

    /**
     * Stored as a string because the age signal status is kept as text and parsed on read; it is
     * both the getter's fallback and the value resetAgeSignalPreference writes.
     */
    private static final String AGE_SIGNAL_UNKNOWN = "4";
    /**
     * Read first under "flutter." plus this key in the store from getFlutterSharedPreferences,
     * then under this key in the main store.
     */
    private static final String AGE_SIGNAL_DEBUG_USER_STATUS = "Preferences.AGE_SIGNAL_DEBUG_USER_STATUS";

    // Adjust constants
    private static final String ADJUST_15_DAYS = "Preferences.ADJUST_15_DAYS";
    private static final String ADJUST_31_DAYS = "Preferences.ADJUST_31_DAYS";
    private static final String ADJUST_46_DAYS = "Preferences.ADJUST_46_DAYS";
    private static final String ADJUST_61_DAYS = "Preferences.ADJUST_61_DAYS";
    private static final String ADJUST_95_DAYS = "Preferences.ADJUST_95_DAYS";
    private static final String ADJUST_196_DAYS = "Preferences.ADJUST_196_DAYS";
    /**
     * Holds a long purchase time written by setPurchaseTimeMillis and removed together with the
     * day flags by clearAdjustDurationPrefs.
     */
    private static final String ADJUST_SUBSCRIPTION_BEGIN = "Preferences.ADJUST_SUBSCRIPTION_BEGIN";
    private static final String DEEPLINK_PARTNER = "Preferences.DEEPLINK_PARTNER";
    private static final String CURRENT_ONETRUST_AUTH_STATUS = "Preferences.CURRENT_ONETRUST_AUTH_STATUS";
    private static final String ADJUST_PAID_TRIAL_ENABLE = "Preferences.ADJUST_PAID_TRIAL_ENABLE";

    /**
     * The crossword keys mirror the group above, with their own purchase time under
     * ADJUST_CROSSWORD_SUBSCRIPTION_BEGIN, so the two sets of milestones are tracked and cleared
     * independently.
     */
    private static final String ADJUST_CROSSWORD_15_DAYS = "Preferences.ADJUST_CROSSWORD_15_DAYS";
    private static final String ADJUST_CROSSWORD_31_DAYS = "Preferences.ADJUST_CROSSWORD_31_DAYS";
    private static final String ADJUST_CROSSWORD_46_DAYS = "Preferences.ADJUST_CROSSWORD_46_DAYS";
    private static final String ADJUST_CROSSWORD_61_DAYS = "Preferences.ADJUST_CROSSWORD_61_DAYS";
    private static final String ADJUST_CROSSWORD_95_DAYS = "Preferences.ADJUST_CROSSWORD_95_DAYS";
    private static final String ADJUST_CROSSWORD_196_DAYS = "Preferences.ADJUST_CROSSWORD_196_DAYS";
    private static final String ADJUST_CROSSWORD_SUBSCRIPTION_BEGIN = "Preferences.ADJUST_CROSSWORD_SUBSCRIPTION_BEGIN";

    /**
     * The %s is filled with the upper-cased feature name, giving one boolean key per feature.
     */
    private static final String FEATURE_SUBSCRIPTION_TEMPLATE = "Preferences.%s_USER_SUBSCRIPTION";
    private static final String LOCAL_SUBSCRIPTION = "Preferences.LOCAL_SUBSCRIPTION";

    // Local and Google Play purchase details
    private static final String GOOGLE_SUBSCRIPTION_TOKEN = "Preferences.GOOGLE_SUBSCRIPTION_TOKEN";

    private static final String RE_TARGET_FEATURE_SUBSCRIPTION_TEMPLATE = "Preferences.RE_TARGET_%s_SUBSCRIPTION";
    private static final String RE_TARGET_LOCAL_SUBSCRIPTION = "Preferences.RE_TARGET_LOCAL_SUBSCRIPTION";
    private static final String HAS_REQUESTED_NOTIFICATION_PERMISSION = "Preferences.HAS_REQUESTED_NOTIFICATION_PERMISSION";
    /** Followed by the section: the ids of the snapshot questions voted on there, joined with "|". */
    private static final String VOTED_SNAPSHOTS = "Preferences.VOTED_SNAPSHOTS_";


    public static String getLastKnownZip(Context context) {
        return PreferencesSynchKeeper.getStringPreference(context, LAST_KNOWN_ZIP);
    }

    public static void setLastKnownZip(Context context, String lastKnownZip) {
        PreferencesSynchKeeper.setStringPreference(context, LAST_KNOWN_ZIP, lastKnownZip);
    }

    // Do a read of all of the individual elements.
    public static double[] getLastKnownLatLongDecoded(Context context) {
        // The stored form is the one setLastKnownLatLong writes, two decimal numbers joined by
        // "|", for example "40.71|-74.01".
        String encoded = PreferencesSynchKeeper.getStringPreference(context, LAST_KNOWN_LATLONG);
        String [] splitoff;
        // Null is returned when nothing is stored or the text does not split into exactly two
        // fields; "5|" splits to a single element because split drops trailing empty strings, so
        // it also yields null.
        if (encoded == null ||  (splitoff = encoded.split("\\|")).length != 2) return null;
        double [] retval = new double[2];
        for (int i=0;i<2;i++) {
            try {
                // Each field is parsed, rounded again to at most two decimals with US symbols so
                // the output always uses "." and parseDouble can read it, then parsed back; an
                // empty or non-numeric field throws NumberFormatException and the whole pair comes
                // back as null.
                retval[i] = Double.parseDouble(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)).format(Double.valueOf(splitoff[i])));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return retval;
    }

    public static void setLastKnownLatLong(Context context, double[] lastKnownLatLong) {
        // Arrays that are null or shorter than two leave the stored value untouched; elements past
        // index 1 are ignored.
        if (lastKnownLatLong == null || lastKnownLatLong.length < 2) return;
        // US symbols force "." as the decimal separator, so the text reads back with parseDouble
        // under any device locale; "#.##" drops trailing zeros and rounds half-even, for example
        // 40.7128 gives "40.71" and 3.0 gives "3".
        DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
        StringBuilder sb = new StringBuilder();
        // First, encode each element in turn.
        sb.append(df.format(lastKnownLatLong[0]));
        sb.append("|");
        sb.append(df.format(lastKnownLatLong[1]));
        // Now store that as a regular string.
        PreferencesSynchKeeper.setStringPreference(context, LAST_KNOWN_LATLONG, sb.toString());
    }

    public static int getAgeSignalDebugUserStatus(Context context) {
        // A value under the "flutter."-prefixed key takes precedence; the store is fetched a
        // second time to read and parse it.
        if(PreferencesSynchKeeper.getFlutterSharedPreferences(context).getString("flutter."+AGE_SIGNAL_DEBUG_USER_STATUS, null) != null){
            return Integer.parseInt(PreferencesSynchKeeper.getFlutterSharedPreferences(context).getString("flutter."+AGE_SIGNAL_DEBUG_USER_STATUS, null));
        } else {
            // With no prefixed value this reads the plain key and defaults to AGE_SIGNAL_UNKNOWN;
            // a stored value that is not an integer string makes parseInt throw
            // NumberFormatException.
            return Integer.parseInt(PreferencesSynchKeeper.getStringPreference(context, AGE_SIGNAL_DEBUG_USER_STATUS, AGE_SIGNAL_UNKNOWN));
        }
    }

    public static String getAdServerInstance(Context context) {
        // Same precedence as the age signal getter: the prefixed key wins whenever it holds a
        // non-null string, and only then is the plain key read.
        if(PreferencesSynchKeeper.getFlutterSharedPreferences(context).getString("flutter."+AD_SERVER_INSTANCE_SELECTION, null) != null) {
            return PreferencesSynchKeeper.getFlutterSharedPreferences(context).getString("flutter."+AD_SERVER_INSTANCE_SELECTION, null);
        }
        else {
            return PreferencesSynchKeeper.getStringPreference(context, AD_SERVER_INSTANCE_SELECTION);
        }
    }

    public static void setAdServerInstance(Context context, String adServerInstance) {
        // Only the plain key is written here, so a value already under the prefixed key will still
        // be what getAdServerInstance returns.
        PreferencesSynchKeeper.setStringPreference(context, AD_SERVER_INSTANCE_SELECTION, adServerInstance);
    }

    public static boolean getIsA9devModeOn(Context context) {
        return PreferencesSynchKeeper.getBooleanPreference(context, A9_DEV_MODE_STATE, false);
    }

    public static void setIsA9devModeOn(Context context, boolean isOn) {
        PreferencesSynchKeeper.setBooleanPreference(context, A9_DEV_MODE_STATE, isOn);
    }

    public static void setDeviceTargetingId(Context context, String guid) {
        PreferencesSynchKeeper.setStringPreference(context, DEVICE_TARGETING_ID, guid);
    }

    public static String getDeviceTargetingId(Context context) {
        return PreferencesSynchKeeper.getStringPreference(context, DEVICE_TARGETING_ID);
    }

    public static void setPersonalizationGuid(Context context, String guid) {
        PreferencesSynchKeeper.setStringPreference(context, PERSONALIZATION_GUID, guid);
    }

    public static String getPersonalizationGuid(Context context) {
        return PreferencesSynchKeeper.getStringPreference(context, PERSONALIZATION_GUID);
    }

    public static void setBcTileEnabled(Context context, String selectedBcTile) {
        // Enabled only for the exact, case-sensitive text "On"; a null argument throws, and unlike
        // the boolean overload this does not write the "On"/"Off" string key.
        PreferencesSynchKeeper.setBooleanPreference(context, BC_TILE, selectedBcTile.equals("On"));
    }

    public static void setBcTileEnabled(Context context, boolean isEnabled) {
        PreferencesSynchKeeper.setBooleanPreference(context, BC_TILE, isEnabled);
        // Keeps a text copy of the flag under a separate key, so both the boolean and string
        // entries stay in step when this overload is used.
        PreferencesSynchKeeper.setStringPreference(context, "Preferences.BC_TILE", isEnabled ? "On" : "Off");
    }

    public static boolean getBcTileEnabled(Context context) {
        return PreferencesSynchKeeper.getBooleanPreference(context, BC_TILE);
    }

    /**
     * Removes the 15, 31, 46 and 61 day flags and the purchase time; the 95 and 196 day flags are
     * not touched here.
     */
    public static void clearAdjustDurationPrefs(Context context){
        PreferencesSynchKeeper.removeSharedPreference(context, ADJUST_15_DAYS);
        PreferencesSynchKeeper.removeSharedPreference(context, ADJUST_31_DAYS);
        PreferencesSynchKeeper.removeSharedPreference(context, ADJUST_46_DAYS);
        PreferencesSynchKeeper.removeSharedPreference(context, ADJUST_61_DAYS);
        PreferencesSynchKeeper.removeSharedPreference(context, ADJUST_SUBSCRIPTION_BEGIN);
    }

    public static void setAdjust15DaysReported(Context context) {
        // The milestone setters only ever write true, so a flag goes back to unset only through
        // the matching clear method.
        PreferencesSynchKeeper.setBooleanPreference(context, ADJUST_15_DAYS, true);
    }

    public static boolean getAdjustEvent15DaysReported(Context context) { return PreferencesSynchKeeper.getBooleanPreference(context, ADJUST_15_DAYS); }

    public static void setAdjust31DaysReported(Context context) {
        PreferencesSynchKeeper.setBooleanPreference(context, ADJUST_31_DAYS, true);
    }

    public static boolean getAdjustEvent31DaysReported(Context context) { return PreferencesSynchKeeper.getBooleanPreference(context, ADJUST_31_DAYS); }

    public static void setAdjust46DaysReported(Context context) {
        PreferencesSynchKeeper.setBooleanPreference(context, ADJUST_46_DAYS, true);
    }

    public static boolean getAdjustEvent46DaysReported(Context context) { return PreferencesSynchKeeper.getBooleanPreference(context, ADJUST_46_DAYS); }

    public static void setAdjust61DaysReported(Context context) {
        PreferencesSynchKeeper.setBooleanPreference(context, ADJUST_61_DAYS, true);
    }

    public static void setAdjust95DaysReported(Context context) {
        PreferencesSynchKeeper.setBooleanPreference(context, ADJUST_95_DAYS, true);
    }

    public static void setAdjust196DaysReported(Context context) {
        PreferencesSynchKeeper.setBooleanPreference(context, ADJUST_196_DAYS, true);
    }

    public static boolean getAdjustEvent61DaysReported(Context context) { return PreferencesSynchKeeper.getBooleanPreference(context, ADJUST_61_DAYS); }

    /**
     * Removes the crossword 15, 31, 46 and 61 day flags and the crossword purchase time; the
     * crossword 95 and 196 day flags stay.
     */
    public static void clearAdjustCrosswordDurationPrefs(Context context){
        PreferencesSynchKeeper.removeSharedPreference(context, ADJUST_CROSSWORD_15_DAYS);
        PreferencesSynchKeeper.removeSharedPreference(context, ADJUST_CROSSWORD_31_DAYS);
        PreferencesSynchKeeper.removeSharedPreference(context, ADJUST_CROSSWORD_46_DAYS);
        PreferencesSynchKeeper.removeSharedPreference(context, ADJUST_CROSSWORD_61_DAYS);
        PreferencesSynchKeeper.removeSharedPreference(context, ADJUST_CROSSWORD_SUBSCRIPTION_BEGIN);
    }

    public static void setAdjustCrossword15DaysReported(Context context) {
        PreferencesSynchKeeper.setBooleanPreference(context, ADJUST_CROSSWORD_15_DAYS, true);
    }

    public static boolean getAdjustCrosswordEvent15DaysReported(Context context) { return PreferencesSynchKeeper.getBooleanPreference(context, ADJUST_CROSSWORD_15_DAYS); }

    public static void setAdjustCrossword31DaysReported(Context context) {
        PreferencesSynchKeeper.setBooleanPreference(context, ADJUST_CROSSWORD_31_DAYS, true);
    }

    public static boolean getAdjustCrosswordEvent31DaysReported(Context context) { return PreferencesSynchKeeper.getBooleanPreference(context, ADJUST_CROSSWORD_31_DAYS); }

    public static void setAdjustCrossword46DaysReported(Context context) {
        PreferencesSynchKeeper.setBooleanPreference(context, ADJUST_CROSSWORD_46_DAYS, true);
    }

    public static boolean getAdjustCrosswordEvent46DaysReported(Context context) { return PreferencesSynchKeeper.getBooleanPreference(context, ADJUST_CROSSWORD_46_DAYS); }

    public static void setAdjustCrossword61DaysReported(Context context) {
        PreferencesSynchKeeper.setBooleanPreference(context, ADJUST_CROSSWORD_61_DAYS, true);
    }

    public static void setAdjustCrossword95DaysReported(Context context) {
        PreferencesSynchKeeper.setBooleanPreference(context, ADJUST_CROSSWORD_95_DAYS, true);
    }

    /**
     * These two getters pass an explicit false default, while the other milestone getters rely on
     * the default of PreferencesSynchKeeper's two-argument overload.
     */
    public static boolean getAdjustCrossword196DaysReported(Context context) { return PreferencesSynchKeeper.getBooleanPreference(context, ADJUST_CROSSWORD_196_DAYS, false); }

    public static boolean getAdjustCrossword95DaysReported(Context context) { return PreferencesSynchKeeper.getBooleanPreference(context, ADJUST_CROSSWORD_95_DAYS, false); }

    public static void setAdjustCrossword196DaysReported(Context context) {
        PreferencesSynchKeeper.setBooleanPreference(context, ADJUST_CROSSWORD_196_DAYS, true);
    }
    
    public static boolean getAdjustCrosswordEvent61DaysReported(Context context) { return PreferencesSynchKeeper.getBooleanPreference(context, ADJUST_CROSSWORD_61_DAYS); }

    public static void setPaidTrialPeriodEnable(Context context, boolean paid_trial) {
        PreferencesSynchKeeper.setBooleanPreference(context, ADJUST_PAID_TRIAL_ENABLE, paid_trial);
    }

    public static boolean getPaidTrialEnable(Context context) { return PreferencesSynchKeeper.getBooleanPreference(context, ADJUST_PAID_TRIAL_ENABLE); }

    public static void setPurchaseTimeMillis(Context context, long purchaseTimeMillis) {
        // Stored under ADJUST_SUBSCRIPTION_BEGIN, which clearAdjustDurationPrefs also removes, so
        // a clear drops the purchase time along with the day flags.
        PreferencesSynchKeeper.setLongPreference(context, ADJUST_SUBSCRIPTION_BEGIN, purchaseTimeMillis);
    }

    public static void setLastDeeplinkPartner(Context context, String deeplinkPartner) {
        PreferencesSynchKeeper.setStringPreference(context, DEEPLINK_PARTNER, deeplinkPartner);
    }

    public static String getLastDeeplinkPartner(Context context) {
        // Returns "none" instead of null when no partner was ever stored.
        return PreferencesSynchKeeper.getStringPreference(context, DEEPLINK_PARTNER, "none");
    }

    public static void setCurrentOneTrustAuthStatus(Context context, int oneTrustAuthStatus) {
        PreferencesSynchKeeper.setIntPreference(context, CURRENT_ONETRUST_AUTH_STATUS, oneTrustAuthStatus);
    }

    public static int getCurrentOneTrustAuthStatus(Context context) {
        return PreferencesSynchKeeper.getIntPreference(context, CURRENT_ONETRUST_AUTH_STATUS);
    }

    public static Long getPurchaseTimeMillis(Context context) {
        return PreferencesSynchKeeper.getLongPreference(context, ADJUST_SUBSCRIPTION_BEGIN);
    }

    public static Long getCrosswordPurchaseTimeMillis(Context context) { return PreferencesSynchKeeper.getLongPreference(context, ADJUST_CROSSWORD_SUBSCRIPTION_BEGIN); }

    public static void setFeatureSubscription(Context context, String feature, boolean featureAccess) {
        // The feature name is upper-cased before it goes into the template, so "crossword" and
        // "Crossword" both map to "Preferences.CROSSWORD_USER_SUBSCRIPTION"; a null feature
        // throws.
        PreferencesSynchKeeper.setBooleanPreference(context, String.format(FEATURE_SUBSCRIPTION_TEMPLATE, feature.toUpperCase()), featureAccess);
    }

    public static boolean getFeatureSubscription(Context context, String feature) {
        return PreferencesSynchKeeper.getBooleanPreference(context, String.format(FEATURE_SUBSCRIPTION_TEMPLATE, feature.toUpperCase()), false);
    }

    public static void setLocalSubscription(Context context, boolean localAccess) {
        PreferencesSynchKeeper.setBooleanPreference(context, LOCAL_SUBSCRIPTION, localAccess);
    }

    public static boolean getLocalSubscription(Context context) {
        return PreferencesSynchKeeper.getBooleanPreference(context, LOCAL_SUBSCRIPTION, false);
    }

    public static void setGoogleSubscriptionToken(Context context, String token) {
        PreferencesSynchKeeper.setStringPreference(context, GOOGLE_SUBSCRIPTION_TOKEN, token);
    }

    public static void setSavedArticleIds(Context context, List<String> savedArticleIds) {
        // The list is flattened with "," as the separator; getSavedArticleIds must use the same
        // separator to split it back.
        PreferencesSynchKeeper.setStringPreference(context, SAVED_ARTICLE_IDS, GeneralUtilities.serializeStringList(savedArticleIds, ","));
    }

    public static List<String> getSavedArticleIds(Context context) {
        String flatListOfSAvedIds = PreferencesSynchKeeper.getStringPreference(context, SAVED_ARTICLE_IDS);
        // Uses the same "," separator as setSavedArticleIds; change both together or stored lists
        // will not split correctly.
        return GeneralUtilities.deserializeStringList(flatListOfSAvedIds, ",");
    }

    public static void setUserLastActivePair(Context context, String timeStampPair) {
        PreferencesSynchKeeper.setStringPreference(context, USER_LAST_ACTIVE, timeStampPair);
    }

    public static String getUserLastActivePair(Context context) {
        return PreferencesSynchKeeper.getStringPreference(context, USER_LAST_ACTIVE);
    }

    public static String getTaboolaSession(Context context) {
        return PreferencesSynchKeeper.getStringPreference(context, TABOOLA_SESSION);
    }

    public static void setTaboolaSession(Context context, String taboolaSession) {
        PreferencesSynchKeeper.setStringPreference(context, TABOOLA_SESSION, taboolaSession);
    }

    public static Long getLastTaboolaSessionStartTime(Context context) {
        return PreferencesSynchKeeper.getLongPreference(context, TABOOLA_SESSION_START);
    }

    public static void setLastTaboolaSessionStartTime(Context context, long sessionStartTime) {
        PreferencesSynchKeeper.setLongPreference(context, TABOOLA_SESSION_START, sessionStartTime);
    }

    public static boolean getIsOneTrustOptedOut(Context context) {
        return PreferencesSynchKeeper.getBooleanPreference(context, ONETRUST_OPTED_OUT, false);
    }

    public static String getSectionEngagementProfile(Context context) {
        // Defaults to an empty string, whereas getSuggestedSectionChannels defaults to null, so
        // callers of that getter must check for null.
        return PreferencesSynchKeeper.getStringPreference(context, SECTION_ENGAGEMENT_PROFILE, "");
    }

    public static void setSectionEngagementProfile(Context context, String profile) {
        PreferencesSynchKeeper.setStringPreference(context, SECTION_ENGAGEMENT_PROFILE, profile);
    }

    public static String getSuggestedSectionChannels(Context context) {
        return PreferencesSynchKeeper.getStringPreference(context, SUGGESTED_SECTION_CHANNELS, null);
    }

    public static void setSuggestedSectionChannels(Context context, String channels) {
        PreferencesSynchKeeper.setStringPreference(context, SUGGESTED_SECTION_CHANNELS, channels);
    }

    public static void setCrosswordPurchaseTimeMillis(Context context, long purchaseTimeMillis) {
        PreferencesSynchKeeper.setLongPreference(context, ADJUST_CROSSWORD_SUBSCRIPTION_BEGIN, purchaseTimeMillis);
    }

    public static boolean getShortSessionEnabled(Context context) { return PreferencesSynchKeeper.getBooleanPreference(context, SHORT_SESSION, false); }

    public static boolean hasEverSaved(Context context) { return PreferencesSynchKeeper.getBooleanPreference(context, HAS_EVER_SAVED, false); }

    public static void setHasEverSaved(Context context) { PreferencesSynchKeeper.setBooleanPreference(context, HAS_EVER_SAVED, true); }

    public static boolean hasEverFollowedTopic(Context context) { return PreferencesSynchKeeper.getBooleanPreference(context, HAS_EVER_FOLLOWED, false); }

    public static void setHasEverFollowedTopic(Context context) { PreferencesSynchKeeper.setBooleanPreference(context, HAS_EVER_FOLLOWED, true); }

    public static int getVideoLoadTimeout(Context context) {
        // Falls back to 16000 until increaseVideoLoadTimeout has stored a value.
        return PreferencesSynchKeeper.getIntPreference(context, VIDEO_LOAD_TIMEOUT, 16000);
    }

    public static void increaseVideoLoadTimeout(Context context) {
        // Each call adds 8000 to the current value: starting from the default, 16000 becomes
        // 24000, then 32000, and after nine calls it reaches 88000.
        final int newTimeout = getVideoLoadTimeout(context) + 8000;
        // The sum is capped at 90000, so the tenth step (88000 + 8000 = 96000) stores 90000, and
        // every later call stores 90000 again.
        PreferencesSynchKeeper.setIntPreference(context, VIDEO_LOAD_TIMEOUT, (newTimeout > 90000) ? 90000 : newTimeout);
    }

    public static void setLocationPermissionRequested(Context context) {
        PreferencesSynchKeeper.setBooleanPreference(context, LOCATION_PERMISSION_REQUESTED, true);
    }

    public static boolean getLocationPermissionRequested(Context context) {
        return PreferencesSynchKeeper.getBooleanPreference(context, LOCATION_PERMISSION_REQUESTED, false);
    }

    public static Boolean getPrebidStagingEnabled(Context context) {
        return PreferencesSynchKeeper.getBooleanPreference(context, PREBID_STAGING);
    }

    public static void setPrebidStagingEnabled(Context context, Boolean enabled) {
        PreferencesSynchKeeper.setBooleanPreference(context, PREBID_STAGING, enabled);
    }

    public static void setAgeSignalDebugUserStatus(Context context, Integer status) {
        // Written as text so getAgeSignalDebugUserStatus can parse it with Integer.parseInt; only
        // the plain key is written, not the "flutter."-prefixed one.
        PreferencesSynchKeeper.setStringPreference(context, AGE_SIGNAL_DEBUG_USER_STATUS, String.valueOf(status));
    }

    public static boolean getAlertPref(Context context, String key, boolean defaultValue){
        // The caller's key is used exactly as given, with no prefix added, so it shares the key
        // space with the constants above.
        return PreferencesSynchKeeper.getBooleanPreference(context, key, defaultValue);
    }

    public static void setAlertPref(Context context, String key, boolean value){
        PreferencesSynchKeeper.setBooleanPreference(context,key,value);
    }

    public static boolean containsPref(Context context, String key){
        // Reports whether the key exists at all, so it can tell a stored false apart from a key
        // that was never written.
        return PreferencesSynchKeeper.sharedPreferencesContains(context, key);
    }

    public static void setReminderTime(Context context, int value){
        PreferencesSynchKeeper.setIntPreference(context, REMINDER_HOUR, value);
    }

    public static int getReminderTime(Context context){
        // Falls back to 9 when no reminder time has been stored.
        return PreferencesSynchKeeper.getIntPreference(context, REMINDER_HOUR, 9);
    }

    public static void setAirshipInProduction(Context context, boolean isInProduction) {
        PreferencesSynchKeeper.setBooleanPreference(context, AIRSHIP_IN_PRODUCTION, isInProduction);
    }

    public static boolean isAirshipInProduction(Context context) {
        // Checks the FLAG_DEBUGGABLE bit of the running application's info; only debuggable builds
        // consult the stored flag.
        boolean isDebuggable = ( 0 != ( context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) );
        if (isDebuggable) {
            // In debuggable builds the stored value decides, and it defaults to false until
            // setAirshipInProduction writes it.
            return PreferencesSynchKeeper.getBooleanPreference(context, AIRSHIP_IN_PRODUCTION, false);
        } else {
            // Non-debuggable builds return true no matter what setAirshipInProduction stored.
            return true;
        }
    }

    public static void resetAgeSignalPreference(Context context){
        // Writes AGE_SIGNAL_UNKNOWN under the plain key only, so a value under the
        // "flutter."-prefixed key still wins when the status is read.
        PreferencesSynchKeeper.setStringPreference(context, AGE_SIGNAL_DEBUG_USER_STATUS, AGE_SIGNAL_UNKNOWN);
    }

    public static boolean hasRequestedNotificationPermission(Context context) {
        return PreferencesSynchKeeper.getBooleanPreference(context, HAS_REQUESTED_NOTIFICATION_PERMISSION, false);
    }

    public static void setHasRequestedNotificationPermission(Context context, boolean requested) {
        PreferencesSynchKeeper.setBooleanPreference(context, HAS_REQUESTED_NOTIFICATION_PERMISSION, requested);
    }


    /**
     * The snapshot question ids voted on in the section, or null when none were ever stored.
     */
    public static Set<String> getVotedSnapshots(Context context, String section) {
        // Each section gets its own key, for example section "news" gives
        // "Preferences.VOTED_SNAPSHOTS_news".
        String key = VOTED_SNAPSHOTS + section;
        // The existence check is what separates a section never written, which returns null, from
        // one written with an empty set.
        if (!PreferencesSynchKeeper.sharedPreferencesContains(context, key)) return null;
        String joined = PreferencesSynchKeeper.getStringPreference(context, key, "");
        // An empty string is special-cased because "".split would return one empty element and
        // produce the set {""}; the result is a new mutable HashSet that keeps no order.
        return joined.isEmpty() ? new HashSet<>() : new HashSet<>(Arrays.asList(joined.split("\\|")));
    }

    public static void setVotedSnapshots(Context context, String section, Set<String> votedSnapshots) {
        // Ids are joined with "|" and split on "|" when read, so an id containing "|" would come
        // back as several ids; an empty set is stored as "" and reads back as an empty set.
        PreferencesSynchKeeper.setStringPreference(context, VOTED_SNAPSHOTS + section, android.text.TextUtils.join("|", votedSnapshots));
    }
}
