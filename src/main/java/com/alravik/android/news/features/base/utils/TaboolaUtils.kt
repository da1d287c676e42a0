/*
 * Decides where Taboola recommendation units go in the app's news lists, builds and loads those
 * units, and tracks a Taboola session value in preferences. The placement checks read the
 * taboolaFrontsConfig groupings from the app configuration and combine them with network state,
 * the ad-free subscription feature, the tablet flag and the current front or page type.
 * createPreLoadMoreNewsListItems uses those checks to turn groupings into
 * SinglePositionTaboolaConfig entries for a news list. setupPlacement builds a hidden
 * TBLClassicUnit inside a FrameLayout and shows or hides it when content arrives or fails, sending
 * organic clicks through deep-link handling. The session helpers share two preference values: a
 * "latest:previous" active-time pair written by setLastActivePair and a session start time that
 * getCurrentSession resets whenever it returns TABOOLA_SESSION_INIT.
 */
package com.alravik.android.news.features.base.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.alravik.android.configuration.entities.TaboolaFrontsConfig
import com.alravik.android.configuration.entities.TaboolaItemConfig
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.utils.prefs.PreferencesManager
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.R
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.deeplinks.DeepLinkUtilities
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.Network
import com.taboola.android.TBLClassicUnit
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import com.taboola.android.homepage.TBLHomePage
import com.taboola.android.listeners.TBLClassicListener
import java.util.HashMap
import java.util.Locale

/**
 * Class containing utility functions for working with Taboola in the app
 */
object TaboolaUtils {

    //Placements
    const val PLACEMENT_BELOW_HOMEPAGE = "Below Homepage Thumbnails - Redesign"
    const val PLACEMENT_BELOW__SECTION_FRONT = "Below Section Front Thumbnails - Redesign"
    const val PLACEMENT_BELOW_ARTICLE = "Below Article Thumbnails"
    const val PLACEMENT_MID_HOMEPAGE = "Mid Homepage Thumbnails - Redesign"
    const val PLACEMENT_MID_SECTION_FRONT = "Mid Section Front Thumbnails - Redesign"
    const val PLACEMENT_BELOW_GALLERY = "Below Gallery Thumbnails"

    //Thumbnail modes
    const val MODE_A = "thumbnails-a"
    const val MODE_B = "thumbnails-b"
    const val MODE_C = "thumbnails-c-new"

    //Page types
    const val PAGE_TYPE_HOME = "home"
    const val PAGE_TYPE_CATEGORY = "category"
    const val PAGE_TYPE_ARTICLE = "article"
    const val PAGE_TYPE_PHOTO = "photo"

    /**
     * Session value returned whenever the session restarts; getCurrentSession also resets the
     * stored session start time each time it returns this.
     */
    const val TABOOLA_SESSION_INIT = "init"

    const val LANDING_PAGE = "asset_landing"

    //Photo Gallery(Show Feature) type
    const val GALLERY = "vertical_gallery"

    //All taboola Group IDs should go here
    private const val EXTRA_TABOOLA_GROUP_ID = "GDPAMUSAT-4125"
    /**
     * Groupings in TaboolaFrontsConfig.groupings are matched against these ids: the extra group
     * supplies fixed in-list positions and the standard group supplies the slot at the end of the
     * list.
     */
    private const val STANDARD_GROUP_ID = "GDPAMUSAT-3812"

    private const val TABOOLA_META_NATIVE_UI = "prideria"
    private const val TABOOLA_META_AUDIENCE_NETWORK_PLACEMENT_ID = "YOUR_META_AUDIENCE_NETWORK_PLACEMENT_ID"

    /**
     * One Taboola slot for a news list: adjustedPosition is the list index it is meant for, and
     * the two flags tell the pre-load-more end slot of the standard group apart from the extra
     * group's fixed positions.
     */
    data class SinglePositionTaboolaConfig(
        val config: TaboolaItemConfig,
        val adjustedPosition: Int,
        val isPreLoadMore: Boolean,
        val isStandardTaboolaGroup: Boolean
    )

    data class Hp4uData(
        val homePage: TBLHomePage?,
        val sectionName: String?
    )

    /**
     * function used to determine if standard taboola grouping is enabled based on config
     */
    fun insertStandardTaboolaGrouping(
        context: Context,
        position: Int,
        front: String,
        isLoadMoreEnabled: Boolean = true
    ): Boolean {
        /**
         * A missing taboolaFrontsConfig disables the standard group on every front.
         */
        val taboolaFrontsConfig = ApplicationConfiguration.getAppConfig(context).taboolaFrontsConfig
            ?: return false
        val config =
            taboolaFrontsConfig.groupings.firstOrNull { it?.id == STANDARD_GROUP_ID }

        /**
         * isConfigIncluded covers the global switch, network, the group's own enabled flag and the
         * include or exclude rule for this front.
         */
        if (!isConfigIncluded(taboolaFrontsConfig, context, config, front)) return false
        //When load more is disabled, only whether taboola is enabled matters
        if (!isLoadMoreEnabled) return true
        /**
         * With load more enabled, the position must also be listed, e.g. positions [0, 20] gives
         * true for 0 and false for 5; null positions give false.
         */
        return if (config != null && (config.positions != null && config.positions.contains(
                position
            ))
        ) true
        else false
    }

    /**
     * function used to determine if standard taboola grouping is enabled based on page type(home or category)
     */
    fun insertStandardTaboolaGrouping(context: Context, type: String): Boolean {
        // Page-type variant: unlike the front variant, it also denies ad-free subscribers and
        // tablets, and it ignores positions and the front include or exclude rule.
        val taboolaFrontsConfig = ApplicationConfiguration.getAppConfig(context).taboolaFrontsConfig
            ?: return false
        val config =
            taboolaFrontsConfig.groupings.firstOrNull { it?.id == STANDARD_GROUP_ID }
        return if (!SubscriptionManager.hasFeatureAccess(
                context, SubscriptionFeature.AdFree
                    .id
            )
            && taboolaFrontsConfig.enabled
            && (config != null && config.enabled)
            && !context.resources.getBoolean(R.bool.isTablet) && Network.isNetworkAvailable(
                context
            )
        ) {
            // Only now does the page type matter, e.g. pages ["home"] with type "category" gives
            // false even when every other check passes.
            config.pages.contains(type)
        } else false
    }

    @JvmStatic
    fun getCurrentSession(context: Context): String? {
        // Reads the three stored values this method works from; it does not store the session
        // value itself, and updateSession is the method here that does.
        var session = PreferencesManager.getTaboolaSession(context)
        val taboolaLastActivePair = PreferencesManager.getUserLastActivePair(context)
        var lastTaboolaSessionStartTime =
            PreferencesManager.getLastTaboolaSessionStartTime(context)
        val nowInMillis = System.currentTimeMillis()

        // No previous active session exists.
        if (taboolaLastActivePair.isNullOrEmpty()) {
            // reset the session start time to now.
            PreferencesManager.setLastTaboolaSessionStartTime(context, System.currentTimeMillis())
            // Before the first setLastActivePair call there is nothing to compare, so the session
            // starts fresh and its start time is set to now.
            return TABOOLA_SESSION_INIT
        }

        // The pair is stored as "latest:previous" in milliseconds by setLastActivePair, so index 0
        // is the latest active time and index 1 the one before it.
        val activePair = taboolaLastActivePair.split(":")
        // A stored start time of -1 is treated as a session starting now and written back, so the
        // six-hour limit counts from this call.
        if (lastTaboolaSessionStartTime != null && lastTaboolaSessionStartTime == -1L) {
            lastTaboolaSessionStartTime = nowInMillis
            PreferencesManager.setLastTaboolaSessionStartTime(context, nowInMillis)
        }

        // compute the taboola session with the following conditions.
        // if the previous value was null/empty OR
        // if latest active is > prev active by 1 hr OR
        // if now - last session start > 6 hr
        // then reset to init.
        // else return existing value
        val newSession = computeSessionValue(
            session,
            activePair[0].toLong(),
            activePair[1].toLong(),
            lastTaboolaSessionStartTime!!, System.currentTimeMillis()
        )

        // now reset the active session start time to now.
        if (TABOOLA_SESSION_INIT == newSession) {
            // Restarts the six-hour window whenever a new session begins, whether from the
            // one-hour gap or the six-hour limit.
            PreferencesManager.setLastTaboolaSessionStartTime(context, System.currentTimeMillis())
        }

        return newSession
    }

    /**
     * Pure helper with no preference access, so the rules can be checked with fixed times: session
     * "abc", latest 10,000,000, previous 8,000,000, start 0, now 20,000,000 keeps "abc" because
     * the 2,000,000 ms gap is under 3,600,000 and the 20,000,000 ms age is under 21,600,000.
     */
    fun computeSessionValue(
        session: String?,
        latestActiveTime: Long,
        previousActiveTime: Long,
        lastTaboolaStart: Long,
        nowInMillis: Long
    ): String? {
        var newSession = session
        // A null or empty session always becomes the init marker.
        if (newSession == null || newSession.isEmpty()) { newSession = TABOOLA_SESSION_INIT }
        // A gap of more than one hour between the two most recent active times restarts the
        // session; exactly one hour does not.
        if ((latestActiveTime - previousActiveTime) > 3600 * 1000) { newSession = TABOOLA_SESSION_INIT }
        // A session older than six hours returns the init marker at once, whatever the other
        // checks gave.
        if ((nowInMillis - lastTaboolaStart > 6 * 3600 * 1000)) { return TABOOLA_SESSION_INIT }
        return newSession
    }

    /**
     * Shifts the active-time pair one step: e.g. stored "5000:1000" becomes "<now>:5000", so the
     * oldest value drops off and getCurrentSession can compare the two most recent activations.
     */
    @JvmStatic
    fun setLastActivePair(context: Context) {
        val lastActivePair = PreferencesManager.getUserLastActivePair(context)

        // Without a stored pair, previous is written as 0, so the first gap measured is the full
        // current time and is over an hour.
        val newActivePair: String = if (lastActivePair.isNullOrEmpty()) {
            // set latest active time to now and set prev to 0.
            System.currentTimeMillis().toString() + ":0"
        } else {
            // get latest active time.
            val pair = lastActivePair.split(":")
            // Only the latest time is carried forward; the old previous value is discarded.
            val prevActiveTime = pair[0]
            // set prev active time to latest active time and set latest active time to now.
            System.currentTimeMillis().toString() + ":" + prevActiveTime
        }
        PreferencesManager.setUserLastActivePair(context, newActivePair)
    }

    @JvmStatic
    fun updateSession(newSession: String, context: Context?): String? {
        // With a null context nothing is stored, but the value is still returned to the caller.
        context?.let {
            PreferencesManager.setTaboolaSession(it, newSession)
        }
        return newSession
    }

    /**
     * Shared check for one grouping on one front; every clause must pass, so a null config always
     * gives false.
     */
    private fun isConfigIncluded(
        taboolaFrontsConfig: TaboolaFrontsConfig,
        context: Context,
        config: TaboolaItemConfig?,
        front: String,
    ): Boolean {
        // Front rule: "include" with the front listed passes, "include" with an empty list passes
        // every front, and "exclude" passes any front not listed, e.g. "exclude" with ["sports"]
        // passes "news"; any other type value fails.
        return taboolaFrontsConfig.enabled
                && Network.isNetworkAvailable(context)
                && config != null
                && config.enabled
                && (config.fronts.contains(front) && config.type == "include"
                || (config.fronts.isEmpty() && config.type == "include")
                || (!config.fronts.contains(front) && config.type == "exclude"))
    }

    /**
     * Builds the Taboola slots for a list of newsListItemSize items before more items are loaded;
     * extra-group entries come first, then at most one standard-group entry.
     */
    fun createPreLoadMoreNewsListItems(
        context: Context,
        front: String,
        continuousLoadMoreEnabled: Boolean,
        newsListItemSize: Int
    ): List<SinglePositionTaboolaConfig> {

        val preLoadMoreNewsListItems = mutableListOf<SinglePositionTaboolaConfig>()
        val taboolaFrontsConfig = ApplicationConfiguration.getAppConfig(context).taboolaFrontsConfig
            ?: return emptyList()

        val taboolaExtraGroupConfig =
            taboolaFrontsConfig.groupings.firstOrNull { it?.id == EXTRA_TABOOLA_GROUP_ID }
        if (isConfigIncluded(taboolaFrontsConfig, context, taboolaExtraGroupConfig, front)) {
            // Each configured position becomes one entry, e.g. positions [3, 8, 12] with
            // newsListItemSize 10 yields entries at 3 and 8, and 12 is skipped because the list is
            // too short.
            taboolaExtraGroupConfig?.positions?.forEach { positionInFront ->

                val newConfig = taboolaFrontsConfig.groupings.firstOrNull { it?.id == EXTRA_TABOOLA_GROUP_ID }
                if (newConfig != null && newsListItemSize >= positionInFront) {
                    val singlePositionToTaboolas = SinglePositionTaboolaConfig(newConfig, positionInFront, false, false)

                    preLoadMoreNewsListItems.add(singlePositionToTaboolas)
                }
            }
        }

        // Position 0 is passed, so with continuous load more enabled the standard slot is added
        // only if the standard group lists 0; with it disabled, the front check alone decides.
        val insertStandardTaboola = insertStandardTaboolaGrouping(context, 0, front, continuousLoadMoreEnabled)
        if (insertStandardTaboola) {
            val standardTaboolaGroupConfig = taboolaFrontsConfig.groupings.firstOrNull { it?.id == STANDARD_GROUP_ID }
            if (standardTaboolaGroupConfig != null)
                // The standard slot goes at index newsListItemSize, right after the last loaded
                // item, and is the only entry flagged as pre-load-more and standard.
                preLoadMoreNewsListItems.add(SinglePositionTaboolaConfig(standardTaboolaGroupConfig, newsListItemSize, true, true))
        }
        return preLoadMoreNewsListItems
    }

    /**
     * Request content to show at the bottom of home and category fragments
     * @param navModule of the current page
     */
    fun requestTaboolaBottom(context: Context, navModule: NavModule) {
        // The module name decides both page type and placement; "home" in any letter case selects
        // the homepage row, and anything else is treated as a category front.
        var pageType = PAGE_TYPE_HOME
        val placement = if (navModule.name.lowercase(Locale.ROOT) == PAGE_TYPE_HOME) {
            PLACEMENT_BELOW_HOMEPAGE
        } else {
            pageType = PAGE_TYPE_CATEGORY
            PLACEMENT_BELOW__SECTION_FRONT
        }

        TaboolaUtils.setupPlacement(
            context, navModule.url, pageType, placement, MODE_B, 0, navModule.name
        )
    }

    /**
     * Request content to show mid news list for home and category fragments
     * @param navModule of the current page
     */
    fun requestTaboolaMid(context: Context, navModule: NavModule) {
        var pageType = PAGE_TYPE_HOME
        // Same home or category choice as requestTaboolaBottom, but with the mid-list rows and
        // MODE_C.
        val placement: String = if (navModule.name.equals(PAGE_TYPE_HOME, ignoreCase = true)) {
            PLACEMENT_MID_HOMEPAGE
        } else {
            pageType = PAGE_TYPE_CATEGORY
            PLACEMENT_MID_SECTION_FRONT
        }
        setupPlacement(context, navModule.url, pageType, placement, MODE_C, 0, navModule.name)
    }

    /**
     * Sets initial Taboola settings to implement content in a given placement
     * @param context context
     * @param url The base URL of the page being loaded
     * @param pageType The type of page being loaded. Use one of [PAGE_TYPE_HOME], [PAGE_TYPE_CATEGORY], [PAGE_TYPE_ARTICLE], or, [PAGE_TYPE_PHOTO]
     * @param placement The row name provided by Taboola that corresponds to the desired placement
     * @param mode The Taboola display mode, e.g. [MODE_B]
     * @param feed If placement supports multiple feeds, pass the feed to load content from here
     * @return A view from which content can be loaded
     */
    @JvmStatic
    fun setupPlacement(
        context: Context,
        url: String?,
        pageType: String,
        placement: String,
        mode: String,
        feed: Int,
        moduleName: String?
    ): FrameLayout {
        // The FrameLayout is what callers receive; the Taboola unit is added inside it so that
        // both can be hidden together when loading fails.
        val layout = FrameLayout(context)
        layout.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        )

        // Without a url, the page URL falls back to the configured website root.
        val pageUrl = url?.let { Utils.getAppHostUrl(context, it) }
            ?: "https://${ApplicationConfiguration.getAppConfig(context).website}/"

        //Fetch the taboola.Page here
        val page = Taboola.getClassicPage(pageUrl, pageType)
        // Declared before build so the listener can refer to the unit it is part of; a callback
        // that runs before the assignment sees null and only changes the outer layout.
        var tblClassicUnit: TBLClassicUnit? = null
        tblClassicUnit =
            page.build(context, placement, mode, feed, object : TBLClassicListener() {
                override fun onAdReceiveSuccess() {
                    super.onAdReceiveSuccess()
                    // Content arrived, so the container and the unit become visible together.
                    layout.visibility = View.VISIBLE
                    tblClassicUnit?.visibility = View.VISIBLE
                }

                override fun onAdReceiveFail(s: String?) {
                    super.onAdReceiveFail(s)
                    // On failure both are hidden so an empty Taboola row takes no space.
                    layout.visibility = View.GONE
                    tblClassicUnit?.visibility = View.GONE
                }

                override fun onItemClick(
                    placementName: String?,
                    itemId: String?,
                    clickUrl: String?,
                    isOrganic: Boolean,
                    customData: String?
                ): Boolean {
                    // Organic items are opened inside the app through deep-link handling and false
                    // is returned; all other clicks keep the listener's default result.
                    if (isOrganic && clickUrl != null) {
                        taboolaOrganicItemClick(context, clickUrl)
                        return false
                    }
                    return super.onItemClick(
                        placementName,
                        itemId,
                        clickUrl,
                        isOrganic,
                        customData
                    )
                }
            })

        // Replaces any layout params from build with a full-width, wrap-height size.
        tblClassicUnit.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val widgetExtraProperties: MutableMap<String, String> = HashMap()
        // Dark mode is requested only when the app's night mode preference is on; otherwise an
        // empty property map is sent.
        if (com.alravik.android.news.features.local_storage.PreferencesManager.getNightModeEnabled(context)) {
            widgetExtraProperties["darkMode"] = "true"
        }
        // A NullPointerException while setting extra properties is logged, and the unit is still
        // added and loaded.
        try {
            tblClassicUnit.setUnitExtraProperties(widgetExtraProperties)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        layout.addView(tblClassicUnit)
        // fetchContent comes after the unit is attached, and the unit then stays hidden until
        // onAdReceiveSuccess makes it visible.
        tblClassicUnit.fetchContent()
        tblClassicUnit.visibility = View.GONE

        return layout
    }

    fun taboolaOrganicItemClick(context: Context, clickUrl: String) {
        val url = Uri.parse(clickUrl)
        // Clicks routed through api.taboola.com carry the real destination in their "url" query
        // parameter, so that value is used instead of the raw click URL.
        val destinationUrl = if (url.host == "api.taboola.com") {
            url.getQueryParameter("url").toString()
        } else clickUrl
        DeepLinkUtilities.determineIntent(
            context,
            destinationUrl,
            object : DeepLinkUtilities.ResponseListener {
                override fun onIntentDetermined(intent: Intent?) {
                    intent?.let {
                        // NEW_TASK lets startActivity work when the context is not an Activity,
                        // and EXTRA_APPLICATION_ID marks the app as the source of the intent.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
                        // When the target is the same activity class as the context, CLEAR_TOP is
                        // added so the existing instance is reused instead of stacking a copy.
                        val startActivityWithForegroundFlags =
                            it.component?.className == context.javaClass.name
                        if (startActivityWithForegroundFlags) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                        // Start failures are logged and the click is dropped; a null intent from
                        // deep-link handling does nothing.
                        try {
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            Log.e("TaboolaUtils", "Error starting activity for Taboola click", e)
                        }
                    }
                }

                override fun onError(e: Exception?) {
                    Log.e("TaboolaUtils", "Error determining intent for Taboola click", e)
                }
            })
    }

    /**
     * initialize Taboola
     */
    fun initTaboola(context: Context, hp4uEnabled: Boolean) {
        // Both values come from string resources; the API key is applied only when hp4uEnabled is
        // true, and the publisher info is passed to Taboola.init either way.
        val apiKey = context.resources.getString(R.string.taboola_api_key)
        val publisherInfo = TBLPublisherInfo(context.resources.getString(R.string.taboola_publisher_info))
        if (hp4uEnabled) {
            publisherInfo.setApiKey(apiKey)
        }
        Taboola.init(publisherInfo)
    }

}
