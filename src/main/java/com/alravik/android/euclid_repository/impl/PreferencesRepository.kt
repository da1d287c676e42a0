/*
 * Implements IPreferencesRepository on a PreferencesSynchKeeper with one key per setting. Most
 * members go through the private helpers, which join PREFIX to the key. The exceptions use their
 * keys as given: the flutter.-prefixed ad server lookup, the metered-view count, the alert keys
 * and the two location keys. JSON-backed values such as weather locations and followed topics are
 * parsed on every read. An unreadable value then reads as null or empty.
 */
package com.alravik.android.euclid_repository.impl

import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.weather.entities.Location
import com.alravik.android.content.news.weather.entities.Weather
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.local_storage.PreferencesSynchKeeper
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The app's preferences, kept by [keeper] in the shared preference file under "Preferences.*"
 * keys: the same keys the static PreferencesManager classes read and write, so both see one value.
 * Lists are stored as one string joined with "|".
 */
class PreferencesRepository(
    private val keeper: PreferencesSynchKeeper
) : IPreferencesRepository {

    // Storage helpers.

    private fun flag(key: String, default: Boolean = false) = keeper.getBooleanPreference(PREFIX + key, default)

    private fun bool(key: String, value: Boolean) = keeper.setBooleanPreference(PREFIX + key, value)

    private fun int(key: String, default: Int = 0) = keeper.getIntPreference(PREFIX + key, default)

    private fun putInt(key: String, value: Int) = keeper.setIntPreference(PREFIX + key, value)

    /**
     * Read, then write: an unset counter reads 0 and becomes 1.
     */
    private fun increment(key: String) = putInt(key, int(key) + 1)

    private fun long(key: String, default: Long = 0L) = keeper.getLongPreference(PREFIX + key, default)

    private fun putLong(key: String, value: Long) = keeper.setLongPreference(PREFIX + key, value)

    /**
     * The default is null unless one is passed, so members that expose a non-null String add their
     * own ?: fallback.
     */
    private fun string(key: String, default: String? = null) = keeper.getStringPreference(PREFIX + key, default)

    private fun putString(key: String, value: String?) = keeper.setStringPreference(PREFIX + key, value)

    /**
     * An unset or empty stored string reads as an empty list; any other string is split on SEP, so
     * stored values must not contain "|". Each call builds a new mutable list, so changing it
     * stores nothing until it is written back.
     */
    private fun list(key: String): MutableList<String> {
        val joined = string(key)
        return if (joined.isNullOrEmpty()) mutableListOf() else joined.split(SEP).toMutableList()
    }

    /**
     * An empty list is stored as the empty string, which reads back as empty. A list holding one
     * empty string reads back as empty too.
     */
    private fun list(key: String, values: List<String>) = putString(key, TextUtils.join(SEP, values))

    /**
     * Moves value to the front, dropping its first earlier copy, then trims from the end while the
     * list is longer than max; max 0 means no limit. With max 5 and [a, b, c, d, e], adding c
     * gives [c, a, b, d, e]. Adding f next gives [f, c, a, b, d].
     */
    private fun addToList(key: String, value: String, max: Int) {
        val values = list(key)
        values.remove(value)
        values.add(0, value)
        while (max > 0 && values.size > max) values.removeAt(values.size - 1)
        list(key, values)
    }

    // Test options: targeting and remote config URLs, environments.

    override val savedTargetingURLs: Array<String>
        get() = list("SAVED_TARGETING_URLS").toTypedArray()

    /**
     * Max 0 keeps every saved URL, newest first, each URL once.
     */
    override fun setSavedTargetingURLs(targetingUrls: String) = addToList("SAVED_TARGETING_URLS", targetingUrls, 0)

    /**
     * Unset reads as the empty string, never null; the same holds for the other selected and dev
     * config strings here.
     */
    override var selectedTargetingURL: String
        get() = string("SELECTED_TARGETING_URL", "") ?: ""
        set(value) = putString("SELECTED_TARGETING_URL", value)

    override val savedRemoteConfigURLs: Array<String>
        get() = list("SAVED_REMOTE_CONFIG_URLS").toTypedArray()

    override fun setSavedRemoteConfigURLs(urls: String) = addToList("SAVED_REMOTE_CONFIG_URLS", urls, 0)

    override var selectedRemoteConfigURL: String
        get() = string("SELECTED_REMOTE_CONFIG_URL", "") ?: ""
        set(value) = putString("SELECTED_REMOTE_CONFIG_URL", value)

    override var useDevCdnAppConfig: String
        get() = string("USE_DEV_CDN_APP_CONFIG", "") ?: ""
        set(value) = putString("USE_DEV_CDN_APP_CONFIG", value)

    override fun getGupEnvironmentTag(): String = string("GUP_ENVIRONMENT_TAG", PRODUCTION) ?: PRODUCTION

    /**
     * Both environment tags read PRODUCTION when unset. ApiEnvironment compares the API tag to
     * STAGING ignoring case, so any other tag counts as production.
     */
    override fun getApiEnvironmentTag(): String = string("API_ENVIRONMENT_TAG", PRODUCTION) ?: PRODUCTION

    override fun setApiEnvironmentTag(apiEnvironmentTag: String) = putString("API_ENVIRONMENT_TAG", apiEnvironmentTag)

    /**
     * Unlike the other two tags, this one has no default and reads null until set.
     */
    override var recAiEnvironmentTag: String?
        get() = string("REC_AI_ENVIRONMENT_TAG")
        set(value) = putString("REC_AI_ENVIRONMENT_TAG", value)

    /**
     * A value saved by the Flutter side under the flutter.-prefixed key, read as a Flutter
     * preference, is used first. Otherwise the native key is read, then the empty string. The
     * setter writes only the native key.
     */
    override var adServerInstance: String
        get() = keeper.getStringPreference("flutter.$PREFIX$AD_SERVER_INSTANCE", null, PreferencesSynchKeeper.PrefType.Flutter)
            ?: string(AD_SERVER_INSTANCE, "") ?: ""
        set(value) = putString(AD_SERVER_INSTANCE, value)

    override fun getIsA9devModeOn(): Boolean = flag("A9_DEV_MODE_STATE")

    override fun setIsA9devModeOn(isDevModeOn: Boolean) = bool("A9_DEV_MODE_STATE", isDevModeOn)

    override fun getDebugSettingsEnabled(): Boolean = flag("DEBUG_SETTINGS_ENABLED")

    /**
     * Only ever stores true; this class has no way to switch debug settings back off.
     */
    override fun setDebugSettingsEnabled() = bool("DEBUG_SETTINGS_ENABLED", true)

    override fun getTestUserTraitEnabled(): Boolean = flag("TEST_USER_TRAIT")

    override fun getContentDebugInfoEnabled(): Boolean = flag("CONTENT_DEBUG_INFO")

    override val contentAccessNamespace: String
        get() = string("CONTENT_ACCESS_NAMESPACE", "") ?: ""

    override fun areFiveDotZeroFeaturesEnabled(): Boolean = flag("FIVE_DOT_ZERO_FEATURES")

    override fun setFiveDotZeroFeaturesEnabled(isEnabled: Boolean) = bool("FIVE_DOT_ZERO_FEATURES", isEnabled)

    override fun setFiveDotZeroDemoModeEnabled(isEnabled: Boolean) = bool("FIVE_DOT_ZERO_DEMO_MODE", isEnabled)

    override val templateVariation: String
        get() = string("TEMPLATE_VARIATION", "") ?: ""

    // Launch counters, dates and activity.

    override var lastAccessDate: Date
        get() = Date(long("LAST_ACCESS_DATE", System.currentTimeMillis()))
        set(value) = putLong("LAST_ACCESS_DATE", value.time)

    override val launchCounterAllTime: Int
        get() = int("LAUNCH_COUNTER_ALL_TIME")

    /**
     * The since-upgrade and since-message counters go back to 0 through their reset methods. The
     * all-time counter has no reset here and changes only by increment or through the
     * appLaunchCount setter.
     */
    override val launchCounterSinceUpgrade: Int
        get() = int("LAUNCH_COUNTER_SINCE_UPGRADE")

    override val launchCounterSinceAdFreeMessage: Int
        get() = int("LAUNCH_COUNTER_SINCE_AD_FREE")

    /**
     * Uses the same LAUNCH_COUNTER_ALL_TIME key as launchCounterAllTime and
     * incrementLaunchCounterAllTime, so all three see one count.
     */
    override var appLaunchCount: Int
        get() = int("LAUNCH_COUNTER_ALL_TIME")
        set(value) = putInt("LAUNCH_COUNTER_ALL_TIME", value)

    override fun incrementLaunchCounterAllTime() = increment("LAUNCH_COUNTER_ALL_TIME")

    override fun incrementLaunchCounterSinceUpgrade() = increment("LAUNCH_COUNTER_SINCE_UPGRADE")

    override fun resetLaunchCounterSinceUpgrade() = putInt("LAUNCH_COUNTER_SINCE_UPGRADE", 0)

    override fun incrementLaunchCounterSinceAdFreeMessage() = increment("LAUNCH_COUNTER_SINCE_AD_FREE")

    override fun resetLaunchCountSinceAdFreeMessage() = putInt("LAUNCH_COUNTER_SINCE_AD_FREE", 0)

    /**
     * Moves only up by one through incrementForYouCounterAllTime; nothing in this class resets it.
     */
    override val forYouCounterAllTime: Int
        get() = int("FOR_YOU_COUNTER")

    override fun incrementForYouCounterAllTime() = increment("FOR_YOU_COUNTER")

    /**
     * Stores wall-clock milliseconds; lastActivityTimestamp reads 0, not null, when this was never
     * called.
     */
    override fun saveLastActivityTimestamp() = putLong("LAST_ACTIVITY", System.currentTimeMillis())

    override val lastActivityTimestamp: Long?
        get() = long("LAST_ACTIVITY")

    /**
     * When unset, each read builds a new Calendar at the current time, as lastAccessDate does with
     * its Date.
     */
    override val installDate: Calendar
        get() = Calendar.getInstance().apply { timeInMillis = long("INSTALL_DATE", System.currentTimeMillis()) }

    override var userLastActivePair: String?
        get() = string("USER_LAST_ACTIVE")
        set(value) = putString("USER_LAST_ACTIVE", value)

    /**
     * Reads -1 when unset, as does sessionUserAcquiredPremium, while the plain counters read 0.
     */
    override var currentAppCodeVersion: Int
        get() = int("APP_CODE_VERSION", -1)
        set(value) = putInt("APP_CODE_VERSION", value)

    override var sessionUserAcquiredPremium: Int
        get() = int("SESSION_ACQUIRED_PREMIUM", -1)
        set(value) = putInt("SESSION_ACQUIRED_PREMIUM", value)

    override var fileCacheSize: Long
        get() = long("FILE_CACHE_SIZE")
        set(value) = putLong("FILE_CACHE_SIZE", value)

    override val screenSize: String
        get() = string("SCREEN_SIZE", "") ?: ""

    /**
     * Width 1080 and height 2340 are stored as "1080x2340"; screenSize returns that text unparsed.
     */
    override fun setScreenSize(width: Int, height: Int) = putString("SCREEN_SIZE", "${width}x$height")

    // Taboola.

    override var taboolaSession: String
        get() = string("TABOOLA_SESSION", "") ?: ""
        set(value) = putString("TABOOLA_SESSION", value)

    override var lastTaboolaSessionStartTime: Long
        get() = long("TABOOLA_SESSION_START")
        set(value) = putLong("TABOOLA_SESSION_START", value)

    // Breaking news, coach marks, modals and toasts.

    override var closedBreakingNewsIds: List<String>
        get() = list("CLOSED_BREAKING_NEWS_IDS")
        set(value) = list("CLOSED_BREAKING_NEWS_IDS", value)

    /**
     * Each seen flag in this group reads false until its setter stores true.
     */
    override fun hasCoachMarkInHomeSeen(): Boolean = flag("COACHMARK_HOME")

    override fun setCoachMarkHomeSeen(seen: Boolean) = bool("COACHMARK_HOME", seen)

    override fun hasCoachMarkManageSeen(): Boolean = flag("COACHMARK_MANAGE")

    override fun setCoachMarkManageSeen(seen: Boolean) = bool("COACHMARK_MANAGE", seen)

    override fun hasCoachMarkInArticleSeen(): Boolean = flag("COACHMARK_ARTICLE")

    override fun setCoachmarkArticleSeen(seen: Boolean) = bool("COACHMARK_ARTICLE", seen)

    override fun hasNightmodeDialogBeenSeen(): Boolean = flag("NIGHT_MODE_DIALOG")

    override fun setNightmodeDialogModalSeen(seen: Boolean) = bool("NIGHT_MODE_DIALOG", seen)

    override fun hasCaughtUpModalBeenSeen(): Boolean = flag("CAUGHT_UP_MODAL")

    override fun setCaughtUpModalSeen(seen: Boolean) = bool("CAUGHT_UP_MODAL", seen)

    override fun hasCaughtUpFrontCardSeen(): Boolean = flag("CAUGHT_UP_FRONT_CARD")

    override fun setCaughtUpUserEdFrontCardSeen(seen: Boolean) = bool("CAUGHT_UP_FRONT_CARD", seen)

    /**
     * The no-argument form stamps the current time. The overload stores a given millisecond value
     * in the same key, and caughtUpFrozenTime reads 0 until either runs.
     */
    override fun setCaughtUpFrozenTime() = putLong("CAUGHT_UP_FROZEN_TIME", System.currentTimeMillis())

    override fun setCaughtUpFrozenTime(millis: Long) = putLong("CAUGHT_UP_FROZEN_TIME", millis)

    override val caughtUpFrozenTime: Long
        get() = long("CAUGHT_UP_FROZEN_TIME")

    override var caughtUpFrozenAssetIds: List<String>
        get() = list("CAUGHT_UP_FROZEN_IDS")
        set(value) = list("CAUGHT_UP_FROZEN_IDS", value)

    override fun hasNotificationsModalBeenSeen(): Boolean = flag("NOTIFICATIONS_MODAL")

    override fun setNotificationsModalSeen(seen: Boolean) = bool("NOTIFICATIONS_MODAL", seen)

    override fun hasAdFreeModalBeenSeen(): Boolean = flag("AD_FREE_MODAL_SEEN")

    override fun setAdFreeModalSeen(seen: Boolean) = bool("AD_FREE_MODAL_SEEN", seen)

    /**
     * Display and seen are separate keys, so the modal can be queued to show and be marked seen
     * independently.
     */
    override fun setAdFreeModalToDisplay(visible: Boolean) = bool("AD_FREE_MODAL_DISPLAY", visible)

    override fun shouldDisplayAdFreeModal(): Boolean = flag("AD_FREE_MODAL_DISPLAY")

    override fun shouldDisplayAdFreeToast(): Boolean = flag("AD_FREE_TOAST_DISPLAY")

    override fun setAdFreeToastToDisplay(visible: Boolean) = bool("AD_FREE_TOAST_DISPLAY", visible)

    /**
     * Completion is a flag of its own and is not derived from the counts below.
     */
    override fun isPrimaryAdFreeToastComplete(): Boolean = flag("PRIMARY_AD_FREE_TOAST_COMPLETE")

    override fun setPrimaryAdFreeToastComplete(complete: Boolean) = bool("PRIMARY_AD_FREE_TOAST_COMPLETE", complete)

    /**
     * Both show counts and both dismissal counts start at 0. They change only by one through the
     * increment methods, or back to 0 through the two clear methods.
     */
    override val primaryAdFreeToastCount: Int
        get() = int("PRIMARY_AD_FREE_TOAST_COUNT")

    override val secondaryAdFreeToastCount: Int
        get() = int("SECONDARY_AD_FREE_TOAST_COUNT")

    override val primaryAdFreeToastDismissalCount: Int
        get() = int("PRIMARY_AD_FREE_TOAST_DISMISSALS")

    override val secondaryAdFreeToastDismissalCount: Int
        get() = int("SECONDARY_AD_FREE_TOAST_DISMISSALS")

    override fun incrementPrimaryAdFreeToastCount() = increment("PRIMARY_AD_FREE_TOAST_COUNT")

    override fun incrementSecondaryAdFreeToastCount() = increment("SECONDARY_AD_FREE_TOAST_COUNT")

    /**
     * Clears dismissals only; clearAdFreeToastCount clears the show counts separately.
     */
    override fun clearAdFreeToastDismissals() {
        putInt("PRIMARY_AD_FREE_TOAST_DISMISSALS", 0)
        putInt("SECONDARY_AD_FREE_TOAST_DISMISSALS", 0)
    }

    override fun clearAdFreeToastCount() {
        putInt("PRIMARY_AD_FREE_TOAST_COUNT", 0)
        putInt("SECONDARY_AD_FREE_TOAST_COUNT", 0)
    }

    override fun incrementPrimaryAdFreeToastDismissals() = increment("PRIMARY_AD_FREE_TOAST_DISMISSALS")

    override fun incrementSecondaryAdFreeToastDismissals() = increment("SECONDARY_AD_FREE_TOAST_DISMISSALS")

    override fun hasLocalTrialModalBeenSeen(): Boolean = flag("LOCAL_TRIAL_MODAL_SEEN")

    override fun setLocalTrialModalSeen(seen: Boolean) = bool("LOCAL_TRIAL_MODAL_SEEN", seen)

    /**
     * Seen and retargeted are independent flags, each false until set.
     */
    override fun hasLocalTrialModalBeenReTargeted(): Boolean = flag("LOCAL_TRIAL_MODAL_RETARGETED")

    override fun setLocalTrialModalRetargeted(seen: Boolean) = bool("LOCAL_TRIAL_MODAL_RETARGETED", seen)

    override fun hasUsatTrialModalBeenReTargeted(): Boolean = flag("USAT_TRIAL_MODAL_RETARGETED")

    override fun setUsatTrialModalRetargeted(seen: Boolean) = bool("USAT_TRIAL_MODAL_RETARGETED", seen)

    override val snackbarDismissmalCount: Int
        get() = int("SNACKBAR_DISMISSALS")

    override fun setSnackbarDismissalCount(dismissalCount: Int) = putInt("SNACKBAR_DISMISSALS", dismissalCount)

    override var stickyPaywallMessageDismissed: Boolean
        get() = flag("STICKY_PAYWALL_DISMISSED")
        set(value) = bool("STICKY_PAYWALL_DISMISSED", value)

    override var registeredUserHasSeenHearThisStory: Boolean
        get() = flag("HEAR_STORY_REGISTERED")
        set(value) = bool("HEAR_STORY_REGISTERED", value)

    override var unregisteredUserHasSeenHearThisStory: Boolean
        get() = flag("HEAR_STORY_UNREGISTERED")
        set(value) = bool("HEAR_STORY_UNREGISTERED", value)

    // Rating and feedback.

    override var appRatingSelection: String
        get() = string("APP_RATING_SELECTION", "") ?: ""
        set(value) = putString("APP_RATING_SELECTION", value)

    override fun hasRatedOrLeftFeedback(): Boolean = flag("RATED_OR_FEEDBACK")

    override fun rateOrLeaveFeedback(hasRatedOrLeftFeedback: Boolean) = bool("RATED_OR_FEEDBACK", hasRatedOrLeftFeedback)

    /**
     * Both offsets start at 0 when unset, go up by one per increment call and return to 0 on
     * reset.
     */
    override val feedbackRatingOffset: Int
        get() = int("FEEDBACK_RATING_OFFSET")

    override val feedbackContentOffset: Int
        get() = int("FEEDBACK_CONTENT_OFFSET")

    override fun incrementFeedbackContentOffset() = increment("FEEDBACK_CONTENT_OFFSET")

    override fun incrementFeedbackRatingOffset() = increment("FEEDBACK_RATING_OFFSET")

    override fun resetFeedbackContentOffset() = putInt("FEEDBACK_CONTENT_OFFSET", 0)

    override fun resetFeedbackRatingOffset() = putInt("FEEDBACK_RATING_OFFSET", 0)

    override fun getCompletedFeedback(): Boolean = flag("COMPLETED_FEEDBACK")

    override fun setCompletedFeedback(on: Boolean) = bool("COMPLETED_FEEDBACK", on)

    // Subscriptions and purchases.

    override var adFreeUserSubscription: Boolean
        get() = flag("AD_FREE_USER_SUBSCRIPTION")
        set(value) = bool("AD_FREE_USER_SUBSCRIPTION", value)

    /**
     * The key is built from the upper-cased feature name, so "crossword" and "Crossword" share
     * Preferences.CROSSWORD_USER_SUBSCRIPTION. A feature named "ad_free" lands on the same key as
     * adFreeUserSubscription.
     */
    override fun getFeatureSubscription(featureName: String): Boolean =
        flag(featureName.uppercase() + "_USER_SUBSCRIPTION")

    override fun setFeatureSubscription(featureName: String, value: Boolean) =
        bool(featureName.uppercase() + "_USER_SUBSCRIPTION", value)

    /**
     * Same scheme with a RE_TARGET_ prefix: "crossword" maps to
     * Preferences.RE_TARGET_CROSSWORD_SUBSCRIPTION.
     */
    override fun getReTargetFeatureSubscription(featureName: String): Boolean =
        flag("RE_TARGET_" + featureName.uppercase() + "_SUBSCRIPTION")

    override fun setReTargetFeatureSubscription(featureName: String, value: Boolean) =
        bool("RE_TARGET_" + featureName.uppercase() + "_SUBSCRIPTION", value)

    /**
     * Same key that getReTargetFeatureSubscription builds for "ad_free"; reTargetLocalSubscription
     * likewise equals the "local" feature.
     */
    override var reTargetAdFreeUserSubscription: Boolean
        get() = flag("RE_TARGET_AD_FREE_SUBSCRIPTION")
        set(value) = bool("RE_TARGET_AD_FREE_SUBSCRIPTION", value)

    override var reTargetLocalSubscription: Boolean
        get() = flag("RE_TARGET_LOCAL_SUBSCRIPTION")
        set(value) = bool("RE_TARGET_LOCAL_SUBSCRIPTION", value)

    /**
     * LOCAL_SUBSCRIPTION is a key of its own; getFeatureSubscription("local") reads
     * LOCAL_USER_SUBSCRIPTION instead.
     */
    override var localSubscription: Boolean
        get() = flag("LOCAL_SUBSCRIPTION")
        set(value) = bool("LOCAL_SUBSCRIPTION", value)

    override val paidTrialEnable: Boolean
        get() = flag("ADJUST_PAID_TRIAL_ENABLE")

    override fun setPaidTrialPeriodEnable(enable: Boolean) = bool("ADJUST_PAID_TRIAL_ENABLE", enable)

    override fun setGoogleSubscriptionToken(channelId: String?) = putString("GOOGLE_SUBSCRIPTION_TOKEN", channelId)

    /**
     * Both purchase times read PreferencesSynchKeeper.DEFAULT_LONG rather than 0 when unset.
     */
    override fun getCrosswordPurchaseTimeMillis(): Long = long("ADJUST_CROSSWORD_SUBSCRIPTION_BEGIN", PreferencesSynchKeeper.DEFAULT_LONG)

    override fun setCrosswordPurchaseTimeMillis(currentTimeMillis: Long) = putLong("ADJUST_CROSSWORD_SUBSCRIPTION_BEGIN", currentTimeMillis)

    override fun getPurchaseTimeMillis(): Long = long("ADJUST_SUBSCRIPTION_BEGIN", PreferencesSynchKeeper.DEFAULT_LONG)

    override fun setPurchaseTimeMillis(currentTimeMillis: Long) = putLong("ADJUST_SUBSCRIPTION_BEGIN", currentTimeMillis)

    override fun getGupBucketsSynced(): Boolean = flag(GUP_BUCKETS_SYNCED)

    /**
     * Observes the same prefixed key that getGupBucketsSynced reads and setGupBucketsSynced
     * writes.
     */
    override fun getGupBucketsSyncedLiveData(): LiveData<Boolean> =
        keeper.getBooleanPreferenceLiveData(PREFIX + GUP_BUCKETS_SYNCED, false)

    /**
     * Stamps the sync time on every call, including when synced is false.
     */
    override fun setGupBucketsSynced(synced: Boolean) {
        bool(GUP_BUCKETS_SYNCED, synced)
        putLong("GUP_BUCKETS_SYNCED_TIME", System.currentTimeMillis())
    }

    /**
     * Reads 0 until setGupBucketsSynced first runs.
     */
    override fun getGupBucketsSyncedTime(): Long = long("GUP_BUCKETS_SYNCED_TIME")

    // Adjust events.

    override val adjustEvent15DaysReported: Boolean
        get() = flag("ADJUST_15_DAYS")

    /**
     * Each reported flag in this group is only set to true by its setter. It goes back to false
     * only through clearAdjustDurationPrefs or clearAdjustCrosswordDurationPrefs.
     */
    override fun setAdjust15DaysReported() = bool("ADJUST_15_DAYS", true)

    override val adjustEvent31DaysReported: Boolean
        get() = flag("ADJUST_31_DAYS")

    override fun setAdjust31DaysReported() = bool("ADJUST_31_DAYS", true)

    override val adjustEvent46DaysReported: Boolean
        get() = flag("ADJUST_46_DAYS")

    override fun setAdjust46DaysReported() = bool("ADJUST_46_DAYS", true)

    override val adjustEvent61DaysReported: Boolean
        get() = flag("ADJUST_61_DAYS")

    override fun setAdjust61DaysReported() = bool("ADJUST_61_DAYS", true)

    /**
     * The general 95- and 196-day flags have setters and are cleared with the rest, but this class
     * has no reader for them.
     */
    override fun setAdjust95DaysReported() = bool("ADJUST_95_DAYS", true)

    override fun setAdjust196DaysReported() = bool("ADJUST_196_DAYS", true)

    override val adjustCrosswordEvent15DaysReported: Boolean
        get() = flag("ADJUST_CROSSWORD_15_DAYS")

    override fun setAdjustCrossword15DaysReported() = bool("ADJUST_CROSSWORD_15_DAYS", true)

    override val adjustCrosswordEvent31DaysReported: Boolean
        get() = flag("ADJUST_CROSSWORD_31_DAYS")

    override fun setAdjustCrossword31DaysReported() = bool("ADJUST_CROSSWORD_31_DAYS", true)

    override val adjustCrosswordEvent46DaysReported: Boolean
        get() = flag("ADJUST_CROSSWORD_46_DAYS")

    override fun setAdjustCrossword46DaysReported() = bool("ADJUST_CROSSWORD_46_DAYS", true)

    override val adjustCrosswordEvent61DaysReported: Boolean
        get() = flag("ADJUST_CROSSWORD_61_DAYS")

    override fun setAdjustCrossword61DaysReported() = bool("ADJUST_CROSSWORD_61_DAYS", true)

    override fun getAdjustCrossword95DaysReported(): Boolean = flag("ADJUST_CROSSWORD_95_DAYS")

    override fun setAdjustCrossword95DaysReported() = bool("ADJUST_CROSSWORD_95_DAYS", true)

    override fun getAdjustCrossword196DaysReported(): Boolean = flag("ADJUST_CROSSWORD_196_DAYS")

    override fun setAdjustCrossword196DaysReported() = bool("ADJUST_CROSSWORD_196_DAYS", true)

    /**
     * Resets the six general day flags to false and leaves the crossword flags as they are.
     */
    override fun clearAdjustDurationPrefs() {
        listOf("ADJUST_15_DAYS", "ADJUST_31_DAYS", "ADJUST_46_DAYS", "ADJUST_61_DAYS", "ADJUST_95_DAYS", "ADJUST_196_DAYS")
            .forEach { bool(it, false) }
    }

    /**
     * Resets the six crossword day flags to false and leaves the general flags as they are.
     */
    override fun clearAdjustCrosswordDurationPrefs() {
        listOf(
            "ADJUST_CROSSWORD_15_DAYS", "ADJUST_CROSSWORD_31_DAYS", "ADJUST_CROSSWORD_46_DAYS",
            "ADJUST_CROSSWORD_61_DAYS", "ADJUST_CROSSWORD_95_DAYS", "ADJUST_CROSSWORD_196_DAYS"
        ).forEach { bool(it, false) }
    }

    /**
     * Unset reads as the four-letter string "null", not a Kotlin null.
     */
    override fun getAdjustCampaignId(): String = string("ADJUST_CAMPAIGN_ID", "null") ?: "null"

    override fun setAdjustCampaignId(id: String) = putString("ADJUST_CAMPAIGN_ID", id)

    // Crosswords.

    override fun getPuzzleTimer(title: String?): Long = long("PUZZLE_TIMER_$title")

    /**
     * Puzzle state is keyed by title: title T keeps its timer under PUZZLE_TIMER_T and its entries
     * under CROSSWORD_INPUT_T and CROSSWORD_CHEATED_INPUT_T. An unset timer reads 0.
     */
    override fun setPuzzleTimer(title: String, time: Long) = putLong("PUZZLE_TIMER_$title", time)

    /**
     * Removes the timer and both input keys for the title, then rewrites the in-progress list
     * without it. List minus drops only the first matching entry, and a null title drops an empty
     * entry if one exists.
     */
    override fun clearInProgressPuzzle(title: String?) {
        keeper.removeSharedPreference(PREFIX + "PUZZLE_TIMER_$title")
        keeper.removeSharedPreference(PREFIX + "CROSSWORD_INPUT_$title")
        keeper.removeSharedPreference(PREFIX + "CROSSWORD_CHEATED_INPUT_$title")
        inProgressPuzzles = inProgressPuzzles - (title ?: "")
    }

    /**
     * No method here adds a title; callers assign the whole new list, and clearInProgressPuzzle
     * removes one.
     */
    override var inProgressPuzzles: List<String>
        get() = list("IN_PROGRESS_PUZZLES")
        set(value) = list("IN_PROGRESS_PUZZLES", value)

    override fun getCrossWordInput(title: String?): String = string("CROSSWORD_INPUT_$title", "") ?: ""

    override fun setCrosswordUserInput(title: String, value: String) = putString("CROSSWORD_INPUT_$title", value)

    override fun getCrossWordCheatedInput(title: String?): String = string("CROSSWORD_CHEATED_INPUT_$title", "") ?: ""

    override fun setCrosswordCheatedUserInput(title: String, value: String) = putString("CROSSWORD_CHEATED_INPUT_$title", value)

    /**
     * No default, so it reads null until setRecentCrosswordPuzzle stores a title.
     */
    override val recentCrossWordPuzzle: String?
        get() = string("RECENT_CROSSWORD")

    override fun setRecentCrosswordPuzzle(title: String?) = putString("RECENT_CROSSWORD", title)

    override fun setShowMistakesEnabled(value: Boolean) = bool("SHOW_MISTAKES", value)

    override val showMistakesEnabled: Boolean
        get() = flag("SHOW_MISTAKES")

    override fun setJumpToNextEnabled(value: Boolean) = bool("JUMP_TO_NEXT", value)

    override val jumpToNextEnabled: Boolean
        get() = flag("JUMP_TO_NEXT")

    override var skipEnabled: Boolean
        get() = flag("SKIP_SQUARES")
        set(value) = bool("SKIP_SQUARES", value)

    /**
     * The timer defaults to on, while skip, show mistakes and jump to next default to off.
     */
    override var timerEnabled: Boolean
        get() = flag("TIMER_ENABLED", true)
        set(value) = bool("TIMER_ENABLED", value)

    // Bc tile.

    override fun setBcTileEnabled(value: String) = bool("BC_TILE_ENABLED", value == ON_VALUE)

    /**
     * The String overload stores true only for exactly "On"; any other text, "on" included, stores
     * false.
     */
    override fun setBcTileEnabled(on: Boolean) = bool("BC_TILE_ENABLED", on)

    override fun getBcTileEnabled(): Boolean = flag("BC_TILE_ENABLED")

    // Paywall meter.

    override fun getMaxMeteredContentViews(
        maxMeteredContentViewCount: Int,
        registrationMeteredContentViewCount: Int,
        signedIn: Boolean
    ): Int = if (signedIn) registrationMeteredContentViewCount else maxMeteredContentViewCount

    /**
     * Reads the count under IPreferencesRepository.USED_METERED_CONTENT_VIEWS as given, without
     * PREFIX, and reads 0 when unset.
     */
    override fun getUsedMeteredContentViews(): Int = keeper.getIntPreference(IPreferencesRepository.USED_METERED_CONTENT_VIEWS, 0)

    override fun registerMeteredContentView(content: Content, isPremiumPaywallEnabled: Boolean) {
        // While the premium paywall is on, premium content is walled outright and not metered.
        if (content.isPremiumContent && isPremiumPaywallEnabled) return
        val viewed = list(VIEWED_METERED_IDS)
        // Each content ID counts once: a repeat view returns before anything is written.
        if (viewed.contains(content.id)) return
        viewed.add(content.id)
        list(VIEWED_METERED_IDS, viewed)
        // The count stored is the size of the ID list. With [a, b] stored, viewing c writes [a, b,
        // c] and the count 3.
        keeper.setIntPreference(IPreferencesRepository.USED_METERED_CONTENT_VIEWS, viewed.size)
    }

    override val viewedMeteredContentIds: List<String>
        get() = list(VIEWED_METERED_IDS)

    /**
     * Empties the ID list and sets the count to 0 together, keeping the two equal.
     */
    override fun clearViewedMeteredContentIds() {
        list(VIEWED_METERED_IDS, listOf())
        keeper.setIntPreference(IPreferencesRepository.USED_METERED_CONTENT_VIEWS, 0)
    }

    override val paywallMeterResetDate: Calendar
        get() = Calendar.getInstance().apply {
            // An unset date reads -1, which leaves the Calendar at the current time.
            val millis = long("PAYWALL_METER_RESET", -1L)
            if (millis >= 0) timeInMillis = millis
        }

    /**
     * Clears the meter, then sets the next reset to the first of next month at the current time of
     * day. Called at 10:00 on 31 January, add clamps to the last day of February, and set then
     * gives 1 February at 10:00.
     */
    override fun resetMonthlyPaywallMeter() {
        clearViewedMeteredContentIds()
        val next = Calendar.getInstance()
        next.add(Calendar.MONTH, 1)
        next.set(Calendar.DAY_OF_MONTH, 1)
        putLong("PAYWALL_METER_RESET", next.timeInMillis)
    }

    // Location and weather.

    override fun setLastKnownLatLong(latLong: DoubleArray) {
        // Needs at least two values and keeps only the first two.
        if (latLong.size < 2) return
        val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        keeper.setStringPreference(LAST_KNOWN_LATLONG, df.format(latLong[0]) + "|" + df.format(latLong[1]))
    }

    override fun getLastKnownLatLongDecoded(): DoubleArray? {
        // Reads null when unset, when the text does not split into exactly two parts, or when
        // either part is not a number.
        val parts = keeper.getStringPreference(LAST_KNOWN_LATLONG)?.split("|") ?: return null
        if (parts.size != 2) return null
        return try {
            doubleArrayOf(parts[0].toDouble(), parts[1].toDouble())
        } catch (e: NumberFormatException) {
            null
        }
    }

    /**
     * Returns the stored latitude and longitude text unparsed, or the empty string when unset.
     */
    override fun getLastKnownLatLongString(): String = keeper.getStringPreference(LAST_KNOWN_LATLONG, "") ?: ""

    override var lastKnownZip: String?
        get() = keeper.getStringPreference(LAST_KNOWN_ZIP)
        set(value) = keeper.setStringPreference(LAST_KNOWN_ZIP, value)

    /**
     * Every location read here is flagged as live; unreadable JSON reads as null.
     */
    override var lastLiveWeatherLocation: Location?
        get() = string("LAST_LIVE_WEATHER_LOCATION")?.let { desemiserializeWeatherLoc(it) }?.apply { isLiveLocation = true }
        set(value) = putString("LAST_LIVE_WEATHER_LOCATION", value?.let { semiserializeWeatherLoc(it) })

    /**
     * Matches the stored enum name exactly; unset or unknown names read as FAHRENHEIT.
     */
    override var tempPreference: Weather.TempPreference
        get() = string("TEMP_PREFERENCE")?.let { name -> Weather.TempPreference.values().firstOrNull { it.name == name } }
            ?: Weather.TempPreference.FAHRENHEIT
        set(value) = putString("TEMP_PREFERENCE", value.name)

    /**
     * Each location is one JSON object in the joined list. Entries that fail to parse are dropped,
     * so the list read back can be shorter than the one stored.
     */
    override var weatherLocations: List<Location>
        get() = list(WEATHER_LOCATIONS).mapNotNull { desemiserializeWeatherLoc(it) }
        set(value) = list(WEATHER_LOCATIONS, value.map { semiserializeWeatherLoc(it) })

    /**
     * Checks that the key exists, because selectedWeatherLocation reads 0 both when unset and when
     * index 0 is stored.
     */
    override fun containsSelectedWeatherLocation(): Boolean = keeper.sharedPreferencesContains(PREFIX + "SELECTED_WEATHER_LOCATION")

    /**
     * Counts stored entries, so this is true even if none of them parse.
     */
    override fun containsWeatherLocations(): Boolean = list(WEATHER_LOCATIONS).isNotEmpty()

    override var selectedWeatherLocation: Int
        get() = int("SELECTED_WEATHER_LOCATION")
        set(value) = putInt("SELECTED_WEATHER_LOCATION", value)

    /**
     * Malformed JSON gives null; fields absent from the object come through optString as empty
     * strings.
     */
    override fun desemiserializeWeatherLoc(json: String): Location? = try {
        val o = JSONObject(json)
        Location.createLocation(
            o.optString("city"), o.optString("adminArea"), o.optString("country"),
            o.optString("accuWeatherLocationId")
        )
    } catch (e: JSONException) {
        null
    }

    /**
     * Writes the four fields that desemiserializeWeatherLoc reads back; a null location gives the
     * empty string.
     */
    override fun semiserializeWeatherLoc(loc: Location?): String =
        if (loc == null) "" else JSONObject()
            .put("city", loc.city)
            .put("adminArea", loc.adminArea)
            .put("country", loc.country)
            .put("accuWeatherLocationId", loc.accuWeatherLocationId)
            .toString()

    /**
     * One flag per permission name, false until set.
     */
    override fun setPermissionBlocked(permissionName: String, permissionRequested: Boolean) =
        bool("PERMISSION_BLOCKED_$permissionName", permissionRequested)

    override fun getPermissionBlocked(permissionName: String): Boolean = flag("PERMISSION_BLOCKED_$permissionName")

    // Wearables and onboarding.

    override fun getWearableNotificationEveningTime(defaultTime: Long): Long = long("WEAR_EVENING_TIME", defaultTime)

    /**
     * Both wearable times fall back to the caller's defaultTime when unset.
     */
    override fun getWearableNotificationMorningTime(defaultTime: Long): Long = long("WEAR_MORNING_TIME", defaultTime)

    override var wearableNotificationActive: Boolean
        get() = flag("WEAR_NOTIFICATION_ACTIVE")
        set(value) = bool("WEAR_NOTIFICATION_ACTIVE", value)

    /**
     * The onboarding flags in this group read false until set.
     */
    override var onBoardingAcknowledged: Boolean
        get() = flag("ONBOARDING_ACKNOWLEDGED")
        set(value) = bool("ONBOARDING_ACKNOWLEDGED", value)

    override var onBoardingWearAcknowledged: Boolean
        get() = flag("ONBOARDING_WEAR_ACKNOWLEDGED")
        set(value) = bool("ONBOARDING_WEAR_ACKNOWLEDGED", value)

    override var onBoardingWearInteracted: Boolean
        get() = flag("ONBOARDING_WEAR_INTERACTED")
        set(value) = bool("ONBOARDING_WEAR_INTERACTED", value)

    override var onBoardingLocationPermissionRequested: Boolean
        get() = flag("ONBOARDING_LOCATION_REQUESTED")
        set(value) = bool("ONBOARDING_LOCATION_REQUESTED", value)

    // Sections, home and publications.

    override fun removeSelectedSections(section: String) = list(SELECTED_SECTIONS, list(SELECTED_SECTIONS) - section)

    /**
     * Appends a new section at the end and ignores one that is already present;
     * removeSelectedSections drops the first match.
     */
    override fun setSelectedSections(section: String) {
        val sections = list(SELECTED_SECTIONS)
        if (!sections.contains(section)) sections.add(section)
        list(SELECTED_SECTIONS, sections)
    }

    /**
     * Declared nullable, but list() gives an empty list when unset, so this does not return null.
     */
    override val selectedSections: List<String>?
        get() = list(SELECTED_SECTIONS)

    /**
     * One collapsed flag per section key, false until set.
     */
    override fun setSectionCollapsibleState(sectionKey: String, isCollapsed: Boolean) = bool("COLLAPSED_$sectionKey", isCollapsed)

    override fun getSectionCollapsibleState(sectionKey: String): Boolean = flag("COLLAPSED_$sectionKey")

    /**
     * Kept as one string that this class stores but does not parse; it reads null when unset.
     */
    override var suggestedSectionChannels: String?
        get() = string("SUGGESTED_SECTION_CHANNELS")
        set(value) = putString("SUGGESTED_SECTION_CHANNELS", value)

    override var sectionEngagementProfile: String
        get() = string("SECTION_ENGAGEMENT_PROFILE", "") ?: ""
        set(value) = putString("SECTION_ENGAGEMENT_PROFILE", value)

    /**
     * Reads the empty string when unset, unlike suggestedSectionChannels, which reads null.
     */
    override var selectedYourSection: String?
        get() = string("SELECTED_YOUR_SECTION", "")
        set(value) = putString("SELECTED_YOUR_SECTION", value)

    /**
     * Declared nullable, but flag gives false until a value is set.
     */
    override val yourSectionPromoClosed: Boolean?
        get() = flag("YOUR_SECTION_PROMO_CLOSED")

    override fun setYourSectionPromoClosed(isClosed: Boolean) = bool("YOUR_SECTION_PROMO_CLOSED", isClosed)

    /**
     * This class only reads RECENT_SECTIONS and has no writer for it.
     */
    override val recentSections: List<String>
        get() = list("RECENT_SECTIONS")

    override var defaultHomeSelection: String
        get() = string("DEFAULT_HOME", "") ?: ""
        set(value) = putString("DEFAULT_HOME", value)

    /**
     * Reads -1 when no publication ID is stored.
     */
    override val publicationSelectedId: Int
        get() = int("PUBLICATION_SELECTED_ID", -1)

    override val publicationSelectedSiteCode: String
        get() = string("PUBLICATION_SITE_CODE", "") ?: ""

    override fun setPublicationsSelectedSiteCode(pubSiteCode: String?) = putString("PUBLICATION_SITE_CODE", pubSiteCode)

    /**
     * Each read is a new mutable list, so edits must be assigned back to be stored.
     */
    override var selectedPublicationsList: MutableList<String>
        get() = list(SELECTED_PUBLICATIONS)
        set(value) = list(SELECTED_PUBLICATIONS, value)

    override fun clearSelectedPublicationsList() = list(SELECTED_PUBLICATIONS, listOf())

    /**
     * The four personalize options default to on.
     */
    override val personalizePhoto: Boolean
        get() = flag("PERSONALIZE_PHOTO", true)

    override val personalizeText: Boolean
        get() = flag("PERSONALIZE_TEXT", true)

    override val personalizeLocal: Boolean
        get() = flag("PERSONALIZE_LOCAL", true)

    override val personalizeVideo: Boolean
        get() = flag("PERSONALIZE_VIDEO", true)

    override var offlineReadingOnLaunch: Boolean
        get() = flag("OFFLINE_READING_ON_LAUNCH")
        set(value) = bool("OFFLINE_READING_ON_LAUNCH", value)

    // Search.

    override fun clearRecentSearchPreference() = list(RECENT_SEARCHES, listOf())

    /**
     * Ignores null and empty queries. Otherwise it moves the query to the front and keeps at most
     * MAX_RECENT (5), so a sixth distinct search drops the oldest.
     */
    override fun setRecentSearch(searchQuery: String?) {
        if (!searchQuery.isNullOrEmpty()) addToList(RECENT_SEARCHES, searchQuery, MAX_RECENT)
    }

    /**
     * Declared nullable, but it gives an empty list when unset.
     */
    override fun getRecentSearchesList(): MutableList<String>? = list(RECENT_SEARCHES)

    // Alerts, notifications, install and consent.

    override fun containsAlertPref(prefKey: String): Boolean? =
        if (keeper.sharedPreferencesContains(prefKey)) keeper.getBooleanPreference(prefKey) else null

    /**
     * Alert keys are used as given, without PREFIX. containsAlertPref returns null for a key never
     * stored, which keeps it apart from a stored false.
     */
    override fun setAlertPref(prefKey: String, alertsEnabled: Boolean) = keeper.setBooleanPreference(prefKey, alertsEnabled)

    override var attributionToken: String?
        get() = string("ATTRIBUTION_TOKEN")
        set(value) = putString("ATTRIBUTION_TOKEN", value)

    override var storeCampaign: String?
        get() = string("STORE_CAMPAIGN")
        set(value) = putString("STORE_CAMPAIGN", value)

    override var installReferrer: String?
        get() = string("INSTALL_REFERRER")
        set(value) = putString("INSTALL_REFERRER", value)

    /**
     * Prefers the install referrer and falls back to the store campaign; it is null only when both
     * are unset.
     */
    override val referrer: String?
        get() = installReferrer ?: storeCampaign

    override fun hasSentReferrerInfo(): Boolean = flag("REFERRER_INFO_SENT")

    override fun referrerInfoSent(hasSentReferrerInfo: Boolean) = bool("REFERRER_INFO_SENT", hasSentReferrerInfo)

    override fun getIsUrbanAirshipInProduction(): Boolean = flag("AIRSHIP_IN_PRODUCTION")

    override fun setIsUrbanAirshipInProduction(isInProduction: Boolean) = bool("AIRSHIP_IN_PRODUCTION", isInProduction)

    override fun setIsOneTrustOpteOut(isInProduction: Boolean) = bool("ONETRUST_OPTED_OUT", isInProduction)

    override fun getIsOneTrustOptedOut(): Boolean = flag("ONETRUST_OPTED_OUT")

    /**
     * Reads -1 when unset.
     */
    override var currentOneTrustAuthStatus: Int
        get() = int("CURRENT_ONETRUST_AUTH_STATUS", -1)
        set(value) = putInt("CURRENT_ONETRUST_AUTH_STATUS", value)

    override var uaChannelId: String
        get() = string("UA_CHANNEL_ID", "") ?: ""
        set(value) = putString("UA_CHANNEL_ID", value)

    override fun setAdobeClientId(clientId: String?) = putString("ADOBE_CLIENT_ID", clientId)

    override fun getPersonalizationGuid(): String? = string("PERSONALIZATION_GUID")

    override fun setPersonalizationGuid(guid: String) = putString("PERSONALIZATION_GUID", guid)

    override fun getLastDownloadAllTime(): String = string("LAST_DOWNLOAD_ALL_TIME", "") ?: ""

    override fun setLastDownloadAllTime(date: String?) = putString("LAST_DOWNLOAD_ALL_TIME", date)

    // Topics.

    override fun setPromptedTopicId(id: String) = addToList("PROMPTED_TOPIC_IDS", id, 0)

    /**
     * Filled by setPromptedTopicId through addToList with no cap, newest ID first and each ID
     * once.
     */
    override val promptedTopicIds: MutableList<String>
        get() = list("PROMPTED_TOPIC_IDS")

    /**
     * Reads -1 when unset.
     */
    override fun getTopicsDigestTime(): Int = int("TOPICS_DIGEST_TIME", -1)

    override fun setTopicsDigestTime(minuteOfTheDay: Int) = putInt("TOPICS_DIGEST_TIME", minuteOfTheDay)

    /**
     * Reads 0 until setMostRecentTopicsVisitTime stamps the current time.
     */
    override val mostRecentTopicsVisitTime: Long
        get() = long("TOPICS_VISIT")

    override fun setMostRecentTopicsVisitTime() = putLong("TOPICS_VISIT", System.currentTimeMillis())

    override fun getCurrentTopicNotification(): String? = string("CURRENT_TOPIC_NOTIFICATION", "")

    override fun setCurrentTopicNotification(values: String?) = putString("CURRENT_TOPIC_NOTIFICATION", values)

    /**
     * Unset reads as "[]", an empty JSON array, which followedTopicsList parses to no topics.
     */
    override fun getTopicsFollowed(): String = string(FOLLOWED_TOPICS, "[]") ?: "[]"

    override val followedTopicsList: List<FollowedTopic>
        get() = try {
            val array = JSONArray(getTopicsFollowed())
            (0 until array.length()).map {
                val o = array.getJSONObject(it)
                // getString makes id required, so one entry without it, or an entry that is not an
                // object, throws; the catch then returns no topics at all. name and status fall
                // back to "" and 0.
                FollowedTopic(o.getString("id"), o.optString("name"), o.optInt("status"))
            }
        } catch (e: JSONException) {
            // An unreadable list counts as no topics followed.
            listOf()
        }

    // Newsletters and saved articles.

    override fun getNewsLetterSubscriptions(): String = string("NEWSLETTER_SUBSCRIPTIONS", "") ?: ""

    override fun setNewsLetterSubscriptions(subscriptions: String?) = putString("NEWSLETTER_SUBSCRIPTIONS", subscriptions)

    override var newsLetterSignUpState: Int
        get() = int("NEWSLETTER_SIGN_UP_STATE")
        set(value) = putInt("NEWSLETTER_SIGN_UP_STATE", value)

    override var newsletterEmail: String
        get() = string("NEWSLETTER_EMAIL", "") ?: ""
        set(value) = putString("NEWSLETTER_EMAIL", value)

    /**
     * Each read is a new mutable list; edits are stored only through setSavedArticleIds.
     */
    override fun getSavedArticleIds(): MutableList<String> = list("SAVED_ARTICLE_IDS")

    override fun setSavedArticleIds(assetIds: MutableList<String>) = list("SAVED_ARTICLE_IDS", assetIds)

    // Appearance.

    override fun setAppDayModeOnly(value: Boolean) = bool("APP_DAY_MODE_ONLY", value)

    override fun getAppDayModeOnly(): Boolean = flag("APP_DAY_MODE_ONLY")

    /**
     * Night mode and day-mode-only are separate keys, each false until set.
     */
    override var nightModeEnabled: Boolean
        get() = flag("NIGHT_MODE")
        set(value) = bool("NIGHT_MODE", value)

    override var themeString: String
        get() = string("THEME", "") ?: ""
        set(value) = putString("THEME", value)

    /**
     * Exposes "On", the only text that setBcTileEnabled(String) treats as on.
     */
    override val onValue: String
        get() = ON_VALUE

    // Scores.

    override var scoreConferenceCurrentlySelected: String
        get() = string("SCORE_CONFERENCE", "") ?: ""
        set(value) = putString("SCORE_CONFERENCE", value)

    /**
     * The score selections read as the empty string when unset.
     */
    override var scoreFrontModuleLeagueCurrentlySelected: String
        get() = string("SCORE_FRONT_LEAGUE", "") ?: ""
        set(value) = putString("SCORE_FRONT_LEAGUE", value)

    override var scoreLeagueCurrentlySelected: String
        get() = string("SCORE_LEAGUE", "") ?: ""
        set(value) = putString("SCORE_LEAGUE", value)

    private companion object {
        // Joined to each key by the storage helpers, and also part of the flutter.-prefixed ad
        // server key.
        const val PREFIX = "Preferences."
        const val ON_VALUE = "On"
        // Separator for every stored list; the latitude and longitude pair uses the same
        // character.
        const val SEP = "|"
        // Cap that setRecentSearch passes to addToList.
        const val MAX_RECENT = 5
        const val PRODUCTION = "PRODUCTION"
        const val AD_SERVER_INSTANCE = "AD_SERVER_INSTANCE"
        const val GUP_BUCKETS_SYNCED = "GUP_BUCKETS_SYNCED"
        const val VIEWED_METERED_IDS = "VIEWED_METERED_IDS"
        const val WEATHER_LOCATIONS = "WEATHER_LOCATIONS"
        const val SELECTED_SECTIONS = "SELECTED_SECTIONS"
        const val SELECTED_PUBLICATIONS = "SELECTED_PUBLICATIONS"
        const val RECENT_SEARCHES = "RECENT_SEARCHES"
        const val FOLLOWED_TOPICS = "FOLLOWED_TOPICS"

        // These two keys have the "Preference." prefix, as the content module's PreferencesManager
        // writes them.
        const val LAST_KNOWN_ZIP = "Preference.LAST_KNOWN_ZIP"
        const val LAST_KNOWN_LATLONG = "Preference.LAST_KNOWN_LATLONG"
    }
}
