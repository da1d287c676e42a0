/*
 * Stores the app's settings, flags, counters and small lists as preference values. Each key gets
 * the "Preferences." prefix through the private helpers, so most public getters and setters are
 * one-line wrappers that name a key and a default. Lists are one string joined with "|". Followed
 * topics are a JSON array, and the live weather location is a Base64 string of a serialized
 * object. Each call reads or writes through PreferencesSynchKeeper directly; this class keeps no
 * copy of any value.
 */
package com.alravik.android.news.features.local_storage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.alravik.android.configuration.entities.FireflyConfig;
import com.alravik.android.content.news.FollowedTopic;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.weather.entities.Location;
import com.alravik.android.content.news.weather.entities.Weather;
import com.alravik.android.content.utils.prefs.PreferencesSynchKeeper;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.manage_publications.data.IPublicationRepository;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * The app's settings and counters, stored in the shared preference file of
 * {@link PreferencesSynchKeeper} under "Preferences.*" keys, next to those of the content module's
 * PreferencesManager that this class extends.
 */
public class PreferencesManager extends com.alravik.android.content.utils.prefs.PreferencesManager {

    /**
     * Lets code that cannot take injection fetch the publication repository from the singleton
     * component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface PreferencesManagerEntryPoint {
        IPublicationRepository getPublicationRepository();
    }

    /**
     * Each constant's name is the key, after the prefix, of a count of how often that user
     * education was acknowledged. Renaming a constant leaves its stored count unreachable.
     */
    public enum UserEdTag {
        TIMES_ARTICLE_LIST_USER_ED_ACKNOWLEDGED,
        TIMES_ARTICLES_USER_ED_ACKNOWLEDGED,
        TIMES_GALLERY_USER_ED_ACKNOWLEDGED,
        TIMES_WEATHER_USER_ED_ACKNOWLEDGED,
        TIMES_WEATHER_MAP_USER_ED_ACKNOWLEDGED,
        TIMES_WEATHER_LOC_MANAGEMENT_USER_ED_ACKNOWLEDGED,
        TIMES_WEAR_ED_ACKNOWLEDGED
    }

    /**
     * Prepended to every key the helpers read or write, so changing it leaves all values stored so
     * far unreachable.
     */
    public static final String PREFIX = "Preferences.";
    public static final String ON_VALUE = "On";
    /**
     * Cap for recent sections and recent searches; other lists pass 0 to addToList, which means no
     * cap.
     */
    private static final int MAX_RECENT = 5;
    /**
     * Items must not contain this character, or they come back split into several items.
     */
    private static final String SEP = "|";

    // Storage helpers.

    private static boolean bool(Context c, String key) {
        // A missing boolean reads as false; the few flags that default to true read
        // PreferencesSynchKeeper directly.
        return PreferencesSynchKeeper.getBooleanPreference(c, PREFIX + key, false);
    }

    private static void bool(Context c, String key, boolean value) {
        PreferencesSynchKeeper.setBooleanPreference(c, PREFIX + key, value);
    }

    private static int integer(Context c, String key, int def) {
        return PreferencesSynchKeeper.getIntPreference(c, PREFIX + key, def);
    }

    private static void putInt(Context c, String key, int value) {
        PreferencesSynchKeeper.setIntPreference(c, PREFIX + key, value);
    }

    /**
     * Reads, adds one, writes, and returns the new value. A missing key counts from 0, so the
     * first call stores and returns 1, and a stored 4 becomes 5.
     */
    private static int increment(Context c, String key) {
        int value = integer(c, key, 0) + 1;
        putInt(c, key, value);
        return value;
    }

    private static long number(Context c, String key, long def) {
        return PreferencesSynchKeeper.getLongPreference(c, PREFIX + key, def);
    }

    private static void putLong(Context c, String key, long value) {
        PreferencesSynchKeeper.setLongPreference(c, PREFIX + key, value);
    }

    private static String string(Context c, String key, String def) {
        return PreferencesSynchKeeper.getStringPreference(c, PREFIX + key, def);
    }

    private static void putString(Context c, String key, String value) {
        PreferencesSynchKeeper.setStringPreference(c, PREFIX + key, value);
    }

    private static List<String> list(Context c, String key) {
        String joined = string(c, key, null);
        // A null or empty stored string gives a new empty list. Otherwise the string is split on a
        // literal "|", escaped because split takes a regex: "a|b" becomes [a, b]. split drops
        // trailing empty items. The result is a mutable ArrayList that callers may change before
        // writing it back.
        return TextUtils.isEmpty(joined) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(joined.split("\\" + SEP)));
    }

    private static void list(Context c, String key, List<String> values) {
        // An empty list is written as an empty string, which list reads back as an empty list.
        putString(c, key, TextUtils.join(SEP, values));
    }

    /**
     * Moves value to the front: its first existing copy is removed, it is inserted at index 0, and
     * when max > 0 the oldest entries are dropped. With max 5, [a,b,c,d,e] plus c gives
     * [c,a,b,d,e], and plus f gives [f,a,b,c,d]. Returns the list as stored.
     */
    private static List<String> addToList(Context c, String key, String value, int max) {
        List<String> values = list(c, key);
        values.remove(value);
        values.add(0, value);
        while (max > 0 && values.size() > max) values.remove(values.size() - 1);
        list(c, key, values);
        return values;
    }

    // Appearance and general.

    public static boolean getNightModeEnabled(Context c) { return bool(c, "NIGHT_MODE"); }
    public static void setNightModeEnabled(Context c, boolean on) { bool(c, "NIGHT_MODE", on); }
    public static String getThemeString(Context c) { return string(c, "THEME", null); }
    public static void setThemeString(Context c, String theme) { putString(c, "THEME", theme); }
    public static String getOnValue() { return ON_VALUE; }
    public static String getUseDevCdnAppConfig(Context c) { return string(c, "USE_DEV_CDN_APP_CONFIG", null); }
    /**
     * Both environment tags default to the text "PRODUCTION" when unset.
     */
    public static String getAtomsConfigTag(Context c) { return string(c, "ATOMS_CONFIG_TAG", "PRODUCTION"); }
    public static void setAtomsConfigTag(Context c, String tag) { putString(c, "ATOMS_CONFIG_TAG", tag); }
    public static String getGupEnvironmentTag(Context c) { return string(c, "GUP_ENVIRONMENT_TAG", null); }
    public static String getApiEnvironmentTag(Context c) { return string(c, "API_ENVIRONMENT_TAG", "PRODUCTION"); }
    public static void setApiEnvironmentTag(Context c, String tag) { putString(c, "API_ENVIRONMENT_TAG", tag); }
    public static String getMparticleEnvironmentOverride(Context c) { return string(c, "MPARTICLE_ENVIRONMENT_OVERRIDE", null); }
    public static void setMParticleEnabled(Context c, boolean on) { bool(c, "MPARTICLE_ENABLED", on); }
    public static void setMparticleInProduction(Context c, boolean on) { bool(c, "MPARTICLE_IN_PRODUCTION", on); }
    public static boolean getLorvemexTestModeEnabled(Context c) { return bool(c, "LORVEMEX_TEST_MODE"); }
    public static boolean getContentDebugInfoEnabled(Context c) { return bool(c, "CONTENT_DEBUG_INFO"); }
    public static boolean getTestUserTraitEnabled(Context c) { return bool(c, "TEST_USER_TRAIT"); }
    public static boolean getForceUsePremiumLabel(Context c) { return bool(c, "FORCE_PREMIUM_LABEL"); }
    public static String getAudienceSegments(Context c) { return string(c, "AUDIENCE_SEGMENTS", ""); }
    /**
     * When unset, the default is the four-letter text "null", not a null reference.
     */
    public static String getAdjustCampaignId(Context c) { return string(c, "ADJUST_CAMPAIGN_ID", "null"); }
    public static void setAdobeClientId(Context c, String id) { putString(c, "ADOBE_CLIENT_ID", id); }
    public static void setFirebaseInstanceId(Context c, String id) { putString(c, "FIREBASE_INSTANCE_ID", id); }
    public static void setInstallReferrer(Context c, String referrer) { putString(c, "INSTALL_REFERRER", referrer); }
    public static void setStoreCampaign(Context c, String campaign) { putString(c, "STORE_CAMPAIGN", campaign); }
    public static boolean hasSentReferrerInfo(Context c) { return bool(c, "REFERRER_INFO_SENT"); }
    public static void referrerInfoSent(Context c, boolean sent) { bool(c, "REFERRER_INFO_SENT", sent); }
    public static int getCurrentAppCodeVersion(Context c) { return integer(c, "APP_CODE_VERSION", -1); }
    public static void setCurrentAppCodeVersion(Context c, int version) { putInt(c, "APP_CODE_VERSION", version); }
    /**
     * Stored as width, "x", height; 1080 by 2400 becomes "1080x2400".
     */
    public static void setScreenSize(Context c, int width, int height) { putString(c, "SCREEN_SIZE", width + "x" + height); }
    public static void setAllAlertTagConfigs(Context c, String json) { putString(c, "ALERT_TAG_CONFIGS", json); }
    /**
     * Checks the key exactly as given, without the prefix the helpers add.
     */
    public static boolean containsAlertPref(Context c, String key) { return PreferencesSynchKeeper.sharedPreferencesContains(c, key); }
    /**
     * Reads through the three-argument overload with false as the default.
     */
    public static boolean getAlertPref(Context c, String key) { return getAlertPref(c, key, false); }
    /**
     * One flag per permission, keyed by "PERMISSION_BLOCKED_" followed by the permission string.
     */
    public static boolean getPermissionBlocked(Context c, String permission) { return bool(c, "PERMISSION_BLOCKED_" + permission); }
    public static void setPermissionBlocked(Context c, String permission, boolean blocked) { bool(c, "PERMISSION_BLOCKED_" + permission, blocked); }

    // Launch counters, install date and activity.

    public static boolean hasEverStarted(Context c) {
        // The first call finds no flag, so it returns false and records both the start flag and
        // the install time. Later calls return true and write nothing.
        boolean started = bool(c, "HAS_EVER_STARTED");
        if (!started) {
            bool(c, "HAS_EVER_STARTED", true);
            putLong(c, "INSTALL_DATE", System.currentTimeMillis());
        }
        return started;
    }

    public static Calendar getInstallDate(Context c) {
        Calendar date = Calendar.getInstance();
        // Before hasEverStarted has run once, no install date is stored and the current time is
        // returned.
        date.setTimeInMillis(number(c, "INSTALL_DATE", System.currentTimeMillis()));
        return date;
    }

    /**
     * Reads the same key as getLaunchCounterAllTime, so both return one counter.
     */
    public static int getAppLaunchCount(Context c) { return integer(c, "LAUNCH_COUNTER_ALL_TIME", 0); }
    public static int getLaunchCounterAllTime(Context c) { return integer(c, "LAUNCH_COUNTER_ALL_TIME", 0); }
    public static void incrementLaunchCounterAllTime(Context c) { increment(c, "LAUNCH_COUNTER_ALL_TIME"); }
    public static int getLaunchCounterSinceUpgrade(Context c) { return integer(c, "LAUNCH_COUNTER_SINCE_UPGRADE", 0); }
    public static void incrementLaunchCounterSinceUpgrade(Context c) { increment(c, "LAUNCH_COUNTER_SINCE_UPGRADE"); }
    /**
     * The since-upgrade and since-ad-free counters go back to 0 only through these resets.
     */
    public static void resetLaunchCounterSinceUpgrade(Context c) { putInt(c, "LAUNCH_COUNTER_SINCE_UPGRADE", 0); }
    public static int getLaunchCounterSinceAdFreeMessage(Context c) { return integer(c, "LAUNCH_COUNTER_SINCE_AD_FREE", 0); }
    public static void incrementLaunchCounterSinceAdFreeMessage(Context c) { increment(c, "LAUNCH_COUNTER_SINCE_AD_FREE"); }
    public static void resetLaunchCountSinceAdFreeMessage(Context c) { putInt(c, "LAUNCH_COUNTER_SINCE_AD_FREE", 0); }
    public static int getForYouCounterAllTime(Context c) { return integer(c, "FOR_YOU_COUNTER", 0); }
    public static void incrementForYouCounterAllTime(Context c) { increment(c, "FOR_YOU_COUNTER"); }
    public static void saveLastActivityTimestamp(Context c) { putLong(c, "LAST_ACTIVITY", System.currentTimeMillis()); }
    /**
     * Returns a boxed Long that is 0 when no activity was ever saved.
     */
    public static Long getLastActivityTimestamp(Context c) { return number(c, "LAST_ACTIVITY", 0L); }
    /**
     * -1 means no session number has been stored.
     */
    public static int getRetargetSessionNumber(Context c) { return integer(c, "RETARGET_SESSION", -1); }
    public static void setRetargetSessionNumber(Context c, int session) { putInt(c, "RETARGET_SESSION", session); }
    public static int getSessionUserAcquiredPremium(Context c) { return integer(c, "SESSION_ACQUIRED_PREMIUM", -1); }
    public static void setSessionUserAcquiredPremium(Context c, int session) { putInt(c, "SESSION_ACQUIRED_PREMIUM", session); }
    /**
     * These timestamps read 0 until their setter first stores the current time.
     */
    public static long getMostRecentWinbackShownTime(Context c) { return number(c, "WINBACK_SHOWN", 0L); }
    public static void setMostRecentWinbackShownTime(Context c) { putLong(c, "WINBACK_SHOWN", System.currentTimeMillis()); }
    public static long getMostRecentTopicsVisitTime(Context c) { return number(c, "TOPICS_VISIT", 0L); }
    public static void setMostRecentTopicsVisitTime(Context c) { putLong(c, "TOPICS_VISIT", System.currentTimeMillis()); }

    // Onboarding, coach marks, modals and toasts.

    public static boolean getOnBoardingAcknowledged(Context c) { return bool(c, "ONBOARDING_ACKNOWLEDGED"); }
    public static void setOnBoardingAcknowledged(Context c, boolean on) { bool(c, "ONBOARDING_ACKNOWLEDGED", on); }
    public static boolean getOnBoardingWearAcknowledged(Context c) { return bool(c, "ONBOARDING_WEAR_ACKNOWLEDGED"); }
    public static boolean getOnBoardingLocationPermissionRequested(Context c) { return bool(c, "ONBOARDING_LOCATION_REQUESTED"); }
    public static void setOnBoardingLocationPermissionRequested(Context c, boolean on) { bool(c, "ONBOARDING_LOCATION_REQUESTED", on); }
    /**
     * The key is the enum constant's name, e.g. TIMES_GALLERY_USER_ED_ACKNOWLEDGED; an unset count
     * is 0.
     */
    public static int getTimesUserEdAcknowledged(Context c, UserEdTag tag) { return integer(c, tag.name(), 0); }
    public static void setTimesUserEdAcknowledged(Context c, UserEdTag tag, int times) { putInt(c, tag.name(), times); }
    public static boolean hasCoachMarkInHomeSeen(Context c) { return bool(c, "COACHMARK_HOME"); }
    public static void setCoachMarkHomeSeen(Context c, boolean seen) { bool(c, "COACHMARK_HOME", seen); }
    public static boolean hasCoachMarkManageSeen(Context c) { return bool(c, "COACHMARK_MANAGE"); }
    public static void setCoachMarkManageSeen(Context c, boolean seen) { bool(c, "COACHMARK_MANAGE", seen); }
    public static boolean hasCoachMarkInArticleSeen(Context c) { return bool(c, "COACHMARK_ARTICLE"); }
    public static void setCoachmarkArticleSeen(Context c, boolean seen) { bool(c, "COACHMARK_ARTICLE", seen); }
    public static boolean hasCaughtUpModalBeenSeen(Context c) { return bool(c, "CAUGHT_UP_MODAL"); }
    public static void setCaughtUpModalSeen(Context c, boolean seen) { bool(c, "CAUGHT_UP_MODAL", seen); }
    public static boolean hasCaughtUpFrontCardSeen(Context c) { return bool(c, "CAUGHT_UP_FRONT_CARD"); }
    public static void setCaughtUpUserEdFrontCardSeen(Context c, boolean seen) { bool(c, "CAUGHT_UP_FRONT_CARD", seen); }
    public static long getCaughtUpFrozenTime(Context c) { return number(c, "CAUGHT_UP_FROZEN_TIME", 0L); }
    /**
     * Stores the moment of the call; the stored moment is read back through getCaughtUpFrozenTime.
     */
    public static void setCaughtUpFrozenTime(Context c) { putLong(c, "CAUGHT_UP_FROZEN_TIME", System.currentTimeMillis()); }
    /**
     * A stored "|"-joined list, returned as a new mutable list on each call.
     */
    public static List<String> getCaughtUpFrozenAssetIds(Context c) { return list(c, "CAUGHT_UP_FROZEN_IDS"); }
    public static boolean hasNotificationsModalBeenSeen(Context c) { return bool(c, "NOTIFICATIONS_MODAL"); }
    public static void setNotificationsModalSeen(Context c, boolean seen) { bool(c, "NOTIFICATIONS_MODAL", seen); }
    public static boolean hasAdFreeModalBeenSeen(Context c) { return bool(c, "AD_FREE_MODAL_SEEN"); }
    public static void setAdFreeModalSeen(Context c, boolean seen) { bool(c, "AD_FREE_MODAL_SEEN", seen); }
    public static boolean shouldDisplayAdFreeModal(Context c) { return bool(c, "AD_FREE_MODAL_DISPLAY"); }
    public static void setAdFreeModalToDisplay(Context c, boolean on) { bool(c, "AD_FREE_MODAL_DISPLAY", on); }
    public static boolean shouldDisplayAdFreeToast(Context c) { return bool(c, "AD_FREE_TOAST_DISPLAY"); }
    public static void setAdFreeToastToDisplay(Context c, boolean on) { bool(c, "AD_FREE_TOAST_DISPLAY", on); }
    public static boolean isPrimaryAdFreeToastComplete(Context c) { return bool(c, "PRIMARY_AD_FREE_TOAST_COMPLETE"); }
    public static void setPrimaryAdFreeToastComplete(Context c, boolean on) { bool(c, "PRIMARY_AD_FREE_TOAST_COMPLETE", on); }
    public static int getPrimaryAdFreeToastCount(Context c) { return integer(c, "PRIMARY_AD_FREE_TOAST_COUNT", 0); }
    public static void incrementPrimaryAdFreeToastCount(Context c) { increment(c, "PRIMARY_AD_FREE_TOAST_COUNT"); }
    public static int getSecondaryAdFreeToastCount(Context c) { return integer(c, "SECONDARY_AD_FREE_TOAST_COUNT", 0); }
    public static void incrementSecondaryAdFreeToastCount(Context c) { increment(c, "SECONDARY_AD_FREE_TOAST_COUNT"); }
    public static int getPrimaryAdFreeToastDismissalCount(Context c) { return integer(c, "PRIMARY_AD_FREE_TOAST_DISMISSALS", 0); }
    public static void incrementPrimaryAdFreeToastDismissals(Context c) { increment(c, "PRIMARY_AD_FREE_TOAST_DISMISSALS"); }
    public static int getSecondaryAdFreeToastDismissalCount(Context c) { return integer(c, "SECONDARY_AD_FREE_TOAST_DISMISSALS", 0); }
    public static void incrementSecondaryAdFreeToastDismissals(Context c) { increment(c, "SECONDARY_AD_FREE_TOAST_DISMISSALS"); }

    /**
     * Clears both show counts and leaves the dismissal counts as they are;
     * clearAdFreeToastDismissals does the reverse.
     */
    public static void clearAdFreeToastCount(Context c) {
        putInt(c, "PRIMARY_AD_FREE_TOAST_COUNT", 0);
        putInt(c, "SECONDARY_AD_FREE_TOAST_COUNT", 0);
    }

    public static void clearAdFreeToastDismissals(Context c) {
        putInt(c, "PRIMARY_AD_FREE_TOAST_DISMISSALS", 0);
        putInt(c, "SECONDARY_AD_FREE_TOAST_DISMISSALS", 0);
    }

    public static boolean hasLocalTrialModalBeenSeen(Context c) { return bool(c, "LOCAL_TRIAL_MODAL_SEEN"); }
    public static void setLocalTrialModalSeen(Context c, boolean seen) { bool(c, "LOCAL_TRIAL_MODAL_SEEN", seen); }
    public static boolean hasLocalTrialModalBeenReTargeted(Context c) { return bool(c, "LOCAL_TRIAL_MODAL_RETARGETED"); }
    public static void setLocalTrialModalRetargeted(Context c, boolean seen) { bool(c, "LOCAL_TRIAL_MODAL_RETARGETED", seen); }
    public static void setUsatTrialModalRetargeted(Context c, boolean seen) { bool(c, "USAT_TRIAL_MODAL_RETARGETED", seen); }
    public static boolean hasSeenFrontToastThisSession(Context c) { return bool(c, "FRONT_TOAST_SEEN"); }
    /**
     * Can only set the flag to true; nothing in this class turns it off again.
     */
    public static void setFrontToastSeen(Context c) { bool(c, "FRONT_TOAST_SEEN", true); }
    public static int getSnackbarDismissmalCount(Context c) { return integer(c, "SNACKBAR_DISMISSALS", 0); }
    public static void setSnackbarDismissalCount(Context c, int count) { putInt(c, "SNACKBAR_DISMISSALS", count); }
    public static boolean getStickyPaywallMessageDismissed(Context c) { return bool(c, "STICKY_PAYWALL_DISMISSED"); }
    public static void setStickyPaywallMessageDismissed(Context c, boolean on) { bool(c, "STICKY_PAYWALL_DISMISSED", on); }
    public static boolean getEEditionTutorialShown(Context c) { return bool(c, "EEDITION_TUTORIAL"); }
    public static void setEEditionTutorialShown(Context c, boolean on) { bool(c, "EEDITION_TUTORIAL", on); }
    public static boolean getRegisteredUserHasSeenHearThisStory(Context c) { return bool(c, "HEAR_STORY_REGISTERED"); }
    public static void setRegisteredUserHasSeenHearThisStory(Context c, boolean on) { bool(c, "HEAR_STORY_REGISTERED", on); }
    public static boolean getUnregisteredUserHasSeenHearThisStory(Context c) { return bool(c, "HEAR_STORY_UNREGISTERED"); }
    public static void setUnregisteredUserHasSeenHearThisStory(Context c, boolean on) { bool(c, "HEAR_STORY_UNREGISTERED", on); }

    // Feedback and rating.

    public static boolean hasRatedOrLeftFeedback(Context c) { return bool(c, "RATED_OR_FEEDBACK"); }
    public static void rateOrLeaveFeedback(Context c, boolean done) { bool(c, "RATED_OR_FEEDBACK", done); }
    public static void setAppRatingSelection(Context c, String selection) { putString(c, "APP_RATING_SELECTION", selection); }
    public static boolean getCompletedFeedback(Context c) { return bool(c, "COMPLETED_FEEDBACK"); }
    public static void setCompletedFeedback(Context c, boolean on) { bool(c, "COMPLETED_FEEDBACK", on); }
    /**
     * Both offsets start at 0, go up by one per increment, and drop to 0 only when reset.
     */
    public static int getFeedbackContentOffset(Context c) { return integer(c, "FEEDBACK_CONTENT_OFFSET", 0); }
    public static void incrementFeedbackContentOffset(Context c) { increment(c, "FEEDBACK_CONTENT_OFFSET"); }
    public static void resetFeedbackContentOffset(Context c) { putInt(c, "FEEDBACK_CONTENT_OFFSET", 0); }
    public static int getFeedbackRatingOffset(Context c) { return integer(c, "FEEDBACK_RATING_OFFSET", 0); }
    public static void incrementFeedbackRatingOffset(Context c) { increment(c, "FEEDBACK_RATING_OFFSET"); }
    public static void resetFeedbackRatingOffset(Context c) { putInt(c, "FEEDBACK_RATING_OFFSET", 0); }

    // Paywall meter.

    public static int getUsedMeteredContentViews(Context c) { return integer(c, "USED_METERED_CONTENT_VIEWS", 0); }
    /**
     * Ids of metered content already counted, in the order they were first viewed.
     */
    public static List<String> getViewedMeteredContentIds(Context c) { return list(c, "VIEWED_METERED_IDS"); }

    public static int getMaxMeteredContentViews(Context c, boolean signedIn) {
        FireflyConfig config = ApplicationConfiguration.getAppConfig(c).getFireFlyConfig();
        // The signedIn argument does not change the result: the limit is the app config's
        // registration metered view count, or 0 when the config has no such block.
        return config == null ? 0 : config.getRegistrationMeteredContentViewCount();
    }

    public static int getRemainingMeteredContentViews(Context c, boolean signedIn) {
        // Clamped at zero: a limit of 10 with 12 used gives 0, and with 7 used gives 3.
        return Math.max(0, getMaxMeteredContentViews(c, signedIn) - getUsedMeteredContentViews(c));
    }

    public static void registerMeteredContentView(Context c, Content content) {
        List<String> viewed = getViewedMeteredContentIds(c);
        // A null content or an id already counted changes nothing, so reopening a story costs no
        // second view.
        if (content == null || viewed.contains(content.getId())) return;
        viewed.add(content.getId());
        list(c, "VIEWED_METERED_IDS", viewed);
        // The used count is set to the list's size rather than incremented, so after this call it
        // equals the number of stored ids; e.g. a third new id stores 3.
        putInt(c, "USED_METERED_CONTENT_VIEWS", viewed.size());
    }

    public static Calendar getPaywallMeterResetDate(Context c) {
        long millis = number(c, "PAYWALL_METER_RESET", -1L);
        // Null when no reset date was ever stored, which the -1 default marks.
        if (millis < 0) return null;
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(millis);
        return date;
    }

    /**
     * Empties the viewed ids and the count, then stores the next reset as day 1 of the following
     * month at the current time of day.
     */
    public static void resetMonthlyPaywallMeter(Context c) {
        list(c, "VIEWED_METERED_IDS", new ArrayList<>());
        putInt(c, "USED_METERED_CONTENT_VIEWS", 0);
        Calendar next = Calendar.getInstance();
        // The month is added before the day is set to 1. Adding a month to a 31st clamps to the
        // next month's last day, and setting day 1 then still lands in that month.
        next.add(Calendar.MONTH, 1);
        next.set(Calendar.DAY_OF_MONTH, 1);
        putLong(c, "PAYWALL_METER_RESET", next.getTimeInMillis());
    }

    public static List<String> getViewedPremiumContentIds(Context c) { return list(c, "VIEWED_PREMIUM_IDS"); }
    /**
     * Max 0 means no cap: the list keeps every id, most recent first, and a repeated id only moves
     * to the front.
     */
    public static void addViewedPremiumContentId(Context c, String id) { addToList(c, "VIEWED_PREMIUM_IDS", id, 0); }
    /**
     * Returns the updated list, newest id first.
     */
    public static List<String> addViewedVideoContentId(Context c, String id) { return addToList(c, "VIEWED_VIDEO_IDS", id, 0); }
    public static void clearViewedVideoContentIds(Context c) { list(c, "VIEWED_VIDEO_IDS", new ArrayList<>()); }
    public static boolean getAdFreeUserSubscription(Context c) { return bool(c, "AD_FREE_USER_SUBSCRIPTION"); }

    // Topics.

    public static List<FollowedTopic> getFollowedTopicsList(Context c) {
        List<FollowedTopic> topics = new ArrayList<>();
        try {
            // A missing key reads as "[]". Each entry needs an "id", since getString throws
            // without one; a missing name reads as an empty string and a missing status as 0.
            // Parsing stops at the first bad entry, and the topics read before it are still
            // returned.
            JSONArray array = new JSONArray(string(c, "FOLLOWED_TOPICS", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                topics.add(new FollowedTopic(o.getString("id"), o.optString("name"), o.optInt("status")));
            }
        } catch (JSONException ignored) {
            // An unreadable list counts as no topics followed.
        }
        return topics;
    }

    private static void setFollowedTopics(Context c, List<FollowedTopic> topics) {
        // The read side above expects a JSON array of objects with id, name and status, so the
        // serializer must write that shape.
        putString(c, "FOLLOWED_TOPICS", FollowedTopic.serializeFollowedTopicList(topics));
    }

    private static int indexOfTopic(List<FollowedTopic> topics, String id) {
        // Linear search by exact id; -1 when no topic has it.
        for (int i = 0; i < topics.size(); i++) if (topics.get(i).getId().equals(id)) return i;
        return -1;
    }

    public static void addFollowedTopic(Context c, String id, String name, int status) {
        // Puts a new topic first in the list.
        addFollowedTopic(c, id, name, status, 0);
    }

    public static void addFollowedTopic(Context c, String id, String name, int status, int index) {
        List<FollowedTopic> topics = getFollowedTopicsList(c);
        // A topic already followed is left as it is: its name and status are not updated, and the
        // ever-followed flag is not set again.
        if (indexOfTopic(topics, id) >= 0) return;
        // The index is clamped into 0..size. With 3 topics, 10 appends at position 3 and -2
        // inserts at 0.
        topics.add(Math.max(0, Math.min(index, topics.size())), new FollowedTopic(id, name, status));
        setFollowedTopics(c, topics);
        // Marks that the reader has followed a topic at least once.
        setHasEverFollowedTopic(c);
    }

    /** Returns the index the topic had, or -1 when it was not followed. */
    public static int removeFollowedTopic(Context c, String id) {
        List<FollowedTopic> topics = getFollowedTopicsList(c);
        int index = indexOfTopic(topics, id);
        if (index >= 0) {
            topics.remove(index);
            setFollowedTopics(c, topics);
        }
        return index;
    }

    public static void editFollowedTopicStatus(Context c, String id, int status) {
        List<FollowedTopic> topics = getFollowedTopicsList(c);
        int index = indexOfTopic(topics, id);
        // Unknown ids are ignored.
        if (index < 0) return;
        FollowedTopic old = topics.get(index);
        // The entry is replaced by a new topic with the old id and name and the new status,
        // keeping its place in the list.
        topics.set(index, new FollowedTopic(old.getId(), old.getName(), status));
        setFollowedTopics(c, topics);
    }

    public static List<String> getPromptedTopicIds(Context c) { return list(c, "PROMPTED_TOPIC_IDS"); }
    /**
     * Newest prompted id first, uncapped; a repeated id moves to the front.
     */
    public static void setPromptedTopicId(Context c, String id) { addToList(c, "PROMPTED_TOPIC_IDS", id, 0); }
    public static String getCurrentTopicNotification(Context c) { return string(c, "CURRENT_TOPIC_NOTIFICATION", ""); }
    public static void setCurrentTopicNotification(Context c, String value) { putString(c, "CURRENT_TOPIC_NOTIFICATION", value); }
    public static boolean getUpdateSuggestedTopicsModule(Context c) { return bool(c, "UPDATE_SUGGESTED_TOPICS"); }
    public static void setUpdateSuggestedTopicsModule(Context c, boolean on) { bool(c, "UPDATE_SUGGESTED_TOPICS", on); }

    // Sections, home and publications.

    public static List<String> getSelectedSections(Context c) { return list(c, "SELECTED_SECTIONS"); }

    public static void setSelectedSections(Context c, String section) {
        List<String> sections = getSelectedSections(c);
        // A section already present is not added twice, though the list is still written back.
        if (!sections.contains(section)) sections.add(section);
        list(c, "SELECTED_SECTIONS", sections);
    }

    public static void removeSelectedSections(Context c, String section) {
        List<String> sections = getSelectedSections(c);
        // Removes only the first matching entry.
        sections.remove(section);
        list(c, "SELECTED_SECTIONS", sections);
    }

    public static String getSelectedYourSection(Context c) { return string(c, "SELECTED_YOUR_SECTION", ""); }
    /**
     * The your-sections tab listener stores the picked module's display name here; the getter
     * defaults to an empty string.
     */
    public static void setSelectedYourSection(Context c, String section) { putString(c, "SELECTED_YOUR_SECTION", section); }
    public static boolean getYourSectionPromoClosed(Context c) { return bool(c, "YOUR_SECTION_PROMO_CLOSED"); }
    public static void setYourSectionPromoClosed(Context c, boolean closed) { bool(c, "YOUR_SECTION_PROMO_CLOSED", closed); }
    public static boolean getLocalPromoModuleClosed(Context c) { return bool(c, "LOCAL_PROMO_CLOSED"); }
    public static boolean getSectionCollapsibleState(Context c, String key) { return bool(c, "COLLAPSED_" + key); }
    public static void setSectionCollapsibleState(Context c, String key, boolean collapsed) { bool(c, "COLLAPSED_" + key, collapsed); }
    public static boolean hasSectionDisplayNamesMigrated(Context c) { return bool(c, "SECTION_NAMES_MIGRATED"); }
    public static void setSectionDisplayNamesMigrated(Context c) { bool(c, "SECTION_NAMES_MIGRATED", true); }
    public static List<String> getRecentSections(Context c) { return list(c, "RECENT_SECTIONS"); }
    /**
     * Recent sections, newest first, at most MAX_RECENT of them; a repeated section moves to the
     * front.
     */
    public static void setMostRecentSection(Context c, String section) { addToList(c, "RECENT_SECTIONS", section, MAX_RECENT); }
    public static String getDefaultHomeSelection(Context c) { return string(c, "DEFAULT_HOME", ""); }
    public static void setDefaultHomeSelection(Context c, String home) { putString(c, "DEFAULT_HOME", home); }
    public static List<String> getSelectedPublicationsList(Context c) { return list(c, "SELECTED_PUBLICATIONS"); }
    public static void setSelectedPublicationsList(Context c, List<String> publications) { list(c, "SELECTED_PUBLICATIONS", publications); }
    /**
     * -1 means no publication id has been chosen.
     */
    public static int getPublicationSelectedId(Context c) { return integer(c, "PUBLICATION_ID", -1); }
    public static void setPublicationsSelectedId(Context c, int id) { putInt(c, "PUBLICATION_ID", id); }
    public static boolean getPublicationsReselecting(Context c) { return bool(c, "PUBLICATIONS_RESELECTING"); }
    public static void setPublicationsReselecting(Context c, boolean reselecting) { bool(c, "PUBLICATIONS_RESELECTING", reselecting); }
    public static String getPublicationSelectedAppId(Context c) { return string(c, "PUBLICATION_APP_ID", ""); }
    public static void setPublicationsSelectedAppId(Context c, String id) { putString(c, "PUBLICATION_APP_ID", id); }
    /**
     * These three read PreferencesSynchKeeper directly with a true default, so each personalize
     * option is on until turned off.
     */
    public static boolean getPersonalizePhoto(Context c) { return PreferencesSynchKeeper.getBooleanPreference(c, PREFIX + "PERSONALIZE_PHOTO", true); }
    public static boolean getPersonalizeText(Context c) { return PreferencesSynchKeeper.getBooleanPreference(c, PREFIX + "PERSONALIZE_TEXT", true); }
    public static boolean getPersonalizeVideo(Context c) { return PreferencesSynchKeeper.getBooleanPreference(c, PREFIX + "PERSONALIZE_VIDEO", true); }
    public static boolean getOfflineReadingOnLaunch(Context c) { return bool(c, "OFFLINE_READING_ON_LAUNCH"); }

    // Search, weather, scores, snapshots, crosswords, newsletters.

    public static List<String> getRecentSearchesList(Context c) { return list(c, "RECENT_SEARCHES"); }

    public static void setRecentSearch(Context c, String query) {
        // Null or empty queries are not stored; a repeated query moves to the front and at most
        // MAX_RECENT are kept.
        if (!TextUtils.isEmpty(query)) addToList(c, "RECENT_SEARCHES", query, MAX_RECENT);
    }

    public static void clearRecentSearchPreference(Context c) { list(c, "RECENT_SEARCHES", new ArrayList<>()); }
    /**
     * Checks the prefixed key, so it tells an unset location apart from a stored position 0, which
     * the getter cannot.
     */
    public static boolean containsSelectedWeatherLocation(Context c) { return PreferencesSynchKeeper.sharedPreferencesContains(c, PREFIX + "SELECTED_WEATHER_LOCATION"); }
    public static int getSelectedWeatherLocation(Context c) { return integer(c, "SELECTED_WEATHER_LOCATION", 0); }
    public static void setSelectedWeatherLocation(Context c, int position) { putInt(c, "SELECTED_WEATHER_LOCATION", position); }
    public static Weather.TempPreference getTempPreference(Context c) {
        // Defaults to Fahrenheit. valueOf throws IllegalArgumentException if the stored text
        // matches no constant.
        return Weather.TempPreference.valueOf(string(c, "TEMP_PREFERENCE", Weather.TempPreference.FAHRENHEIT.name()));
    }

    /** The location found for the device's own position, stored serialized; null when none is. */
    public static Location getLastLiveWeatherLocation(Context c) {
        String encoded = string(c, "LAST_LIVE_WEATHER_LOCATION", null);
        if (TextUtils.isEmpty(encoded)) return null;
        // Decodes Base64, then reads the object with Java serialization; any decode, read or cast
        // failure gives null.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)))) {
            return (Location) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException | IllegalArgumentException e) {
            return null;
        }
    }

    public static void setLastLiveWeatherLocation(Context c, Location location) {
        if (location == null) {
            // A null location stores null under the key, which the getter reads as no location.
            putString(c, "LAST_LIVE_WEATHER_LOCATION", null);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(location);
        } catch (IOException e) {
            // If serialization fails, nothing is written and the earlier value stays.
            return;
        }
        putString(c, "LAST_LIVE_WEATHER_LOCATION", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
    }

    public static String getScoreLeagueCurrentlySelected(Context c) { return string(c, "SCORE_LEAGUE", null); }
    public static void setScoreLeagueCurrentlySelected(Context c, String league) { putString(c, "SCORE_LEAGUE", league); }
    public static String getScoreConferenceCurrentlySelected(Context c) { return string(c, "SCORE_CONFERENCE", null); }
    public static void setScoreConferenceCurrentlySelected(Context c, String conference) { putString(c, "SCORE_CONFERENCE", conference); }
    public static String getScoreFrontModuleLeagueCurrentlySelected(Context c) { return string(c, "SCORE_FRONT_LEAGUE", null); }
    public static void setScoreFrontModuleLeagueCurrentlySelected(Context c, String league) { putString(c, "SCORE_FRONT_LEAGUE", league); }
    /**
     * Each section has its own "|"-joined list of ids, returned as a HashSet, so order and
     * duplicates are lost.
     */
    public static Set<String> getVotedSnapshots(Context c, String section) { return new HashSet<>(list(c, "VOTED_SNAPSHOTS_" + section)); }
    /**
     * A set has no fixed order, so the stored order follows the set's iteration.
     */
    public static void setVotedSnapshots(Context c, String section, Set<String> voted) { list(c, "VOTED_SNAPSHOTS_" + section, new ArrayList<>(voted)); }
    public static void setRecentCrosswordPuzzle(Context c, String title) { putString(c, "RECENT_CROSSWORD", title); }
    public static boolean getShowMistakesEnabled(Context c) { return bool(c, "SHOW_MISTAKES"); }
    public static boolean getSkipEnabled(Context c) { return bool(c, "SKIP_SQUARES"); }
    public static boolean getJumpToNextEnabled(Context c) { return bool(c, "JUMP_TO_NEXT"); }
    /**
     * Subscriptions are stored as one string exactly as given and default to an empty string.
     */
    public static String getNewsLetterSubscriptions(Context c) { return string(c, "NEWSLETTER_SUBSCRIPTIONS", ""); }
    public static void setNewsLetterSubscriptions(Context c, String subscriptions) { putString(c, "NEWSLETTER_SUBSCRIPTIONS", subscriptions); }
    public static String getNewsletterEmail(Context c) { return string(c, "NEWSLETTER_EMAIL", null); }
    public static void setNewsletterEmail(Context c, String email) { putString(c, "NEWSLETTER_EMAIL", email); }
    /**
     * The sign-up state is an int that defaults to 0 when none is stored.
     */
    public static int getNewsLetterSignUpState(Context c) { return integer(c, "NEWSLETTER_SIGN_UP_STATE", 0); }
    public static void setNewsLetterSignUpState(Context c, int state) { putInt(c, "NEWSLETTER_SIGN_UP_STATE", state); }
    public static int getUserClosedNewsletterModuleCounter(Context c) { return integer(c, "NEWSLETTER_MODULE_CLOSED", 0); }
    public static void incrementUserClosedNewsletterModuleCounter(Context c) { increment(c, "NEWSLETTER_MODULE_CLOSED"); }

    // Alert quiet time, the push prompts and the wearable headlines notification.

    public static boolean getQuietTimePref(Context c) { return bool(c, "QUIET_TIME"); }
    public static void setQuietTimePref(Context c, boolean on) { bool(c, "QUIET_TIME", on); }
    /**
     * When unset, the default is worked out on each call as today at 22:00, so the time it returns
     * moves with the current date; the end defaults to today at 07:00.
     */
    public static long getQuietTimeFromPref(Context c) { return number(c, "QUIET_TIME_FROM", todayAt(22)); }
    public static void setQuietTimeFromPref(Context c, long millis) { putLong(c, "QUIET_TIME_FROM", millis); }
    public static long getQuietTimeToPref(Context c) { return number(c, "QUIET_TIME_TO", todayAt(7)); }
    public static void setQuietTimeToPref(Context c, long millis) { putLong(c, "QUIET_TIME_TO", millis); }
    public static boolean hasShownPushNotificationDialog(Context c) { return bool(c, "PUSH_NOTIFICATION_DIALOG_SHOWN"); }
    public static boolean hasShownPushCustomizationDialog(Context c) { return bool(c, "PUSH_CUSTOMIZATION_DIALOG_SHOWN"); }
    public static void setHasShownPushNotificationDialog(Context c, boolean shown) { bool(c, "PUSH_NOTIFICATION_DIALOG_SHOWN", shown); }
    public static void setHasShownPushCustomizationDialog(Context c, boolean shown) { bool(c, "PUSH_CUSTOMIZATION_DIALOG_SHOWN", shown); }
    public static boolean getWearNotificationActivePref(Context c) { return bool(c, "WEAR_NOTIFICATION_ACTIVE"); }
    public static void setWearNotificationActivePref(Context c, boolean on) { bool(c, "WEAR_NOTIFICATION_ACTIVE", on); }
    /**
     * Boxes the same flag getWearNotificationActivePref reads.
     */
    public static Boolean getWearableNotificationActive(Context c) { return getWearNotificationActivePref(c); }
    /**
     * Both pairs read one key: the Pref getter defaults to today at 09:00, and the Time getter
     * defaults to whatever the caller passes.
     */
    public static long getWearNotificationMorningPref(Context c) { return number(c, "WEAR_NOTIFICATION_MORNING", todayAt(9)); }
    public static void setWearNotificationMorningPref(Context c, long millis) { putLong(c, "WEAR_NOTIFICATION_MORNING", millis); }
    public static long getWearableNotificationMorningTime(Context c, long defaultTime) { return number(c, "WEAR_NOTIFICATION_MORNING", defaultTime); }
    /**
     * The evening default is today at 18:00.
     */
    public static long getWearNotificationEveningPref(Context c) { return number(c, "WEAR_NOTIFICATION_EVENING", todayAt(18)); }
    public static void setWearNotificationEveningPref(Context c, long millis) { putLong(c, "WEAR_NOTIFICATION_EVENING", millis); }
    public static long getWearableNotificationEveningTime(Context c, long defaultTime) { return number(c, "WEAR_NOTIFICATION_EVENING", defaultTime); }

    /**
     * Today's date in the device's time zone with the hour set and minutes, seconds and
     * milliseconds cleared; hour 7 gives today at 07:00:00.000.
     */
    private static long todayAt(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    // Gravity creative downloads and frequency cap.

    public static void setGravityLastConfigCheck(Context c) { putLong(c, "GRAVITY_LAST_CONFIG_CHECK", System.currentTimeMillis()); }
    public static void setGravityCacheIds(Context c, List<String> cacheIds) { list(c, "GRAVITY_CACHE_IDS", cacheIds); }
    public static long getGravityLastConfigCheck(Context c) { return number(c, "GRAVITY_LAST_CONFIG_CHECK", 0L); }
    public static List<String> getGravityCacheIds(Context c) { return list(c, "GRAVITY_CACHE_IDS"); }
    /**
     * Each cache id has its own keys: the prefix, a field name and the id. Unset values read as
     * percent 0, start and end time -1, size 0 and status null.
     */
    public static int getGravityDownloadPercent(Context c, String cacheId) { return integer(c, "GRAVITY_PERCENT_" + cacheId, 0); }
    public static long getGravityDownloadStartTime(Context c, String cacheId) { return number(c, "GRAVITY_START_" + cacheId, -1L); }
    public static long getGravityDownloadEndTime(Context c, String cacheId) { return number(c, "GRAVITY_END_" + cacheId, -1L); }
    public static long getGravityDownloadSize(Context c, String cacheId) { return number(c, "GRAVITY_SIZE_" + cacheId, 0L); }
    public static void setGravityDownloadSize(Context c, String cacheId, long size) { putLong(c, "GRAVITY_SIZE_" + cacheId, size); }
    public static String getGravityDownloadStatus(Context c, String cacheId) { return string(c, "GRAVITY_STATUS_" + cacheId, null); }
    public static void setGravityDownloadStatus(Context c, String cacheId, String status) { putString(c, "GRAVITY_STATUS_" + cacheId, status); }
    public static void setGravityDownloadStartTime(Context c, String cacheId) { putLong(c, "GRAVITY_START_" + cacheId, System.currentTimeMillis()); }
    public static void setGravityDownloadEndTime(Context c, String cacheId) { putLong(c, "GRAVITY_END_" + cacheId, System.currentTimeMillis()); }
    /**
     * The download id is written here only; no getter for it is kept in this class.
     */
    public static void setGravityDownloadId(Context c, String cacheId, long downloadId) { putLong(c, "GRAVITY_DOWNLOAD_" + cacheId, downloadId); }
    public static void setGravityDownloadPercent(Context c, String cacheId, int percent) { putInt(c, "GRAVITY_PERCENT_" + cacheId, percent); }
    /**
     * The cap defaults to 1, and the expiration defaults to 1440 minutes, which is 24 hours.
     */
    public static int getGravityFrequencyCap(Context c) { return integer(c, "GRAVITY_CAP", 1); }
    public static void setGravityFrequencyCap(Context c, int cap) { putInt(c, "GRAVITY_CAP", cap); }
    public static String getGravityFrequencyCapCacheId(Context c) { return string(c, "GRAVITY_CAP_CACHE_ID", null); }
    public static void setGravityFrequencyCapCacheId(Context c, String cacheId) { putString(c, "GRAVITY_CAP_CACHE_ID", cacheId); }
    public static int getGravityFrequencyCapCounter(Context c) { return integer(c, "GRAVITY_CAP_COUNTER", 0); }
    public static void setGravityFrequencyCapCounter(Context c, int counter) { putInt(c, "GRAVITY_CAP_COUNTER", counter); }
    public static int getGravityFrequencyCapExpiration(Context c) { return integer(c, "GRAVITY_CAP_EXPIRATION", 1440); }
    public static void setGravityFrequencyCapExpiration(Context c, int minutes) { putInt(c, "GRAVITY_CAP_EXPIRATION", minutes); }
    /**
     * -1 when no expiration moment has been stored.
     */
    public static long getGravityFrequencyCapExpirationTimestamp(Context c) { return number(c, "GRAVITY_CAP_EXPIRATION_TIME", -1L); }
    public static void setGravityFrequencyCapExpirationTimestamp(Context c, long millis) { putLong(c, "GRAVITY_CAP_EXPIRATION_TIME", millis); }
}
