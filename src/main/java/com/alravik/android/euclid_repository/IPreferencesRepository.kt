package com.alravik.android.euclid_repository

import androidx.lifecycle.LiveData
import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.weather.entities.Location
import com.alravik.android.content.news.weather.entities.Weather
import java.util.Calendar
import java.util.Date

/**
 * The interface for the all shared preferences needed across the app
 */
interface IPreferencesRepository {

    /**
     * Array containing the saved targeting URLs
     */
    val savedTargetingURLs: Array<String>

    /**
     * The URL used for web requests
     */
    var selectedTargetingURL: String

    /**
     * Array containing the saved remote config URLs
     */
    val savedRemoteConfigURLs: Array<String>

    /**
     * The URL used for web requests
     */
    var selectedRemoteConfigURL: String

    /**
     * Typed as String, not Boolean, so callers compare its text instead of testing a flag.
     */
    var useDevCdnAppConfig: String

    var lastAccessDate: Date

    /**
     * App's total launch count
     */
    val launchCounterAllTime: Int

    /**
     * App's launch count since the last time the upgrade dialog was shown
     */
    val launchCounterSinceUpgrade: Int

    /**
     * App's launch count since the Ad-Free dialogs were dismissed
     */
    val launchCounterSinceAdFreeMessage: Int

    /**
     * Writable, unlike launchCounterAllTime, which changes only through
     * incrementLaunchCounterAllTime.
     */
    var appLaunchCount: Int

    /**
     * Increment launch count
     */
    fun incrementLaunchCounterAllTime()

    /**
     * Increment launch count after upgrade dialog was shown
     */
    fun incrementLaunchCounterSinceUpgrade()

    /**
     * Resets count after dialog was shown
     */
    fun resetLaunchCounterSinceUpgrade()

    /**
     * Increment launch count the ad-free dialog was shown
     */
    fun incrementLaunchCounterSinceAdFreeMessage()

    /**
     * Resets counter of the ad-free dialogs
     */
    fun resetLaunchCountSinceAdFreeMessage()

    /**
     * User's Taboola Session ID
     */
    var taboolaSession: String

    /**
     * Keeps track of when the user's session started
     */
    var lastTaboolaSessionStartTime: Long

    /**
     * List of closed breaking news notifications
     */
    var closedBreakingNewsIds: List<String>

    /**
     * Indicate if the user has seen the coachmark dialog on the home screen
     */
    fun hasCoachMarkInHomeSeen(): Boolean

    /**
     * Indicate if the coachmark has been displayed on the home screen
     */
    fun setCoachMarkHomeSeen(seen: Boolean)

    /**
     * Indicate if the user has seen the coachmark dialog on the manage screen
     */
    fun hasCoachMarkManageSeen(): Boolean

    /**
     * Indicate if the coachmark has been displayed on the manage screen
     */
    fun setCoachMarkManageSeen(seen: Boolean)

    /**
     * Indicate if the user has seen the Nightmode dialog
     */
    fun hasNightmodeDialogBeenSeen(): Boolean

    /**
     * Indicate if the Nightmode dialog has been displayed
     */
    fun setNightmodeDialogModalSeen(seen: Boolean)

    /**
     * App's rating selection
     */
    var appRatingSelection: String

    /**
     * Indicate if the user has rated or left feedback about the app
     */
    fun hasRatedOrLeftFeedback(): Boolean

    /**
     * Offset incrementer respect to feedback rating
     */
    val feedbackRatingOffset: Int

    /**
     * Offset incrementer respect to feedback response
     */
    val feedbackContentOffset: Int

    /**
     * rate or leave feedback was successful
     */
    fun rateOrLeaveFeedback(hasRatedOrLeftFeedback: Boolean)

    /**
     * increment feedback content offset
     */
    fun incrementFeedbackContentOffset()

    /**
     * increment feedback rating offset
     */
    fun incrementFeedbackRatingOffset()

    /**
     * Reset the offset counter for the cases where the user chooses
     */
    fun resetFeedbackContentOffset()

    /**
     * Reset the offset counter for the cases where the user chooses
     */
    fun resetFeedbackRatingOffset()

    /**
     * Indicate whether or not ads should be displayed
     */
    var adFreeUserSubscription: Boolean

    /**
     * Check if a particular feature is subscribed
     */
    fun getFeatureSubscription(featureName: String): Boolean

    /**
     * Set subscription status for a feature
     */
    fun setFeatureSubscription(featureName: String, value: Boolean)

    /**
     * Returns if current user belongs in aRetecipe campaign
     */
    fun getReTargetFeatureSubscription(featureName: String): Boolean

    /**
     * Set User to the campaign aRetecipe
     */
    fun setReTargetFeatureSubscription(featureName: String, value: Boolean)

    /**
     * Plain flags, kept alongside the per-feature getReTargetFeatureSubscription and
     * setReTargetFeatureSubscription.
     */
    var reTargetAdFreeUserSubscription: Boolean

    var reTargetLocalSubscription: Boolean

    /**
     * Indicate whether or not the user has completed feedback
     */
    fun getCompletedFeedback(): Boolean

    /**
     * Indicate whether or not the user has completed feedback
     */
    fun setCompletedFeedback(on: Boolean)

    /**
     * Indicates whether or not an ad-free toast dialog should be displayed
     */
    fun shouldDisplayAdFreeToast(): Boolean

    /**
     * Indicates whether or not an ad-free toast dialog has completed it's cycle of show, dismissals, etc.
     */
    fun isPrimaryAdFreeToastComplete(): Boolean

    /**
     * Setter paired with isPrimaryAdFreeToastComplete.
     */
    fun setPrimaryAdFreeToastComplete(complete: Boolean)

    /**
     * Setter paired with shouldDisplayAdFreeToast.
     */
    fun setAdFreeToastToDisplay(visible: Boolean)

    /**
     * Number of times the ad-free toast has been shown
     */
    val primaryAdFreeToastCount: Int

    /**
     *  Method for retrieving secondary ad free count
     */
    val secondaryAdFreeToastCount: Int

    /**
     * Method for retrieving primary ad free dismissal count
     */
    val primaryAdFreeToastDismissalCount: Int

    /**
     * Method for retrieving secondary ad free dismissal count
     */
    val secondaryAdFreeToastDismissalCount: Int

    /**
     * Increment count every time ad-free toast is shown
     */
    fun incrementPrimaryAdFreeToastCount()

    /**
     * Method for incrementing secondary ad free toast count
     */
    fun incrementSecondaryAdFreeToastCount()

    /**
     * Clears the ad-free toast dismissal counts
     */
    fun clearAdFreeToastDismissals()

    /**
     * Clears Ad Free Toast Show,hide count ofter primary is completed
     */
    fun clearAdFreeToastCount()

    /**
     * Method for incrementing primary ad free toast dismissal count
     */
    fun incrementPrimaryAdFreeToastDismissals()

    /**
     * Method for incrementing secondary ad free toast dismissal count
     */
    fun incrementSecondaryAdFreeToastDismissals()

    /**
     * Checks if the caught up modal dialog has been seen
     */
    fun hasCaughtUpModalBeenSeen(): Boolean

    fun setCaughtUpModalSeen(seen: Boolean)

    /**
     * Checks if the article page coach mark dialog has been seen
     */
    fun hasCoachMarkInArticleSeen(): Boolean

    /**
     * Setter for hasCoachMarkInArticleSeen. Note the lowercase m in Coachmark when searching for
     * it.
     */
    fun setCoachmarkArticleSeen(seen: Boolean)

    /**
     * Checks ad-free modal dialog has been seen by the user
     */
    fun hasAdFreeModalBeenSeen(): Boolean

    fun setAdFreeModalSeen(seen: Boolean)

    /**
     * Checks if the caught up card has been seen
     */
    fun hasCaughtUpFrontCardSeen(): Boolean

    /**
     * Setter for hasCaughtUpFrontCardSeen, despite the different name.
     */
    fun setCaughtUpUserEdFrontCardSeen(seen: Boolean)

    /**
     * Indicate if the notifications modal is set to true
     */
    fun hasNotificationsModalBeenSeen(): Boolean

    fun setNotificationsModalSeen(seen: Boolean)

    /**
     * Reported if the 15 days event has already beebn reported
     */
    val adjustEvent15DaysReported: Boolean

    /**
     *  Set if the 15 day event has been reported
     */
    fun setAdjust15DaysReported()

    /**
     * Reported if the 31 days event has already beebn reported
     */
    val adjustEvent31DaysReported: Boolean

    /**
     *  Set if the 31 days event has been reported
     */
    fun setAdjust31DaysReported()

    /**
     * Reported if the 46 days event has already beebn reported
     */
    val adjustEvent46DaysReported: Boolean

    /**
     *  Set if the 46 days event has been reported
     */
    fun setAdjust46DaysReported()

    /**
     * Reported if the 61 days event has already beebn reported
     */
    val adjustEvent61DaysReported: Boolean

    /**
     *  Set if the 61 day event has been reported
     */
    fun setAdjust61DaysReported()

    /**
     * Reported if the 15 days crossword event has already beebn reported
     */
    val adjustCrosswordEvent15DaysReported: Boolean

    /**
     *  Set if the 15 days crossword event has been reported
     */
    fun setAdjustCrossword15DaysReported()

    /**
     * Reported if the 31 days crossword event has already beebn reported
     */
    val adjustCrosswordEvent31DaysReported: Boolean

    /**
     *  Set if the 31 days crossword event has been reported
     */
    fun setAdjustCrossword31DaysReported()

    /**
     * Reported if the 46 days crossword event has already beebn reported
     */
    val adjustCrosswordEvent46DaysReported: Boolean

    /**
     *  Set if the 46 days crossword event has been reported
     */
    fun setAdjustCrossword46DaysReported()

    /**
     * Reported if the 61 days crossword event has already beebn reported
     */
    val adjustCrosswordEvent61DaysReported: Boolean

    /**
     *  Set if the 61 days crossword event has been reported
     */
    fun setAdjustCrossword61DaysReported()

    /**
     *  Clear the adjust duration prefs after it has been reported
     */
    fun clearAdjustDurationPrefs()

    /**
     *  Clear the Crossword adjust duration prefs after it has been reported
     */
    fun clearAdjustCrosswordDurationPrefs()

    /**
     * 95 days score event has already been reported
     */
    fun getAdjustCrossword95DaysReported(): Boolean

    /**
     *  Set if the 95 days score event has been reported
     */
    fun setAdjustCrossword95DaysReported()

    /**
     * 196 days score event has already been reported
     */
    fun getAdjustCrossword196DaysReported(): Boolean

    /**
     *  Set if the 196 days score event has been reported
     */
    fun setAdjustCrossword196DaysReported()

    /**
     * Separate from hasAdFreeModalBeenSeen and setAdFreeModalSeen. This pair concerns display, not
     * whether the modal was seen.
     */
    fun setAdFreeModalToDisplay(visible: Boolean)
    fun shouldDisplayAdFreeModal(): Boolean

    fun getIsA9devModeOn(): Boolean
    fun setIsA9devModeOn(isDevModeOn: Boolean)

    /**
     * Gets the timer for the Daily Crossword
     */
    fun getPuzzleTimer(title: String?): Long
    /**
     * Unlike getPuzzleTimer, which accepts a null title, writing a timer requires a non-null
     * title.
     */
    fun setPuzzleTimer(title: String, time: Long)

    /**
     * Overloaded with setBcTileEnabled(on: Boolean). Both setters share one Boolean getter,
     * getBcTileEnabled.
     */
    fun setBcTileEnabled(value: String)
    fun getBcTileEnabled(): Boolean

    /**
     * The caller supplies both view limits and the signed-in state on each call. Nothing in this
     * signature stores them.
     */
    fun getMaxMeteredContentViews(maxMeteredContentViewCount: Int, registrationMeteredContentViewCount: Int, signedIn: Boolean): Int
    /**
     * Read-only through this interface, which has no matching setter.
     */
    fun getUsedMeteredContentViews(): Int
    companion object {
        /**
         * Public constant so code outside an implementation can use the same key text. Changing
         * the value gives every user of the constant a different key.
         */
        const val USED_METERED_CONTENT_VIEWS = "Preferences.USED_METERED_CONTENT_VIEWS"
    }

    /**
     * Takes the whole Content, not just an id. viewedMeteredContentIds exposes ids only, and
     * clearViewedMeteredContentIds is the member here that empties them.
     */
    fun registerMeteredContentView(content: Content, isPremiumPaywallEnabled: Boolean)
    val viewedMeteredContentIds: List<String>
    fun clearViewedMeteredContentIds()
    fun setLastKnownLatLong(latLong: DoubleArray)
    /**
     * Nullable, so callers must handle having no stored position.
     */
    fun getLastKnownLatLongDecoded(): DoubleArray?
    fun getLastKnownLatLongString(): String

    /**
     * Nullable, so assigning null represents having no live-weather location.
     */
    var lastLiveWeatherLocation: Location?
    var tempPreference: Weather.TempPreference
    var weatherLocations: List<Location>

    /**
     * Test for whether a selected location exists in the SharedPreferences
     *
     * @return boolean indicating whether or not a selected (current location) exists
     */
    fun containsSelectedWeatherLocation():Boolean

    fun containsWeatherLocations(): Boolean

    /**
     * An Int, not a Location. containsSelectedWeatherLocation reports whether one is stored at
     * all.
     */
    var selectedWeatherLocation: Int
    /**
     * Nullable, so callers must handle having no known zip.
     */
    var lastKnownZip: String?

    /**
     * Desemiserializes the serialized Weather Location JSON string from SharedPreferences to
     * WeatherLocation
     *
     * @param json the string representation of the serialized location Weather
     * Location JSON obtained from SharedPreferences
     * @return desemiserialized WeatherLocation object
     */
    fun desemiserializeWeatherLoc(json: String): Location?
    fun semiserializeWeatherLoc(loc: Location?): String

    /**
     * Keyed by permissionName, so each permission keeps its own flag.
     */
    fun setPermissionBlocked(permissionName: String, permissionRequested: Boolean)
    fun getPermissionBlocked(permissionName: String): Boolean

    var userLastActivePair: String?
    fun getWearableNotificationEveningTime(defaultTime: Long): Long
    fun getWearableNotificationMorningTime(defaultTime: Long): Long
    var wearableNotificationActive: Boolean

    /**
     * Whether user has seen user registration Onboarding
     */
    var onBoardingAcknowledged: Boolean

    var onBoardingWearAcknowledged: Boolean

    var onBoardingWearInteracted: Boolean

    fun removeSelectedSections(section: String)

    fun setSelectedSections(section: String)

    /**
     * Nullable as well as possibly empty. Callers must handle both.
     */
    val selectedSections: List<String>?

    var adServerInstance: String

    /**
     * Set last activity timestamp
     */
    fun saveLastActivityTimestamp()

    /**
     * Return last activity timestamp
     */
    val lastActivityTimestamp: Long?

    /**
     * Set sections are expanded/collapsed state in main navigation view
     */
    fun setSectionCollapsibleState(sectionKey: String, isCollapsed: Boolean)

    /**
     * Get sections are expanded/collapsed state in main navigation view
     */
    fun getSectionCollapsibleState(sectionKey: String): Boolean

    /**
     * Get Paywall Meter reset Date
     */
    val paywallMeterResetDate: Calendar

    /**
     * Get User's First Installation Date
     */
    val installDate: Calendar

    /**
     * Reset paywall meter monthly
     */
    fun resetMonthlyPaywallMeter()

    /**
     * Nullable String, so callers must handle having no suggestions stored.
     */
    var suggestedSectionChannels: String?

    var sectionEngagementProfile: String

    /**
     * Store the section selected by the user
     */
    var selectedYourSection: String?

    /**
     * See if user closed the your sections promotions
     *
     */
    val yourSectionPromoClosed: Boolean?

    /**
     * Saves the fact that the user closed the your sections promotions
     *
     */
    fun setYourSectionPromoClosed(isClosed: Boolean)

    /**
     * Session in which the user acquired premium
     */
    var sessionUserAcquiredPremium: Int

    /**
     * To check whether a user has access to local promo experiment
     */
    var localSubscription: Boolean
    /**
     * To check whether a user has access to PrideRia promo experiment
     */
    val paidTrialEnable: Boolean

    /**
     * Enable paid trail.
     */
    fun setPaidTrialPeriodEnable(enable: Boolean)

    /**
     * Indicate if the local trial modal has been seen
     */
    fun hasLocalTrialModalBeenSeen(): Boolean

    /**
     * Set local trail modal seen
     */
    fun setLocalTrialModalSeen(seen: Boolean)

    /**
     * Paired with setLocalTrialModalRetargeted. The capitalization differs (ReTargeted vs
     * Retargeted).
     */
    fun hasLocalTrialModalBeenReTargeted(): Boolean

    fun setLocalTrialModalRetargeted(seen: Boolean)

    /**
     * Indicate if the PrideRia trial modal has been retargeted
     */
    fun hasUsatTrialModalBeenReTargeted(): Boolean

    /**
     * Setter for hasUsatTrialModalBeenReTargeted. Its parameter is named seen, and the
     * capitalization differs from the getter.
     */
    fun setUsatTrialModalRetargeted(seen: Boolean)

    /**
     *  Set if the 95 days score event has been reported
     */
    fun setAdjust95DaysReported()

    /**
     *  Set if the 196 days score event has been reported
     */
    fun setAdjust196DaysReported()

    /**
     * Accepts a null title, like the crossword getters.
     */
    fun clearInProgressPuzzle(title: String?)

    var inProgressPuzzles: List<String>

    /**
     * The crossword getters take a nullable title, while the matching setters require one. Callers
     * holding a null title can read but not write.
     */
    fun getCrossWordInput(title: String?): String
    fun setCrosswordUserInput(title: String, value: String)
    fun getCrossWordCheatedInput(title: String?): String
    fun setCrosswordCheatedUserInput(title: String, value: String)

    /**
     * Takes one String, while savedTargetingURLs reads back an Array<String>.
     */
    fun setSavedTargetingURLs(targetingUrls: String)
    /**
     * Same shape as setSavedTargetingURLs: one String goes in, and savedRemoteConfigURLs reads
     * back an Array<String>.
     */
    fun setSavedRemoteConfigURLs(urls: String)
    /**
     * Nullable Boolean, so there are three outcomes: true, false or null. Callers must decide how
     * to treat null rather than assume it means false.
     */
    fun containsAlertPref(prefKey: String): Boolean?
    fun setAlertPref(prefKey: String, alertsEnabled: Boolean)
    var attributionToken: String?
    var currentAppCodeVersion: Int
    var storeCampaign: String?
    var installReferrer: String?
    val referrer: String?
    fun getIsUrbanAirshipInProduction(): Boolean
    fun setIsOneTrustOpteOut(isInProduction: Boolean)
    fun getIsOneTrustOptedOut(): Boolean
    var currentOneTrustAuthStatus: Int

    /**
     * Sets bc tile enabled status
     * @param on The value to set bc tile enabled status
     */
    fun setBcTileEnabled(on: Boolean)
    /**
     * Takes a single id. promptedTopicIds returns them as a MutableList.
     */
    fun setPromptedTopicId(id: String)
    val promptedTopicIds: MutableList<String>

    /***
     * retrieve topic digest notification time
    */
    fun getTopicsDigestTime(): Int

    /***
     * set topic digest notification time
     */
    fun setTopicsDigestTime(minuteOfTheDay: Int)

    val mostRecentTopicsVisitTime: Long
    /**
     * Takes no argument, so the caller does not choose the stored time. mostRecentTopicsVisitTime
     * reads it back as a Long.
     */
    fun setMostRecentTopicsVisitTime()

    /**
     * Nullable, matching setCurrentTopicNotification, which accepts null.
     */
    fun getCurrentTopicNotification(): String?

    /***
     * set topic digest notification id
     */
    fun setCurrentTopicNotification(values: String?)
    /***
     * set adobe id
     */
    fun setAdobeClientId(clientId: String?)

    /***
     * get personalization id (guid)
     */
    fun getPersonalizationGuid(): String?

    /***
     * set personalization id (guid)
     */
    fun setPersonalizationGuid(guid: String)
    /***
     * get topics followed
     */
    fun getTopicsFollowed(): String

    fun getNewsLetterSubscriptions(): String
    /**
     * The setter accepts null, while getNewsLetterSubscriptions returns a non-null String.
     */
    fun setNewsLetterSubscriptions(subscriptions: String?)
    var newsLetterSignUpState: Int
    var newsletterEmail: String
    /**
     * Returns a MutableList. setSavedArticleIds takes the whole list back.
     */
    fun getSavedArticleIds(): MutableList<String>
    fun setSavedArticleIds(assetIds: MutableList<String>)

    fun setGoogleSubscriptionToken(channelId: String?)

    var uaChannelId: String

    val publicationSelectedId: Int
    val publicationSelectedSiteCode: String
    /**
     * Takes a nullable site code, while publicationSelectedSiteCode reads back a non-null String.
     */
    fun setPublicationsSelectedSiteCode(pubSiteCode: String?)
    var selectedPublicationsList: MutableList<String>

    /**
     * Personalize user properties
     */
    val personalizePhoto: Boolean
    val personalizeText: Boolean
    val personalizeLocal: Boolean
    val personalizeVideo: Boolean

    /**
     * @return true if the fiveDotZero features are enabled
     */
    fun areFiveDotZeroFeaturesEnabled(): Boolean

    fun setFiveDotZeroFeaturesEnabled(isEnabled: Boolean)

    /**
     * Removes all user selected publications
     */
    fun clearSelectedPublicationsList()
    fun clearRecentSearchPreference()
    fun setRecentSearch(searchQuery: String?)
    /**
     * Nullable list. setRecentSearch also accepts a null query.
     */
    fun getRecentSearchesList(): MutableList<String>?
    fun setCaughtUpFrozenTime()
    /**
     * Overload of the no-argument setCaughtUpFrozenTime, for callers that supply their own time in
     * milliseconds. caughtUpFrozenTime reads it back as a Long.
     */
    fun setCaughtUpFrozenTime(millis: Long)
    val caughtUpFrozenTime: Long
    var caughtUpFrozenAssetIds: List<String>

    /**
     * Flag that gates all debug settings that should only be available to developers
     * @return whether the debug settings are enabled
     */
    fun getDebugSettingsEnabled(): Boolean
    fun getTestUserTraitEnabled(): Boolean

    /**
     * Flag to enable the fiveDotZero demo mode
     * @param isEnabled if the fiveDotZero demo mode is enabled
     */
    fun setFiveDotZeroDemoModeEnabled(isEnabled: Boolean)
    /**
     * Takes no argument. The interface has no call that turns debug settings back off.
     */
    fun setDebugSettingsEnabled()

    fun getContentDebugInfoEnabled(): Boolean

    val contentAccessNamespace: String

    /**
     * Flag to enable always day mode only
     * @param value - boolean to identify if day mode only should be enabled
     */
    fun setAppDayModeOnly(value: Boolean)

    /**
     * Flag that determines if the app should always display only day mode and ignore any users night mode preferences
     */
    fun getAppDayModeOnly(): Boolean

    fun getAdjustCampaignId(): String

    /**
     *  Set up the adjust campaign id
     */
    fun setAdjustCampaignId(id: String)

    /**
     * Setter for getIsUrbanAirshipInProduction.
     */
    fun setIsUrbanAirshipInProduction(isInProduction: Boolean)

    fun hasSentReferrerInfo(): Boolean
    /**
     * Setter for hasSentReferrerInfo. It takes the Boolean, so it can also clear the flag.
     */
    fun referrerInfoSent(hasSentReferrerInfo: Boolean)

    fun getGupBucketsSynced(): Boolean
    /**
     * getGupBucketsSynced returns the current value once. This LiveData form is for callers that
     * observe changes through a LifecycleOwner.
     */
    fun getGupBucketsSyncedLiveData(): LiveData<Boolean>
    fun setGupBucketsSynced(synced: Boolean)

    /**
     * The date travels as a String, and the setter also accepts null.
     */
    fun getLastDownloadAllTime(): String
    fun setLastDownloadAllTime(date: String?)

    /**
     * The crossword and general purchase times are kept apart. Both are Long values, in
     * milliseconds as the parameter name currentTimeMillis shows.
     */
    fun getCrosswordPurchaseTimeMillis(): Long
    fun setCrosswordPurchaseTimeMillis(currentTimeMillis: Long)
    fun getPurchaseTimeMillis(): Long
    fun setPurchaseTimeMillis(currentTimeMillis: Long)

    var fileCacheSize: Long

    /**
     * Name of the appConfig environment to use
     * @return String
     *
     */
    fun getGupEnvironmentTag(): String

    /**
     * Name of the ABTesting/Optimize environment to use
     * @return String
     *
     */
    fun getApiEnvironmentTag(): String
    fun setApiEnvironmentTag(apiEnvironmentTag: String)

    fun getGupBucketsSyncedTime(): Long

    /**
     * Read-only. incrementForYouCounterAllTime is the only member here that changes it.
     */
    val forYouCounterAllTime: Int
    /**
     * Increment For You counter
     */
    fun incrementForYouCounterAllTime()
    fun setShowMistakesEnabled(value: Boolean)
    val showMistakesEnabled: Boolean
    fun setJumpToNextEnabled(value: Boolean)
    val jumpToNextEnabled: Boolean
    var skipEnabled: Boolean
    var timerEnabled: Boolean

    /**
     * Get Recommended AI Environment tag
     */
    var recAiEnvironmentTag: String?

    var nightModeEnabled: Boolean
    /**
     * This flag is used in letting the user activate/view Offline reading on launch
     */
    var offlineReadingOnLaunch: Boolean

    /**
     * Retrieve recently active sections
     */
    val recentSections: List<String>

    var themeString: String

    /**
     * Most recent crossword puzzle title
     */
    val recentCrossWordPuzzle: String?
    fun setRecentCrosswordPuzzle(title: String?)

    var onBoardingLocationPermissionRequested: Boolean

    /**
     * Retrieve all followed topics
     *
     * @return List<FollowedTopic>
     */
    val followedTopicsList: List<FollowedTopic>

    var defaultHomeSelection: String

    val onValue: String

    val screenSize: String
    /**
     * Set from two Ints and read back as one String through screenSize.
     */
    fun setScreenSize(width: Int, height: Int)

    var scoreConferenceCurrentlySelected: String
    var scoreFrontModuleLeagueCurrentlySelected: String
    var scoreLeagueCurrentlySelected: String

    var registeredUserHasSeenHearThisStory: Boolean
    var unregisteredUserHasSeenHearThisStory: Boolean

    /**
     * There is no increment method for this count. setSnackbarDismissalCount takes the count
     * itself.
     */
    val snackbarDismissmalCount: Int
    fun setSnackbarDismissalCount(dismissalCount: Int)

    var stickyPaywallMessageDismissed: Boolean

    val templateVariation: String
}
