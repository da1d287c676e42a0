/*
 * Records app analytics events and user properties and sends them to an AnalyticsGateway taken
 * from the Hilt singleton component, with a few calls also going to the Omniture tracker and the
 * Adjust SDK. All behaviour sits in the companion object, so callers use static methods and share
 * one set of mutable context fields. Screens set that context ahead of time: screen name, tab,
 * current content, card context, roadblock name and the get-flow flag. Each event then goes
 * through the same chain: a tracking method packs named values into a Bundle through log and put.
 * send adds the shared context, trims long string values and hands the result to the gateway
 * resolved from the stored application context. Until some Context has been stored, the gateway
 * lookup returns null and events are only written to the Timber debug log.
 */
package com.alravik.android.news.features.base.analytics

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.alravik.android.analytics.OmnitureTracker
import com.alravik.android.content.IAnalyticsService
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.nav.entities.Navigation
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.Image
import com.alravik.android.content.news.articles.entities.Video
import com.alravik.android.content.news.articles.entities.VideoPlaylist
import com.alravik.android.news.core.analytics.AnalyticsGateway
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.subscriptions.SubscriptionTracker
import com.alravik.android.subscriptions.domain.EuclidProductDetails
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import timber.log.Timber
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Sends the app's analytics events (GA-style names and parameters) to the [AnalyticsGateway], and
 * Omniture actions to [OmnitureTracker]. The screen, content and card context set by the screens
 * are added to every event.
 */
@Singleton
class AnalyticsUtility @Inject constructor(context: Context) {

    /**
     * Stores the application context in the companion when Hilt builds this singleton. Static
     * tracking calls made later with a null Context can still resolve the gateway this way.
     */
    init {
        setAppContext(context)
    }

    /**
     * Hilt entry point that lets the companion object, which is not injected, pull the
     * AnalyticsGateway out of the singleton component through EntryPointAccessors.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AnalyticsEntryPoint {
        /**
         * gateway calls this on every event and does not keep the result between calls.
         */
        fun getAnalytics(): AnalyticsGateway
    }

    /**
     * Holds all the mutable state and every tracking method, and implements IAnalyticsService so
     * callers can use the companion as a static service. Context fields keep their last value for
     * the whole process until a setter overwrites them, so an event fired on one screen can carry
     * values a different screen set earlier.
     */
    companion object : IAnalyticsService {
        /**
         * Timber tag shared by the debug log of every sent event, the "adjust ready" message and
         * the warning when no gateway can be found.
         */
        private const val TAG = "AnalyticsUtility"
        /**
         * Limit on the length of string parameter values, applied in gaParamMaxLengthCheck. For
         * example, a 130-character content title is cut to its first 100 characters before
         * sending.
         */
        private const val MAX_PARAM_LENGTH = 100
        /**
         * Source tags exported for callers. getGpsSourceFromEntryPoint matches its own literal
         * "toolbar", which has the same value as this constant.
         */
        const val FROM_TOOLBAR = "toolbar"
        const val FROM_ADFREE_INLINE = "adfreeinline"
        const val FROM_ADFREE_DIALOG = "adfreedialog"
        const val FROM_AIRSHIP_MESSAGE = "airshipmessage"

        /**
         * Stays null until the constructor, setAppContext or any call that passes a non-null
         * Context stores a value. While it is null, gateway returns null and events are dropped
         * after the debug log.
         */
        private var appContext: Context? = null
        /**
         * Added to every event as screen_name. Only setScreenName writes it, so the value stays
         * until the next call to that setter.
         */
        private var screenName: String? = null
        /**
         * Added to every event as tab_name. Only setCurrentTab writes it.
         */
        private var currentTab: String? = null
        /**
         * Shared content id used by send only when an event carries no content_id of its own. If
         * this is null, send falls back to the id of currentContent.
         */
        private var contentId: String? = null
        /**
         * Added as content_protection_state only when the event has not supplied that key itself.
         * Roadblock events that pass their own state therefore win over this value.
         */
        private var contentProtectionState: String? = null
        /**
         * Read only by send, and only for its id as the second fallback for content_id.
         */
        private var currentContent: Content? = null
        /**
         * Pipe-joined card description built by setOriginatingFrontCardContext and added to every
         * event as card_context.
         */
        private var cardContext: String? = null
        /**
         * Added to every event as roadblock_name while non-null. setRoadblockName(null) removes it
         * from later events.
         */
        private var roadblockName: String? = null
        /**
         * Only setIsGetFlow writes this field, and it only ever sets it to true. Once set, every
         * later event in the process carries get_flow = "true".
         */
        private var getFlow = false
        /**
         * Remembers a position per id for load-more lists. HashMap accepts a null key, so a null
         * id has its own slot.
         */
        private val loadMorePositions = HashMap<String?, Int>()

        /**
         * Prefers the application context so that an Activity passed in is not the object kept in
         * the static field. If applicationContext is null, the given context itself is stored.
         */
        fun setAppContext(context: Context) {
            appContext = context.applicationContext ?: context
        }

        /**
         * Refreshes appContext from any non-null context, then looks the gateway up again through
         * the Hilt entry point. Any exception during the lookup, such as the application not being
         * a Hilt component holder, is logged as a warning and turns into null. The event is then
         * silently dropped instead of crashing the caller.
         */
        private fun gateway(context: Context?): AnalyticsGateway? {
            context?.let { setAppContext(it) }
            val app = appContext ?: return null
            // The lookup runs on every event or user property; nothing is cached between calls.
            return runCatching { EntryPointAccessors.fromApplication(app, AnalyticsEntryPoint::class.java).getAnalytics() }
                .onFailure { Timber.tag(TAG).w(it, "no analytics gateway") }.getOrNull()
        }

        /**
         * Converts one value into Bundle form by type, checked in this order. Null is skipped, so
         * the key stays absent and send's fallbacks can fill it. A Bundle has all its entries
         * merged in and the key is ignored. Content contributes only its id. Collections and
         * arrays are joined with "|", so arrayOf("A", "B") becomes "A|B". Anything else is stored
         * as toString(): Int 3 becomes "3" and a Boolean becomes "true". A HashMap is not a
         * Collection, so it becomes "{k=v}".
         */
        private fun put(params: Bundle, key: String, value: Any?) {
            when (value) {
                null -> Unit
                is Bundle -> params.putAll(value)
                is Content -> params.putString(key, value.id)
                is Collection<*> -> params.putString(key, value.joinToString("|"))
                is Array<*> -> params.putString(key, value.joinToString("|"))
                else -> params.putString(key, value.toString())
            }
        }

        /**
         * Builds a fresh Bundle from the pairs in the order given; a later pair with the same key
         * overwrites an earlier one. Null values leave their keys absent, and then send adds the
         * shared context.
         */
        private fun log(context: Context?, name: String, vararg values: Pair<String, Any?>) {
            val params = Bundle()
            values.forEach { (k, v) -> put(params, k, v) }
            send(context, name, params)
        }

        /**
         * Adds the shared context to the caller's Bundle in place, so a bundle passed in by a
         * caller comes back holding these keys. screen_name, tab_name, card_context and
         * roadblock_name overwrite the caller's values whenever the shared field is non-null.
         * content_id and content_protection_state are filled only when the caller left them out.
         * Context is added before the length check so shared values are trimmed too.
         */
        private fun send(context: Context?, name: String, params: Bundle) {
            put(params, "screen_name", screenName)
            put(params, "tab_name", currentTab)
            // Fallback order is the event's own content_id, then the shared contentId, then
            // currentContent's id. For example, trackShare with a null assetId leaves the key
            // absent, so the id from setContent is used.
            if (!params.containsKey("content_id")) put(params, "content_id", contentId ?: currentContent?.id)
            if (!params.containsKey("content_protection_state")) put(params, "content_protection_state", contentProtectionState)
            put(params, "card_context", cardContext)
            put(params, "roadblock_name", roadblockName)
            // get_flow is written directly rather than through put because its value is always the
            // literal "true".
            if (getFlow) params.putString("get_flow", "true")
            // Sends a trimmed copy, which leaves the caller's Bundle untrimmed even though the
            // context keys were added to it above.
            val checked = gaParamMaxLengthCheck(params)
            Timber.tag(TAG).d("%s %s", name, checked)
            // When no gateway is available the event has already reached Timber but goes nowhere
            // else.
            gateway(context)?.logEvent(name, checked)
        }

        /**
         * Sets a user property through the gateway and does not add any screen or content context.
         * Non-null values are cut to the gateway's GA_USER_PROPERTY_MAX_VALUE_LENGTH; null is
         * passed on as null.
         */
        private fun userProperty(context: Context?, name: String, value: String?) {
            gateway(context)?.setUserProperty(name, value?.take(AnalyticsGateway.GA_USER_PROPERTY_MAX_VALUE_LENGTH))
        }

        @JvmStatic override fun setScreenName(screenName: String) { this.screenName = screenName }
        @JvmStatic override fun setCurrentTab(tabName: String) { currentTab = tabName }
        /**
         * Overwrites both fields together, so passing nulls clears the shared id and protection
         * state for later events.
         */
        @JvmStatic override fun setContent(contentId: String?, contentProtectionState: String?) {
            this.contentId = contentId
            this.contentProtectionState = contentProtectionState
        }

        /**
         * Keeps the object and also copies its id and protection state into the shared fields.
         * Passing null clears all three, so events stop getting a fallback content_id.
         */
        @JvmStatic fun setCurrentContent(content: Content?) {
            currentContent = content
            setContent(content?.id, content?.contentProtectionState)
        }

        /**
         * Encodes three flags as one string. For example, a media card that is small and boosted
         * gives "media|small|boosted"; all false gives "text|small|standard".
         */
        @JvmStatic override fun setOriginatingFrontCardContext(isMedia: Boolean, isLarge: Boolean, isBoosted: Boolean) {
            cardContext = listOf(if (isMedia) "media" else "text", if (isLarge) "large" else "small", if (isBoosted) "boosted" else "standard").joinToString("|")
        }

        @JvmStatic override fun setRoadblockName(roadblockName: String?) { this.roadblockName = roadblockName }
        @JvmStatic override fun setIsGetFlow() { getFlow = true }
        /**
         * Returns -1 when no position has been stored for the id.
         */
        @JvmStatic override fun getLoadMorePosition(id: String?): Int = loadMorePositions[id] ?: -1
        @JvmStatic override fun setLoadMorePosition(id: String?, position: Int) { loadMorePositions[id] = position }

        /**
         * Adds video fields to the caller's Bundle and returns that same object. Duration goes
         * from milliseconds to whole seconds by integer division before bucketing: 95,500 ms
         * becomes 95, which falls in "60-120". Null title or id leaves those keys out.
         */
        @JvmStatic override fun setVideoParams(video: Video, params: Bundle, videoPlaylist: VideoPlaylist): Bundle {
            put(params, "video_id", video.id)
            put(params, "video_title", video.title)
            put(params, "video_duration", bucketVideoDuration((video.lengthInMs / 1000).toString()))
            put(params, "video_playlist", videoPlaylist)
            return params
        }

        /**
         * Writes content fields into the caller's Bundle and returns it. Null fields are skipped,
         * so those keys stay absent. setContentSource adds the joined source organizations under
         * their own key.
         */
        @JvmStatic override fun setContentParams(context: Context, content: Content, params: Bundle): Bundle {
            put(params, "content_id", content.id)
            put(params, "content_type", content.contentType)
            put(params, "content_title", content.title)
            put(params, "content_publication", content.sectionPublicationName)
            put(params, "content_protection_state", content.contentProtectionState)
            put(params, "cst", content.cst)
            setContentSource(content, params)
            return params
        }

        /**
         * Maps an activity class name to a pair: the first item is the content type and the second
         * is the screen name. The two differ only for the playlist and front screens.
         */
        private val activityNames = mapOf(
            "ActivityArticle" to ("article" to "article"),
            "ActivityStandaloneNews" to ("article" to "article"),
            "ActivityGallery" to ("gallery" to "gallery"),
            "ActivityEnlargedPhoto" to ("photo" to "photo"),
            "ActivityVideo" to ("video" to "video"),
            "ActivityVideoPlaylist" to ("videoplaylist" to "video playlist"),
            "ActivityNavigation" to ("front" to "section front"),
            "ActivityWeather" to ("weather" to "weather"),
        )

        /**
         * Returns null for any activity name not in the map.
         */
        @JvmStatic override fun getActivityContentType(activity: String): String? = activityNames[activity]?.first
        /**
         * Returns null for unknown names. For ActivityNavigation it returns "section front".
         */
        @JvmStatic override fun getActivityScreenName(activity: String): String? = activityNames[activity]?.second

        /**
         * Parses seconds as a double and buckets them into half-open ranges, so a boundary value
         * goes to the higher bucket. "29.9" gives "0-30", "30" gives "30-60", and "600" gives
         * "600+". Negative numbers give "0-30", and text that does not parse gives "unknown".
         */
        @JvmStatic override fun bucketVideoDuration(givenDuration: String): String {
            val seconds = givenDuration.toDoubleOrNull() ?: return "unknown"
            return when {
                seconds < 30 -> "0-30"
                seconds < 60 -> "30-60"
                seconds < 120 -> "60-120"
                seconds < 300 -> "120-300"
                seconds < 600 -> "300-600"
                else -> "600+"
            }
        }

        /**
         * Returns a shallow copy so the caller's Bundle is not changed. Only String values are
         * checked: getString yields null for other types and for nested bundles, so they pass
         * through at full size. Each string longer than MAX_PARAM_LENGTH is replaced in the copy
         * by its prefix of that length.
         */
        @JvmStatic override fun gaParamMaxLengthCheck(params: Bundle): Bundle {
            val checked = Bundle(params)
            for (key in params.keySet()) {
                val value = params.getString(key) ?: continue
                if (value.length > MAX_PARAM_LENGTH) checked.putString(key, value.take(MAX_PARAM_LENGTH))
            }
            return checked
        }

        /**
         * The logged-in flag arrives as a caller-made string and is stored unchanged as logged_in.
         */
        @JvmStatic override fun setGaLoggedIn(context: Context, loggedIn: String) = userProperty(context, "logged_in", loggedIn)
        /**
         * Uses the default zone's offset at the current instant, so daylight saving is included,
         * converted from milliseconds to fractional hours. A zone five hours behind UTC gives
         * "-5.0"; a half-hour zone such as +5:30 gives "5.5".
         */
        @JvmStatic override fun setGaOffsetHours(context: Context) =
            userProperty(context, "offset_hours", (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3_600_000.0).toString())
        /**
         * "subscriber" when SubscriptionManager.hasAccess returns true for this context, otherwise
         * "nonsubscriber".
         */
        @JvmStatic override fun setGaSubscriberStatus(context: Context) =
            userProperty(context, "subscriber_status", if (SubscriptionManager.hasAccess(context)) "subscriber" else "nonsubscriber")
        @JvmStatic override fun setGaGupId(context: Context, gupId: String?) = userProperty(context, "gup_id", gupId)
        @JvmStatic override fun setIfClientIsInDarkMode(context: Context, isDarkMode: Boolean) = userProperty(context, "dark_mode", isDarkMode.toString())
        @JvmStatic fun setUserPermissionSalePiiUserProperty(context: Context, authorized: String) = userProperty(context, "permission_sale_pii", authorized)
        @JvmStatic fun setMeterStateUserProperty(context: Context, meterState: String?) = userProperty(context, "meter_state", meterState)
        /**
         * Passes no Context, so this user property is set only if appContext was stored earlier.
         */
        @JvmStatic fun setLocalyticsUserId(userId: String?) = userProperty(null, "user_id", userId)
        /**
         * Also relies on a previously stored appContext because no Context is passed.
         */
        @JvmStatic override fun gaStoreCampaignUserProp(campaign: String) = userProperty(null, "store_campaign", campaign)
        /**
         * Reads the Adjust campaign id saved in PreferencesManager and sets it as adjust_campaign.
         */
        @JvmStatic override fun gaAdjustCampaignId(context: Context) = userProperty(context, "adjust_campaign", PreferencesManager.getAdjustCampaignId(context))

        /**
         * Stores the context, then sets dark_mode as a default event parameter from the current
         * night bits of uiMode ("true" or "false"). The value is read once here, so later theme
         * changes show up only if this is called again; setIfClientIsInDarkMode sets a user
         * property instead.
         */
        @JvmStatic override fun initFirebaseAnalytics(context: Context) {
            setAppContext(context)
            val defaults = Bundle()
            defaults.putString("dark_mode", ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES).toString())
            gateway(context)?.setDefaultEventParameters(defaults)
        }

        /**
         * Only stores the context and writes a debug line.
         */
        @JvmStatic override fun initAdjust(context: Context) { setAppContext(context); Timber.tag(TAG).d("adjust ready") }
        /**
         * Resolves the string resource as an Adjust event token and sends it to the Adjust SDK. It
         * then logs the same token as an "adjust_event" analytics event. A resource id that does
         * not exist makes getString throw before either send.
         */
        @JvmStatic override fun trackAdjustEvent(context: Context, resId: Int) {
            val token = context.getString(resId)
            Adjust.trackEvent(AdjustEvent(token))
            log(context, "adjust_event", "token" to token)
        }
        /**
         * Logs to the analytics gateway only; nothing here calls the Adjust SDK for this event.
         */
        @JvmStatic override fun adjustTrackVideoView(context: Context) = log(context, "adjust_video_view")
        /**
         * Delegates to PreferencesManager, which owns the Adjust duration preferences that this
         * clears.
         */
        @JvmStatic override fun resetAdjustDurationTracking(context: Context) = PreferencesManager.clearAdjustDurationPrefs(context)
        @JvmStatic override fun resetAdjustCrosswordDurationTracking(context: Context) = PreferencesManager.clearAdjustCrosswordDurationPrefs(context)

        /**
         * Same as the three-argument form with no context data.
         */
        @JvmStatic override fun trackAction(action: String, context: Context) = trackAction(action, context, null)
        /**
         * Sends to Omniture first, then logs an "action" event. contextData is not a Collection,
         * so put stores its toString, such as "{key=value}", and null leaves the key out.
         */
        @JvmStatic override fun trackAction(action: String, context: Context, contextData: HashMap<String, String>?) {
            OmnitureTracker.trackAction(action, contextData, context)
            log(context, "action", "action" to action, "context_data" to contextData)
        }

        /**
         * The attributes reach Omniture only when useVarsForOmniture is true; otherwise Omniture
         * gets the tag alone. For the gateway event, each attribute becomes a string parameter in
         * the map's insertion order. event_data is written last, so it overwrites any attribute of
         * that name. The values are already strings, which is why this calls send directly and
         * skips put.
         */
        @JvmStatic override fun trackGenericEvent(tag: String, attr: LinkedHashMap<String, String>, useVarsForOmniture: Boolean, context: Context?) {
            OmnitureTracker.trackAction(tag, if (useVarsForOmniture) HashMap(attr) else null, context)
            val params = Bundle()
            attr.forEach { (k, v) -> params.putString(k, v) }
            params.putString("event_data", tag)
            send(context, "generic_event", params)
        }

        /**
         * Same as the full form with no attributes and no Omniture variables.
         */
        @JvmStatic override fun trackGenericEvent(tag: String, context: Context?) = trackGenericEvent(tag, LinkedHashMap(), false, context)

        /**
         * Sends the caller's Bundle under "login" with no Context. The caller's Bundle receives
         * the context keys, and the event depends on an already stored appContext.
         */
        @JvmStatic override fun gaUserLoggedIn(params: Bundle) = send(null, "login", params)

        /** A share started from [shareFrom]; the channel is the one picked, or "unknown" before the chooser. */
        @JvmStatic fun trackShare(shareFrom: String, contentType: String?, channel: String, assetId: String?, context: Context) =
            log(context, "share", "share_from" to shareFrom, "content_type" to contentType, "share_channel" to channel, "content_id" to assetId)

        /**
         * Maps an entry-point string to a GPSSource code. Null or any unlisted value, such as
         * "article", gives the nonArticleToast code. The context parameter is not read.
         */
        @JvmStatic fun getGpsSourceFromEntryPoint(context: Context, entryPoint: String?): String = when (entryPoint) {
            "toolbar" -> GoogleAnalytics.GPSSource.topBar
            "articleRoadblockMetered" -> GoogleAnalytics.GPSSource.meterRoadblock
            "articleRoadblockPremium" -> GoogleAnalytics.GPSSource.premiumInlineRoadblock
            "articleRoadblockRegister" -> GoogleAnalytics.GPSSource.registrationRequiredRoadblock
            "settings" -> GoogleAnalytics.GPSSource.settings
            "winback" -> GoogleAnalytics.GPSSource.winback
            "enewspaper" -> GoogleAnalytics.GPSSource.eNewspaperRoadblock
            "airship" -> GoogleAnalytics.GPSSource.airship
            else -> GoogleAnalytics.GPSSource.nonArticleToast
        }

        /**
         * Order decides overlaps: a logged-in user with access is "subscriber", one without access
         * is "registered", and everyone else is "anonymous".
         */
        @JvmStatic fun getUserStatus(context: Context): String = when {
            SubscriptionManager.hasAccess(context) -> "subscriber"
            SubscriptionManager.isLoggedIn(context) -> "registered"
            else -> "anonymous"
        }

        /**
         * Builds a query-string fragment; values are inserted as they are. With a registered user
         * and no saved personalization GUID, the result is "user_status=registered&app_instance=".
         */
        @JvmStatic fun buildQuadeviaGa4Params(context: Context): String =
            "user_status=${getUserStatus(context)}&app_instance=${PreferencesManager.getPersonalizationGuid(context).orEmpty()}"

        /**
         * Returns a new tracker object on each call whose callbacks forward to the tracking
         * methods in this companion. productDetails, prePurchaseIndex, network/server flags on
         * sign-in failure and featureUaid are accepted but not forwarded.
         */
        @JvmStatic fun getSubscriptionTracker(): SubscriptionTracker = object : SubscriptionTracker() {
            override fun onSubscribe(context: Context, sku: String, orderId: String?, productDetails: EuclidProductDetails?,
                                     purchaseContentType: String?, gpsSource: String?, prePurchaseIndex: Int) =
                log(context, "purchase", "sku" to sku, "order_id" to orderId, "content_type" to purchaseContentType, "gps_source" to gpsSource)
            // userId is sent as the user_id parameter of track_sign_in_success.
            override fun onSignInSuccess(userId: String, context: Context, featureUaid: String?) = trackSignInSuccess(userId, context)
            override fun onSignInFailed(context: Context, networkError: Boolean, serverError: Boolean) = trackSignInFailed(context)
            override fun onSignOut(context: Context) = trackSignOut(context)
            // Forwards with no reason; the failure event carries only the shared context.
            override fun onSubscribeFailed(context: Context) = trackSubscribeFailed(context)
            override fun onLoginClick(context: Context) = gaLoginClick(context)
            // Records a successful registration with no failure reason, so that key stays absent.
            override fun onAccountCreated(userId: String, context: Context, featureUaid: String?) = gaRegistration(context, "success", null)
            // Turns the server flag into the failure reason: true gives "server", false gives
            // "client".
            override fun onCreateAccountFailed(applicationContext: Context, serverError: Boolean) =
                gaRegistration(applicationContext, "failure", if (serverError) "server" else "client")
        }

        /**
         * A null publication name leaves the parameter out; the event is still sent.
         */
        @JvmStatic fun trackAppLaunchEvent(context: Context, publicationName: String?) = log(context, "app_launch", "publication" to publicationName)
        /**
         * The step number is sent as its decimal string, for example "2".
         */
        @JvmStatic fun trackAppRatingPrompt(step: Int, context: Context) = log(context, "app_rating_prompt", "step" to step)
        /**
         * The video goes through put, so unless it is a Content or a Bundle it is stored as its
         * toString.
         */
        @JvmStatic fun trackVideo(video: Video, prefix: String?, originatingSection: String?, context: Context) =
            log(context, "video", "video" to video, "prefix" to prefix, "originating_section" to originatingSection)
        @JvmStatic fun trackVideoPlaylist(context: Context, playlist: VideoPlaylist?, category: String?, section: String?) =
            log(context, "video_playlist", "playlist" to playlist, "category" to category, "section" to section)
        /**
         * Opening and closing both put the id under "topic", the same key the impression and
         * link-click events use.
         */
        @JvmStatic fun gaDisclaimerTooltipOpen(context: Context, topicAnalyticId: String) = log(context, "disclaimer_tooltip_open", "topic" to topicAnalyticId)
        @JvmStatic fun gaDisclaimerTooltipClose(context: Context, topicAnalyticId: String) = log(context, "disclaimer_tooltip_close", "topic" to topicAnalyticId)
        @JvmStatic fun gaDisclaimerTooltipLinkClicked(context: Context, topicAnalyticId: String, url: String) =
            log(context, "disclaimer_tooltip_link_clicked", "topic" to topicAnalyticId, "url" to url)
        @JvmStatic fun gaModuleSubscribeTap(context: Context, module: String) = log(context, "module_subscribe_tap", "module" to module)
        /**
         * Uses the shared promo-close event name from GoogleAnalytics.Event instead of a literal.
         */
        @JvmStatic fun gaPromotionClose(context: Context, creativeName: String?, creativeSlot: String?) =
            log(context, GoogleAnalytics.Event.SUBSCRIBE_PROMO_CLOSE, "creative_name" to creativeName, "creative_slot" to creativeSlot)
        @JvmStatic fun gaReportSplit(context: Context, variants: String) = log(context, "report_split", "variants" to variants)
        /**
         * Only the content's id is sent. A null content leaves content_id absent, and send then
         * fills it from the shared content fields.
         */
        @JvmStatic fun gaReviewedButtonClick(context: Context, label: String?, url: String?, content: Content?) =
            log(context, "reviewed_button_click", "label" to label, "url" to url, "content_id" to content?.id)
        /**
         * Sends the caller's Bundle as the roadblock impression event; that Bundle is changed in
         * place by send.
         */
        @JvmStatic fun gaRoadblock(context: Context, params: Bundle) = send(context, GoogleAnalytics.Event.SUBSCRIBE_ROADBLOCK_IMPRESSION, params)
        /**
         * Default arguments give is_locked "false" and no gps_source. The cpc argument is stored
         * under gps_source.
         */
        @JvmStatic fun gaScreenView(context: Context, isLocked: Boolean = false, cpc: String? = null) =
            log(context, "screen_view", "is_locked" to isLocked, "gps_source" to cpc)

        /**
         * Each flag and number is sent as its string form; the gallery goes through put's type
         * dispatch.
         */
        @JvmStatic override fun trackGallery(assetGallery: AssetGallery, isVerticalGallery: Boolean, isArticleGallery: Boolean, isInlineFront: Boolean, originatingSection: String, page: Int, frontPosition: Int, prefix: String, publication: String, context: Context, personalizeModuleAssetPosition: String?, isInlineGallery: Boolean) = log(context, "track_gallery", "asset_gallery" to assetGallery, "is_vertical_gallery" to isVerticalGallery, "is_article_gallery" to isArticleGallery, "is_inline_front" to isInlineFront, "originating_section" to originatingSection, "page" to page, "front_position" to frontPosition, "prefix" to prefix, "publication" to publication, "personalize_module_asset_position" to personalizeModuleAssetPosition, "is_inline_gallery" to isInlineGallery)
        /**
         * All three overloads use the event name "track_article" and differ only in which extra
         * keys they add.
         */
        @JvmStatic override fun trackArticle(article: Article, prefix: String, publication: String?, originatingSection: String, position: Int, context: Context, paywallEncountered: Boolean, gpsSource: String?) = log(context, "track_article", "article" to article, "prefix" to prefix, "publication" to publication, "originating_section" to originatingSection, "position" to position, "paywall_encountered" to paywallEncountered, "gps_source" to gpsSource)
        /**
         * Adds asset_position compared with the shorter overload; a null value leaves it out.
         */
        @JvmStatic override fun trackArticle(article: Article, prefix: String, publication: String?, originatingSection: String, position: Int, assetPosition: String?, context: Context, paywallEncountered: Boolean, gpsSource: String?) = log(context, "track_article", "article" to article, "prefix" to prefix, "publication" to publication, "originating_section" to originatingSection, "position" to position, "asset_position" to assetPosition, "paywall_encountered" to paywallEncountered, "gps_source" to gpsSource)
        /**
         * This overload also carries status and an explicit content_type.
         */
        @JvmStatic override fun trackArticle(article: Article, prefix: String, publication: String?, originatingSection: String, position: Int, assetPosition: String?, status: String, contentType: String, context: Context, paywallEncountered: Boolean, gpsSource: String?) = log(context, "track_article", "article" to article, "prefix" to prefix, "publication" to publication, "originating_section" to originatingSection, "position" to position, "asset_position" to assetPosition, "status" to status, "content_type" to contentType, "paywall_encountered" to paywallEncountered, "gps_source" to gpsSource)
        @JvmStatic override fun trackPhoto(url: String, context: Context, image: Image, prefix: String?, galleryTitle: String?) = log(context, "track_photo", "url" to url, "image" to image, "prefix" to prefix, "gallery_title" to galleryTitle)
        @JvmStatic override fun trackInlineGallery(assetGallery: AssetGallery, originatingSection: String, page: Int, frontPosition: Int, context: Context) = log(context, "track_inline_gallery", "asset_gallery" to assetGallery, "originating_section" to originatingSection, "page" to page, "front_position" to frontPosition)
        @JvmStatic override fun trackInlineGalleryFront(assetGallery: AssetGallery, originatingSection: String, page: Int, frontPosition: Int, context: Context) = log(context, "track_inline_gallery_front", "asset_gallery" to assetGallery, "originating_section" to originatingSection, "page" to page, "front_position" to frontPosition)
        @JvmStatic override fun trackFrontGallery(gallery: AssetGallery, originatingSection: String, page: Int, frontPosition: Int, prefix: String, context: Context) = log(context, "track_front_gallery", "gallery" to gallery, "originating_section" to originatingSection, "page" to page, "front_position" to frontPosition, "prefix" to prefix)
        /**
         * The module goes through put and is stored under "module" by its toString unless it is a
         * Content or a Bundle.
         */
        @JvmStatic override fun trackFront(module: NavModule, prefix: String?, isVideoPresent: Boolean, context: Context, cst: String?) = log(context, "track_front", "module" to module, "prefix" to prefix, "is_video_present" to isVideoPresent, "cst" to cst)
        /**
         * Same event name as the module overload, but identified by page_name.
         */
        @JvmStatic override fun trackFront(pageName: String, isVideoPresent: Boolean, context: Context, cst: String?) = log(context, "track_front", "page_name" to pageName, "is_video_present" to isVideoPresent, "cst" to cst)
        @JvmStatic override fun trackMediaIndex(module: NavModule, context: Context, cst: String?) = log(context, "track_media_index", "module" to module, "cst" to cst)
        /**
         * This video_* family shares event names with the gaVideo* family below but uses different
         * keys, such as player_status and ad_name. A report must therefore read both key sets for
         * the same event name.
         */
        @JvmStatic override fun videoPlay(context: Context, video: Video?, playerStatus: String?, adName: String?, videoType: String?, videoSize: String?, videoPlaylist: VideoPlaylist?) = log(context, "video_play", "video" to video, "player_status" to playerStatus, "ad_name" to adName, "video_type" to videoType, "video_size" to videoSize, "video_playlist" to videoPlaylist)
        @JvmStatic override fun videoComplete(context: Context, video: Video?, playerStatus: String?, adName: String?, videoType: String?, videoSize: String?, completionPercent: String?, videoPlaylist: VideoPlaylist?) = log(context, "video_complete", "video" to video, "player_status" to playerStatus, "ad_name" to adName, "video_type" to videoType, "video_size" to videoSize, "completion_percent" to completionPercent, "video_playlist" to videoPlaylist)
        @JvmStatic override fun videoAdStart(context: Context, video: Video?, playerStatus: String?, adName: String?, videoType: String?, videoSize: String?, videoPlaylist: VideoPlaylist?) = log(context, "video_ad_start", "video" to video, "player_status" to playerStatus, "ad_name" to adName, "video_type" to videoType, "video_size" to videoSize, "video_playlist" to videoPlaylist)
        @JvmStatic override fun videoAdSkip(context: Context, video: Video?, playerStatus: String?, adName: String?, videoType: String?, videoSize: String?, videoPlaylist: VideoPlaylist?) = log(context, "video_ad_skip", "video" to video, "player_status" to playerStatus, "ad_name" to adName, "video_type" to videoType, "video_size" to videoSize, "video_playlist" to videoPlaylist)
        @JvmStatic override fun videoResume(context: Context, video: Video?, playerStatus: String?, adName: String?, videoType: String?, videoSize: String?, videoPlaylist: VideoPlaylist?) = log(context, "video_resume", "video" to video, "player_status" to playerStatus, "ad_name" to adName, "video_type" to videoType, "video_size" to videoSize, "video_playlist" to videoPlaylist)
        /**
         * The unmute flag arrives as a string and goes under "unmute"; gaVideoMute uses
         * mute_action instead.
         */
        @JvmStatic override fun videoMute(context: Context, video: Video?, playerStatus: String?, adName: String?, videoType: String?, videoSize: String?, unmute: String?, videoPlaylist: VideoPlaylist?) = log(context, "video_mute", "video" to video, "player_status" to playerStatus, "ad_name" to adName, "video_type" to videoType, "video_size" to videoSize, "unmute" to unmute, "video_playlist" to videoPlaylist)
        @JvmStatic override fun videoSeek(context: Context, video: Video?, playerStatus: String?, adName: String?, videoType: String?, videoSize: String?, videoPlaylist: VideoPlaylist?) = log(context, "video_seek", "video" to video, "player_status" to playerStatus, "ad_name" to adName, "video_type" to videoType, "video_size" to videoSize, "video_playlist" to videoPlaylist)
        @JvmStatic override fun videoPause(context: Context, video: Video?, playerStatus: String?, adName: String?, videoType: String?, videoSize: String?, videoPlaylist: VideoPlaylist?) = log(context, "video_pause", "video" to video, "player_status" to playerStatus, "ad_name" to adName, "video_type" to videoType, "video_size" to videoSize, "video_playlist" to videoPlaylist)
        /**
         * The gaVideo* family uses the video_play_status and video_ad_name keys for the same event
         * names as the video_* family above.
         */
        @JvmStatic override fun gaVideoPlay(context: Context, video: Video?, videoPlayStatus: String?, videoAdName: String?, videoType: String?, videoSize: String?, videoPlaylist: VideoPlaylist?) = log(context, "video_play", "video" to video, "video_play_status" to videoPlayStatus, "video_ad_name" to videoAdName, "video_type" to videoType, "video_size" to videoSize, "video_playlist" to videoPlaylist)
        /**
         * Sends a milestone under video_milestone, where the matching video_* method sends
         * completion_percent.
         */
        @JvmStatic override fun gaVideoComplete(context: Context, video: Video?, videoPlayStatus: String?, videoAdName: String?, videoType: String?, videoSize: String?, videoMilestone: String?, videoPlaylist: VideoPlaylist?) = log(context, "video_complete", "video" to video, "video_play_status" to videoPlayStatus, "video_ad_name" to videoAdName, "video_type" to videoType, "video_size" to videoSize, "video_milestone" to videoMilestone, "video_playlist" to videoPlaylist)
        @JvmStatic override fun gaVideoAdStart(context: Context, video: Video?, videoPlayStatus: String?, videoAdName: String?, videoType: String?, videoSize: String?, videoPlaylist: VideoPlaylist?) = log(context, "video_ad_start", "video" to video, "video_play_status" to videoPlayStatus, "video_ad_name" to videoAdName, "video_type" to videoType, "video_size" to videoSize, "video_playlist" to videoPlaylist)
        @JvmStatic override fun gaVideoAdSkip(context: Context, video: Video?, videoPlayStatus: String?, videoAdName: String?, videoType: String?, videoSize: String?, videoPlaylist: VideoPlaylist?) = log(context, "video_ad_skip", "video" to video, "video_play_status" to videoPlayStatus, "video_ad_name" to videoAdName, "video_type" to videoType, "video_size" to videoSize, "video_playlist" to videoPlaylist)
        @JvmStatic override fun gaVideoResume(context: Context, video: Video?, videoPlayStatus: String?, videoAdName: String?, videoType: String?, videoSize: String?, videoPlaylist: VideoPlaylist?) = log(context, "video_resume", "video" to video, "video_play_status" to videoPlayStatus, "video_ad_name" to videoAdName, "video_type" to videoType, "video_size" to videoSize, "video_playlist" to videoPlaylist)
        @JvmStatic override fun gaVideoMute(context: Context, video: Video?, videoPlayStatus: String?, videoAdName: String?, videoType: String?, videoSize: String?, muteAction: String?, videoPlaylist: VideoPlaylist?) = log(context, "video_mute", "video" to video, "video_play_status" to videoPlayStatus, "video_ad_name" to videoAdName, "video_type" to videoType, "video_size" to videoSize, "mute_action" to muteAction, "video_playlist" to videoPlaylist)
        @JvmStatic override fun gaVideoSeek(context: Context, video: Video?, videoPlayStatus: String?, videoAdName: String?, videoType: String?, videoSize: String?, videoPlaylist: VideoPlaylist?) = log(context, "video_seek", "video" to video, "video_play_status" to videoPlayStatus, "video_ad_name" to videoAdName, "video_type" to videoType, "video_size" to videoSize, "video_playlist" to videoPlaylist)
        @JvmStatic override fun gaVideoPause(context: Context, video: Video?, videoPlayStatus: String?, videoAdName: String?, videoType: String?, videoSize: String?, videoPlaylist: VideoPlaylist?) = log(context, "video_pause", "video" to video, "video_play_status" to videoPlayStatus, "video_ad_name" to videoAdName, "video_type" to videoType, "video_size" to videoSize, "video_playlist" to videoPlaylist)
        @JvmStatic override fun gaVideoResize(context: Context, video: Video?, videoPlayStatus: String?, videoAdName: String?, videoType: String?, videoSize: String?, videoPlaylist: VideoPlaylist?) = log(context, "video_resize", "video" to video, "video_play_status" to videoPlayStatus, "video_ad_name" to videoAdName, "video_type" to videoType, "video_size" to videoSize, "video_playlist" to videoPlaylist)
        /**
         * Only this video method sends seconds_watched; the Long becomes its decimal string.
         */
        @JvmStatic override fun gaVideoTerminate(context: Context, video: Video?, videoPlayStatus: String?, videoAdName: String?, videoType: String?, videoSize: String?, completionPercent: String?, secondsWatched: Long, videoPlaylist: VideoPlaylist?) = log(context, "video_terminate", "video" to video, "video_play_status" to videoPlayStatus, "video_ad_name" to videoAdName, "video_type" to videoType, "video_size" to videoSize, "completion_percent" to completionPercent, "seconds_watched" to secondsWatched, "video_playlist" to videoPlaylist)
        @JvmStatic override fun gaModuleLogoTap(context: Context, content_tag_placement: String) = log(context, "module_logo_tap", "content_tag_placement" to content_tag_placement)
        @JvmStatic override fun gaModuleAction(context: Context, module: String, action: String) = log(context, "module_action", "module" to module, "action" to action)
        @JvmStatic override fun gaInAppMessage(context: Context, messageText: String) = log(context, "in_app_message", "message_text" to messageText)
        @JvmStatic override fun gaDefaultHomeFront(context: Context, displayName: String) = log(context, "default_home_front", "display_name" to displayName)
        /**
         * items is an Array of Bundles, so put joins each bundle's toString with "|". The items
         * arrive as one flattened string, not as nested bundles.
         */
        @JvmStatic override fun gaSubscriptionImpression(context: Context, sku: String, name: String, brand: String, entryPoint: String, items: Array<Bundle>) = log(context, GoogleAnalytics.Event.SUBSCRIBE_SUBSCRIPTION_IMPRESSION, "sku" to sku, "name" to name, "brand" to brand, "entry_point" to entryPoint, "items" to items)
        @JvmStatic override fun gaSubscriptionClick(context: Context, sku: String, name: String, brand: String, eventData: String) = log(context, GoogleAnalytics.Event.SUBSCRIBE_CLICK, "sku" to sku, "name" to name, "brand" to brand, "event_data" to eventData)
        @JvmStatic override fun gaSubscribeTerms(context: Context) = log(context, GoogleAnalytics.Event.SUBSCRIBE_TERMS)
        @JvmStatic override fun gaScoreOptions(context: Context) = log(context, "score_options")
        @JvmStatic override fun gaModuleSectionManage(context: Context, module: String) = log(context, "module_section_manage", "module" to module)
        @JvmStatic override fun gaModuleOptionToggle(context: Context, module: String, action: String) = log(context, "module_option_toggle", "module" to module, "action" to action)
        /**
         * content is sent as its id only; a null position or content leaves that key out.
         */
        @JvmStatic override fun gaModuleArticleTap(context: Context, module: String, content: Content?, position: Int?) = log(context, "module_article_tap", "module" to module, "content" to content, "position" to position)
        @JvmStatic override fun gaModuleManageTap(context: Context) = log(context, "module_manage_tap")
        @JvmStatic override fun gaModuleDismiss(context: Context, module: String) = log(context, "module_dismiss", "module" to module)
        @JvmStatic override fun gaModuleMoreFrom(context: Context, module: String) = log(context, "module_more_from", "module" to module)
        @JvmStatic override fun gaModuleDownload(context: Context, module: String) = log(context, "module_download", "module" to module)
        @JvmStatic override fun gaWeatherLocationModule(context: Context) = log(context, "weather_location_module")
        @JvmStatic override fun gaCatchUpModule(context: Context) = log(context, "catch_up_module")
        /**
         * Only the saved article's id is sent, under "content".
         */
        @JvmStatic override fun gaArticleSave(context: Context, content: Content) = log(context, "article_save", "content" to content)
        @JvmStatic override fun gaNewsletterSignup(context: Context, moduleName: String, newsletterName: String, validation: String, failureReason: String) = log(context, "newsletter_signup", "module_name" to moduleName, "newsletter_name" to newsletterName, "validation" to validation, "failure_reason" to failureReason)
        @JvmStatic override fun gaNewsletterSeeMore(context: Context, clickUrl: String) = log(context, "newsletter_see_more", "click_url" to clickUrl)
        /**
         * Uses the navigation tab event name from GoogleAnalytics.Event.
         */
        @JvmStatic override fun gaNavigationTab(context: Context, tabSection: String) = log(context, GoogleAnalytics.Event.NAVIGATION_TAB, "tab_section" to tabSection)
        @JvmStatic override fun gaPromotionClick(context: Context, sku: String?, creativeName: String, creativeSlot: String, contentType: String?, gpsSource: String?) = log(context, GoogleAnalytics.Event.SUBSCRIBE_PROMO_CLICK, "sku" to sku, "creative_name" to creativeName, "creative_slot" to creativeSlot, "content_type" to contentType, "gps_source" to gpsSource)
        @JvmStatic override fun gaPromotionImpression(context: Context, sku: String?, creativeName: String, creativeSlot: String, contentType: String?, gpsSource: String?) = log(context, GoogleAnalytics.Event.SUBSCRIBE_PROMO_IMPRESSION, "sku" to sku, "creative_name" to creativeName, "creative_slot" to creativeSlot, "content_type" to contentType, "gps_source" to gpsSource)
        /**
         * No Context is available, so the event reaches the gateway only if appContext was stored
         * before.
         */
        @JvmStatic override fun gaReviewedProductCardClick(urlHost: String) = log(null, "reviewed_product_card_click", "url_host" to urlHost)
        @JvmStatic override fun gaWebViewCardTap(context: Context, moduleName: String, position: Int) = log(context, "web_view_card_tap", "module_name" to moduleName, "position" to position)
        @JvmStatic override fun gaNightModeInteraction(context: Context, nightModeInteraction: String) = log(context, "night_mode_interaction", "night_mode_interaction" to nightModeInteraction)
        @JvmStatic override fun gaNotificationTopic(context: Context, status: String, category: String) = log(context, "notification_topic", "status" to status, "category" to category)
        @JvmStatic override fun gaLogin(context: Context, validation: String, failureReason: String) = log(context, "login", "validation" to validation, "failure_reason" to failureReason)
        @JvmStatic override fun gaLoginClick(context: Context) = log(context, GoogleAnalytics.Event.LOGIN_CLICK)
        /**
         * The context may be null, in which case the stored appContext is used.
         */
        @JvmStatic override fun gaSearch(context: Context?, searchTerm: String?, label: String) = log(context, "search", "search_term" to searchTerm, "label" to label)
        @JvmStatic override fun gaNavigateToSection(context: Context, section: String, location: String) = log(context, GoogleAnalytics.Event.NAVIGATION_SECTION, "section" to section, "location" to location)
        @JvmStatic override fun gaHearTheStoryStart(context: Context, content: Content, duration: Long) = log(context, "hear_the_story_start", "content" to content, "duration" to duration)
        @JvmStatic override fun gaHearTheStoryStop(context: Context, content: Content, playerType: String, currentPosition: Long, duration: Long) = log(context, "hear_the_story_stop", "content" to content, "player_type" to playerType, "current_position" to currentPosition, "duration" to duration)
        @JvmStatic override fun gaHearTheStoryExpanded(context: Context, content: Content) = log(context, "hear_the_story_expanded", "content" to content)
        /**
         * The caller chooses the event name, and it is also repeated as an event_name parameter.
         * No Context is passed.
         */
        @JvmStatic override fun gaLiveCoverageEvent(eventName: String, eventDetail: String, eventData: String) = log(null, eventName, "event_name" to eventName, "event_detail" to eventDetail, "event_data" to eventData)
        /**
         * Null validation or reason leaves that key out.
         */
        @JvmStatic override fun gaRegistration(context: Context, validation: String?, failureReason: String?) = log(context, "registration", "validation" to validation, "failure_reason" to failureReason)
        @JvmStatic override fun gaOfflineReadingInteraction(context: Context, interaction: String) = log(context, "offline_reading_interaction", "interaction" to interaction)
        @JvmStatic override fun gaNotificationRecomendationOptIn(context: Context, channel: String, messageText: String) = log(context, "notification_recomendation_opt_in", "channel" to channel, "message_text" to messageText)
        @JvmStatic override fun gaNotificationRecomendationImpression(context: Context, channel: String, messageText: String) = log(context, "notification_recomendation_impression", "channel" to channel, "message_text" to messageText)
        @JvmStatic override fun gaNotificationEditorial(context: Context, status: String, category: String) = log(context, "notification_editorial", "status" to status, "category" to category)
        @JvmStatic override fun gaRoadblockAdPass(context: Context, eventDetail: String) = log(context, "roadblock_ad_pass", "event_detail" to eventDetail)
        @JvmStatic override fun gaDebug(context: Context, debug: String) = log(context, "debug", "debug" to debug)
        @JvmStatic override fun gaRoadblockRegisterSubscribe(context: Context) = log(context, "roadblock_register_subscribe")
        @JvmStatic override fun gaRoadblockRegisterSignIn(context: Context) = log(context, "roadblock_register_sign_in")
        @JvmStatic override fun gaRoadblockRegisterCreate(context: Context) = log(context, "roadblock_register_create")
        @JvmStatic override fun gaRoadblockRegister(context: Context) = log(context, "roadblock_register")
        /**
         * The explicit protection state is added first, so send keeps it instead of the shared
         * contentProtectionState.
         */
        @JvmStatic override fun gaRoadblockPremium(context: Context, contentProtectionState: String) = log(context, "roadblock_premium", "content_protection_state" to contentProtectionState)
        /**
         * Same override of the shared protection state as the premium roadblock.
         */
        @JvmStatic override fun gaRoadblockMetered(context: Context, contentProtectionState: String) = log(context, "roadblock_metered", "content_protection_state" to contentProtectionState)
        @JvmStatic override fun gaRoadblockBonus(context: Context) = log(context, "roadblock_bonus")
        @JvmStatic override fun gaDisclaimerModuleClick(context: Context, topicAnalyticId: String, url: String) = log(context, "disclaimer_module_click", "topic_analytic_id" to topicAnalyticId, "url" to url)
        @JvmStatic override fun gaAdAdvisorySegment(context: Context, adAdvisorySegment: String) = log(context, "ad_advisory_segment", "ad_advisory_segment" to adAdvisorySegment)
        @JvmStatic override fun gaPublicationInteraction(context: Context, publicationAddOrRemove: String, publicationName: String) = log(context, "publication_interaction", "publication_add_or_remove" to publicationAddOrRemove, "publication_name" to publicationName)
        @JvmStatic override fun trackTopicLandingPage(context: Context) = log(context, "track_topic_landing_page")
        @JvmStatic override fun trackNavSectionTap(section: String, subsection: String?, context: Context) = log(context, "track_nav_section_tap", "section" to section, "subsection" to subsection)
        @JvmStatic override fun trackRecentSectionsRibbonTap(section: String, subsection: String?, context: Context) = log(context, "track_recent_sections_ribbon_tap", "section" to section, "subsection" to subsection)
        @JvmStatic override fun trackSubsectionsRibbonTap(section: String, subsection: String, context: Context) = log(context, "track_subsections_ribbon_tap", "section" to section, "subsection" to subsection)
        @JvmStatic override fun trackArticleTap(eventData: String, module: String, context: Context) = log(context, "track_article_tap", "event_data" to eventData, "module" to module)
        @JvmStatic override fun trackBigStoryArticle(context: Context, position: Int) = log(context, "track_big_story_article", "position" to position)
        @JvmStatic override fun trackTabSelect(tab: String, context: Context) = log(context, "track_tab_select", "tab" to tab)
        @JvmStatic override fun trackWeather(screen: String, context: Context) = log(context, "track_weather", "screen" to screen)
        @JvmStatic override fun trackScores(league: String, context: Context) = log(context, "track_scores", "league" to league)
        @JvmStatic override fun trackPaidTrialSubmit(context: Context) = log(context, "track_paid_trial_submit")
        @JvmStatic override fun trackContinuousLoadMore(context: Context, size: Int) = log(context, "track_continuous_load_more", "size" to size)
        @JvmStatic override fun trackLoadMore(context: Context, size: Int) = log(context, "track_load_more", "size" to size)
        @JvmStatic override fun trackSignInClickedEvent(location: String, context: Context) = log(context, "track_sign_in_clicked_event", "location" to location)
        @JvmStatic override fun trackSignInFailed(context: Context) = log(context, "track_sign_in_failed")
        @JvmStatic override fun trackSignInSuccess(userId: String, context: Context) = log(context, "track_sign_in_success", "user_id" to userId)
        /**
         * content contributes its id under the "content" key; content_id is still filled from the
         * shared fields.
         */
        @JvmStatic override fun trackSubscribeClickedEvent(location: String, sku: String, context: Context, content: Content, buttonLabel: String) = log(context, "track_subscribe_clicked_event", "location" to location, "sku" to sku, "content" to content, "button_label" to buttonLabel)
        @JvmStatic override fun trackSubscribePremiumClickedEvent(sku: String, context: Context, content: Content, buttonLabel: String, analyticsKey: String) = log(context, "track_subscribe_premium_clicked_event", "sku" to sku, "content" to content, "button_label" to buttonLabel, "analytics_key" to analyticsKey)
        @JvmStatic override fun trackSubscribeFailed(context: Context) = log(context, "track_subscribe_failed")
        @JvmStatic override fun trackSubscribeSuccess(context: Context, sku: String) = log(context, "track_subscribe_success", "sku" to sku)
        @JvmStatic override fun trackSubscriptionDuration(context: Context) = log(context, "track_subscription_duration")
        @JvmStatic override fun trackViewLess(section: String, context: Context) = log(context, "track_view_less", "section" to section)
        @JvmStatic override fun trackViewMore(section: String, context: Context) = log(context, "track_view_more", "section" to section)
        @JvmStatic override fun trackLoginMenu(context: Context) = log(context, "track_login_menu")
        // Events of the older content-access, navigation and snapshots screens (their callbacks have no Context)
        @JvmStatic fun trackSubscribed() = log(null, "track_subscribed")
        /**
         * No Context is passed, so this depends on an already stored appContext, as do the other
         * no-context methods below.
         */
        @JvmStatic fun trackLogin(userId: String?) = log(null, "track_login", "user_id" to userId)
        @JvmStatic fun trackAccountCreated(userId: String?) = log(null, "track_account_created", "user_id" to userId)
        @JvmStatic fun trackLoginRoadblockScreen() = log(null, "track_login_roadblock_screen")
        @JvmStatic fun trackProtectedModule(module: NavModule?) = log(null, "track_protected_module", "module" to module)
        /**
         * The numeric article id is sent as its decimal string under content_id, which stops send
         * from substituting the shared content id.
         */
        @JvmStatic fun trackArticle(articleId: Long, section: String?, module: String?, position: Int) = log(null, "track_article", "content_id" to articleId, "section" to section, "module" to module, "position" to position)
        @JvmStatic fun trackMenuTapOpen(context: Context) = log(context, "track_menu_tap_open")
        @JvmStatic fun trackSnapshot(analyticsTrackingName: String?, context: Context) = log(context, "track_snapshot", "section" to analyticsTrackingName)
        @JvmStatic fun trackBreakingNews(headline: String?, context: Context) = log(context, "track_breaking_news", "headline" to headline)
        @JvmStatic fun trackArticleScreen() = log(null, "track_article_screen")
        /**
         * Uses the same event name as the context-taking trackArticle overloads but has no
         * Context.
         */
        @JvmStatic fun trackArticle(article: Article, position: Int) = log(null, "track_article", "article" to article, "position" to position)
        /**
         * The navigation argument is accepted but not included in the event.
         */
        @JvmStatic fun trackArticle(navigation: Navigation?, article: Article, prefix: String?, context: Context) = log(context, "track_article", "article" to article, "prefix" to prefix)
        /**
         * The alert's article id fills content_id, so the shared content id is not used for this
         * event.
         */
        @JvmStatic fun trackPushAlertLaunch(alertId: String?, articleId: Long, firstLaunch: Boolean) = log(null, "track_push_alert_launch", "alert_id" to alertId, "content_id" to articleId, "first_launch" to firstLaunch)
        @JvmStatic fun track360Video(video: Video, frontPosition: Int, prefix: String?, originatingSection: String?, context: Context) = log(context, "track360_video", "video" to video, "front_position" to frontPosition, "prefix" to prefix, "originating_section" to originatingSection)
        /**
         * Same event name as the shorter overloads, with layout, template and card type added.
         */
        @JvmStatic fun track360Video(video: Video, frontPosition: Int, prefix: String?, originatingSection: String?, publication: String?, layout: String?, template: String?, cardType: String?, context: Context) = log(context, "track360_video", "video" to video, "front_position" to frontPosition, "prefix" to prefix, "originating_section" to originatingSection, "publication" to publication, "layout" to layout, "template" to template, "card_type" to cardType)
        /**
         * Sends under "video", the same event name as the shorter trackVideo overload.
         */
        @JvmStatic fun trackVideo(video: Video, fromPlaylist: Boolean, frontPosition: Int, prefix: String?, originatingSection: String?, publication: String?, layout: String?, template: String?, cardType: String?, context: Context) = log(context, "video", "video" to video, "from_playlist" to fromPlaylist, "front_position" to frontPosition, "prefix" to prefix, "originating_section" to originatingSection, "publication" to publication, "layout" to layout, "template" to template, "card_type" to cardType)
        /**
         * The originating section goes under "section", while trackVideo uses originating_section.
         */
        @JvmStatic fun trackVideoPlaylist(context: Context, playlist: VideoPlaylist?, fromPlaylist: Boolean, originatingSection: String?, frontPosition: Int, publication: String?, layout: String?, template: String?, cardType: String?) = log(context, "video_playlist", "playlist" to playlist, "from_playlist" to fromPlaylist, "section" to originatingSection, "front_position" to frontPosition, "publication" to publication, "layout" to layout, "template" to template, "card_type" to cardType)
        @JvmStatic fun trackFrontView(moduleName: String?, context: Context) = log(context, "track_front_view", "module_name" to moduleName)
        @JvmStatic fun trackFront(module: NavModule, layout: String?, prefix: String?, context: Context) = log(context, "track_front", "module" to module, "layout" to layout, "prefix" to prefix)
        @JvmStatic fun trackFrontScreen() = log(null, "track_front_screen")
        @JvmStatic fun trackMediaIndexScreen() = log(null, "track_media_index_screen")
        @JvmStatic override fun trackLocalPublicationRemoved(context: Context, publicationName: String) = log(context, "track_local_publication_removed", "publication_name" to publicationName)
        /**
         * The vararg arrives as an Array and is joined with "|", so ("A", "B") is sent as "A|B"
         * and an empty call sends an empty string.
         */
        @JvmStatic override fun trackLocalPublicationSelected(context: Context, vararg publicationNames: String) = log(context, "track_local_publication_selected", "publication_names" to publicationNames)
        @JvmStatic override fun trackLocalPromoClosed(context: Context) = log(context, "track_local_promo_closed")
        @JvmStatic override fun trackLocalPromoSelected(context: Context) = log(context, "track_local_promo_selected")
        @JvmStatic override fun trackNearbyNewsMoreStoriesArticle(context: Context) = log(context, "track_nearby_news_more_stories_article")
        @JvmStatic override fun trackNearbyNewsMoreStoriesDownload(context: Context) = log(context, "track_nearby_news_more_stories_download")
        @JvmStatic override fun trackNearbyNewsMoreStoriesOpen(context: Context) = log(context, "track_nearby_news_more_stories_open")
        @JvmStatic override fun trackDevelopingBreakingNews(alertMessage: String, context: Context) = log(context, "track_developing_breaking_news", "alert_message" to alertMessage)
        @JvmStatic override fun trackOfflineReadingCancel(context: Context) = log(context, "track_offline_reading_cancel")
        @JvmStatic override fun trackOfflineReadingStart(context: Context) = log(context, "track_offline_reading_start")
        @JvmStatic override fun trackOfflineReadingStartOnLaunch(context: Context) = log(context, "track_offline_reading_start_on_launch")
        @JvmStatic override fun trackOfflineReadingStartOnLaunchTurnedOn(context: Context) = log(context, "track_offline_reading_start_on_launch_turned_on")
        @JvmStatic override fun trackOfflineReadingStartOnLaunchTurnedOff(context: Context) = log(context, "track_offline_reading_start_on_launch_turned_off")
        /**
         * Both content ids are sent under their own keys; the shared content_id is still added by
         * send.
         */
        @JvmStatic override fun trackPushAlertAction(alertContentId: String?, assetContentId: String?, title: String?, isTopicNotification: Boolean, actionName: String, context: Context, category: String?) = log(context, "track_push_alert_action", "alert_content_id" to alertContentId, "asset_content_id" to assetContentId, "title" to title, "is_topic_notification" to isTopicNotification, "action_name" to actionName, "category" to category)
        /**
         * isTopicNotification may be null here, and then that key is left out.
         */
        @JvmStatic override fun trackPushAlertTap(alertContentId: String?, assetContentId: String?, title: String?, isTopicNotification: Boolean?, context: Context, category: String?) = log(context, "track_push_alert_tap", "alert_content_id" to alertContentId, "asset_content_id" to assetContentId, "title" to title, "is_topic_notification" to isTopicNotification, "category" to category)
        @JvmStatic override fun trackSignOut(context: Context) = log(context, "track_sign_out")
        @JvmStatic override fun trackSettingsNightmode(on: Boolean, context: Context) = log(context, "track_settings_nightmode", "on" to on)
        @JvmStatic override fun trackTopCarouselSwipe(slot: Int, context: Context) = log(context, "track_top_carousel_swipe", "slot" to slot)
        /**
         * The count is sent as its decimal string under "count".
         */
        @JvmStatic override fun trackAdFreeToastAction(context: Context, status: String, contentType: String, count: Int) = log(context, "track_ad_free_toast_action", "status" to status, "content_type" to contentType, "count" to count)
        @JvmStatic override fun trackFreeTrialModalAction(context: Context, status: String, isEligibleForRetarget: Boolean, isLocal: Boolean) = log(context, "track_free_trial_modal_action", "status" to status, "is_eligible_for_retarget" to isEligibleForRetarget, "is_local" to isLocal)
        @JvmStatic override fun trackAdFreeModalAction(context: Context, status: String) = log(context, "track_ad_free_modal_action", "status" to status)
        @JvmStatic override fun trackAdFreeDialogAction(context: Context, status: String) = log(context, "track_ad_free_dialog_action", "status" to status)
        /**
         * Sends both the content's id under "content" and the explicit id under content_id. The
         * explicit id blocks the shared fallback unless it is null.
         */
        @JvmStatic override fun uaCustomEvent(context: Context, content: Content?, contentId: String?, eventName: String, alertMessage: String?, alertId: String?, eventPublicationName: String?, alertTags: String?) = log(context, "ua_custom_event", "content" to content, "content_id" to contentId, "event_name" to eventName, "alert_message" to alertMessage, "alert_id" to alertId, "event_publication_name" to eventPublicationName, "alert_tags" to alertTags)
        @JvmStatic override fun gaTopicInteraction(context: Context, topicButtonLocation: String, topicFollowOrUnfollow: String, topicName: String, moduleName: String?) = log(context, "topic_interaction", "topic_button_location" to topicButtonLocation, "topic_follow_or_unfollow" to topicFollowOrUnfollow, "topic_name" to topicName, "module_name" to moduleName)
        @JvmStatic override fun gaSuggestedTopics(context: Context, moduleName: String?) = log(context, "suggested_topics", "module_name" to moduleName)
        /**
         * This is the widest screen_view overload, adding nav_module. All three overloads share
         * the event name but differ in which keys they send.
         */
        @JvmStatic override fun gaScreenView(context: Context, content: Content?, originatingSection: String?, singleUseScreenName: String?, galleryIndex: Int?, contentType: String?, cst: String?, galleryTitle: String?, paywallEncountered: Boolean, gpsSource: String?, navModule: NavModule?) = log(context, "screen_view", "content" to content, "originating_section" to originatingSection, "single_use_screen_name" to singleUseScreenName, "gallery_index" to galleryIndex, "content_type" to contentType, "cst" to cst, "gallery_title" to galleryTitle, "paywall_encountered" to paywallEncountered, "gps_source" to gpsSource, "nav_module" to navModule)
        @JvmStatic override fun gaScreenView(context: Context, content: Content?, originatingSection: String?, singleUseScreenName: String?, galleryIndex: Int?, contentType: String?, cst: String?, galleryTitle: String?, paywallEncountered: Boolean, gpsSource: String?) = log(context, "screen_view", "content" to content, "originating_section" to originatingSection, "single_use_screen_name" to singleUseScreenName, "gallery_index" to galleryIndex, "content_type" to contentType, "cst" to cst, "gallery_title" to galleryTitle, "paywall_encountered" to paywallEncountered, "gps_source" to gpsSource)
        /**
         * This overload has no content argument, so the event's content id always comes from the
         * shared fields.
         */
        @JvmStatic override fun gaScreenView(context: Context, originatingSection: String?, singleUseScreenName: String?, galleryIndex: Int?, contentType: String?, cst: String?, galleryTitle: String?) = log(context, "screen_view", "originating_section" to originatingSection, "single_use_screen_name" to singleUseScreenName, "gallery_index" to galleryIndex, "content_type" to contentType, "cst" to cst, "gallery_title" to galleryTitle)
        @JvmStatic override fun trackSettings(screen: String, context: Context) = log(context, "track_settings", "screen" to screen)
        @JvmStatic override fun gaScreenAction(context: Context, action: String) = log(context, "screen_action", "action" to action)
        /**
         * Result counts are sent as strings; a null context falls back to the stored appContext.
         */
        @JvmStatic override fun trackSearchScreen(context: Context?, searchQuery: String?, contentResults: Int, sectionResults: Int) = log(context, "track_search_screen", "search_query" to searchQuery, "content_results" to contentResults, "section_results" to sectionResults)
        @JvmStatic override fun trackFrontOembed(context: Context, frontName: String, position: Int, oembedId: String) = log(context, "track_front_oembed", "front_name" to frontName, "position" to position, "oembed_id" to oembedId)
        @JvmStatic override fun track360Video(video: Video, frontPosition: Int, prefix: String, originatingSection: String, publication: String, context: Context) = log(context, "track360_video", "video" to video, "front_position" to frontPosition, "prefix" to prefix, "originating_section" to originatingSection, "publication" to publication)
        @JvmStatic override fun trackVideoFromPlaylist(context: Context, playlist: VideoPlaylist, video: Video) = log(context, "track_video_from_playlist", "playlist" to playlist, "video" to video)
        @JvmStatic override fun trackLandingPageVideoPlaylist(videoPlaylist: VideoPlaylist, originatingSection: String, context: Context) = log(context, "track_landing_page_video_playlist", "video_playlist" to videoPlaylist, "originating_section" to originatingSection)
        @JvmStatic override fun trackLandingPageVideo(video: Video, originatingSection: String, context: Context) = log(context, "track_landing_page_video", "video" to video, "originating_section" to originatingSection)
        @JvmStatic override fun trackLandingPage360Video(video: Video, originatingSection: String, context: Context) = log(context, "track_landing_page360_video", "video" to video, "originating_section" to originatingSection)
        @JvmStatic override fun trackLandingPageContent(content: Content, originatingSection: String, context: Context) = log(context, "track_landing_page_content", "content" to content, "originating_section" to originatingSection)
        @JvmStatic override fun trackGallerySwipe(direction: String, context: Context) = log(context, "track_gallery_swipe", "direction" to direction)
        @JvmStatic override fun trackLandingPageGallery(assetGallery: AssetGallery, originatingSection: String, page: Int, context: Context) = log(context, "track_landing_page_gallery", "asset_gallery" to assetGallery, "originating_section" to originatingSection, "page" to page)
        @JvmStatic override fun trackArticleRecircClicked(context: Context, assetId: String, position: Int) = log(context, "track_article_recirc_clicked", "asset_id" to assetId, "position" to position)
        @JvmStatic override fun trackInAppBrowserEvent(section: String?, context: Context) = log(context, "track_in_app_browser_event", "section" to section)
        /**
         * The Long id goes under "id", not content_id, so send still adds the shared content id.
         */
        @JvmStatic override fun trackVideoCompletion(completionPercent: Int, title: String, id: Long, context: Context) = log(context, "track_video_completion", "completion_percent" to completionPercent, "title" to title, "id" to id)
        /**
         * Uses the same "debug" event name as gaDebug but a different key, debug_message.
         */
        @JvmStatic override fun debug(context: Context, debugMessage: String) = log(context, "debug", "debug_message" to debugMessage)
        /**
         * Returns true the first time a key is seen in the caller's set and records it, and false
         * after that. For example, starting from an empty HashSet, "top" gives true and then
         * false. The caller owns the set and decides how long impressions stay deduplicated. If
         * the set passed is not mutable, nothing is recorded and every call returns true.
         */
        private fun firstImpression(modulesTracked: Set<String>, key: String): Boolean {
        if (key in modulesTracked) return false
        (modulesTracked as? MutableSet<String>)?.add(key)
        return true
    }
        /**
         * Deduplicated by module name alone, so a module logs one impression per set however many
         * times it is shown.
         */
        @JvmStatic override fun trackModuleImpression(context: Context, modulesTracked: Set<String>, moduleName: String, eventData: String?) {
        if (firstImpression(modulesTracked, moduleName)) log(context, GoogleAnalytics.Event.MODULE_IMPRESSION, "module" to moduleName, "event_data" to eventData)
    }
        /**
         * Deduplicated by module, position and content id together. Position 3 with no content
         * gives the key "news|3|null", so the same module at another position logs again.
         */
        @JvmStatic override fun gaModuleImpressionInformation(context: Context, modulesTracked: Set<String>, module: String, position: Int?, content: Content?, numberOfStories: Int?) {
        if (firstImpression(modulesTracked, "$module|$position|${content?.id}"))
            log(context, GoogleAnalytics.Event.MODULE_IMPRESSION, "module" to module, "position" to position, "content" to content, "number_of_stories" to numberOfStories)
    }
        /**
         * Keyed by module name and position, so each card position is logged once per set.
         */
        @JvmStatic override fun gaWebViewCardModuleImpressionInformation(context: Context, modulesTracked: Set<String>, moduleName: String, position: Int) {
        if (firstImpression(modulesTracked, "$moduleName|$position")) log(context, GoogleAnalytics.Event.MODULE_IMPRESSION, "module" to moduleName, "position" to position)
    }
        /**
         * Deduplicated by the topic id alone, under its own event name and not the shared module
         * impression name.
         */
        @JvmStatic override fun gaDisclaimerModuleImpression(context: Context, topicAnalyticId: String, modulesTracked: Set<String>) {
        if (firstImpression(modulesTracked, topicAnalyticId)) log(context, "disclaimer_module_impression", "topic" to topicAnalyticId)
    }
        /**
         * Keyed by module and event data; nulls appear as "null" in the key, such as "null|null"
         * when both are missing.
         */
        @JvmStatic override fun trackContributorModuleImpression(eventData: String?, module: String?, context: Context, modulesTracked: Set<String>) {
        if (firstImpression(modulesTracked, "$module|$eventData")) log(context, GoogleAnalytics.Event.MODULE_IMPRESSION, "module" to module, "event_data" to eventData)
    }
    }
}
/**
 * Adds the names of the content's source organizations, joined with ";", under CONTENT_SOURCE_ORG,
 * overwriting any value already there. Null content or a null source list adds nothing; an empty
 * list stores an empty string. Two sources named A and B give "A;B".
 */
internal fun setContentSource(content: Content?, params: Bundle) {
    content?.contentSources?.let { sources ->
        val joinedSources = sources.joinToString(";") { it.name }
        params.putString(GoogleAnalytics.Param.CONTENT_SOURCE_ORG, joinedSources)
    }
}
