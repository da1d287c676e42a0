package com.alravik.android.news.features.front

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavDestination
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.alravik.android.ads.AdParams
import com.alravik.android.ads.AdUtility
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.crosswords.entities.PuzzleArgsFlutter
import com.alravik.android.content.news.crosswords.entities.PuzzleArgsPlay
import com.alravik.android.news.R
import com.alravik.android.news.features.base.ActivityForcedUpgrade
import com.alravik.android.news.features.base.LocalSectionPagerFragment
import com.alravik.android.news.features.base.NavigationListener
import com.alravik.android.news.features.base.NotificationsModalView
import com.alravik.android.news.features.base.SectionPagerFragment
import com.alravik.android.news.features.base.SettingsGearToolbarListener
import com.alravik.android.news.features.base.modal.CaughtUpDialogFragment
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.utils.ForcedUpdateUtility
import com.alravik.android.news.features.base.view.FrontSnackBar
import com.alravik.android.news.features.base.view.TrialModalView
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.RemoteConfig
import com.alravik.android.news.features.deeplinks.DeepLinkUtilities
import com.alravik.android.news.features.front.domain.BottomBar
import com.alravik.android.news.features.front.feature_promotion.channel_suggest.ui.SuggestSnackbar
import com.alravik.android.news.features.front.view.ActionViewTemplate
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.media_news_list.MediaNewsListFragment
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.news.features.my_topics.MyTopicsFragment
import com.alravik.android.news.features.search.SearchFragment
import com.alravik.android.news.features.sections.SectionsFragment
import com.alravik.android.news.settings.home_selection.DefaultHomeServiceImpl
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.StringTags
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable

@AndroidEntryPoint
class ActivityNavigation : Hilt_ActivityNavigation(), SectionPagerFragment.SectionPagerFragmentListener,
    LocalSectionPagerFragment.LocalSectionPagerFragmentListener,
    SectionNewsListFragment.SectionNewsListFragmentInteractionListener,
    SectionsFragment.SectionListFragmentInteractionListener,
    SearchFragment.SearchFragmentInteractionListener,
    MyTopicsFragment.MyTopicsFragmentInteractionListener,
    MediaNewsListFragment.MediaNewsListFragmentInteractionListener,
    CaughtUpDialogFragment.CaughtUpModalListener,
    NavigationBarView.OnItemSelectedListener,
    NavigationBarView.OnItemReselectedListener, FrontSnackBar.SnackbarStateListener,
    ManageFollowTopicsActivity.OnTopicFollowListener, ActionViewTemplate.ModuleCloser,
    NotificationsModalView.ModalClickListener, TrialModalView.FreeTrialClickListener, InstallStateUpdatedListener,
    NavigationListener, DefaultHardwareBackBtnHandler,
    SettingsGearToolbarListener {

    companion object {
        const val PREROLL_UNIT_NAME = "preroll"
    }

    /**
     * While true, the next tab selection leaves the deep-link flag untouched.
     */
    private var isInitialNavigation = false
    private var shortcutModule: NavModule? = null

    private var backArrowTapped = false

    /**
     * These are assigned during setup, and any access before that throws.
     */
    private lateinit var navigationBar: BottomNavigationView
    private lateinit var toolbar: Toolbar
    private lateinit var appBarLayout: AppBarLayout

    private var appUpdateListenerRegistered = false

    private var updateDownloading = false

    private var isResumed = false

    private var newTopicsContentFound: Boolean = false
    private var suggestSnackbar: SuggestSnackbar? = null

    private var adFree: Boolean = false
    /**
     * Guards the one-time start-tab navigation in bindNavigationBottomBarState.
     */
    private var initialTabNavigationDone = false

    /**
     * Throws instead of returning null when the nav controller has no destination yet.
     */
    internal fun getCurrentDestination(): NavDestination {
        return navController.currentDestination ?: throw IllegalArgumentException("currentDestination")
    }

    private fun configureToolbarForBottomNav() {
        val appBarConfiguration =
            AppBarConfiguration.Builder(navigationBar.menu).build()

        NavigationUI.setupWithNavController(
            toolbar,
            navController,
            appBarConfiguration
        )

        toolbar.setNavigationOnClickListener {
            // Records that the toolbar arrow, not the system back button, started this back
            // action.
            backArrowTapped = true
            goBackSetupOrClose()
        }
    }

    fun bindNavigationBottomBarState(bottomBar: BottomBar?) {
        // The menu is rebuilt from scratch on every bind, and items beyond the view's maximum item
        // count are dropped.
        navigationBar.menu.clear()

        bottomBar?.items?.take(navigationBar.maxItemCount)?.forEach { item ->
            var title = item.titleString
            // An empty title string falls back to the item's string resource.
            if (title.isEmpty()) {
                title = getString(item.titleResId)
            }

            navigationBar.menu.add(
                Menu.NONE,
                item.id,
                Menu.NONE,
                title
            ).setIcon(item.iconDrawableId)
        }

        // Must run after the menu is rebuilt: the app bar configuration takes its top-level
        // destinations from the current menu ids.
        configureToolbarForBottomNav()

        // Three cases. If the current destination is a known tab that is no longer in the menu, go
        // to the first tab. On the first bind only, go to the resolved start tab. Otherwise only
        // sync the highlighted item.
        if (bottomBar != null && bottomBar.items.isNotEmpty()) {
            val currentDestination = getCurrentDestination().id
            val firstTabId = bottomBar.items[0].id

            if (isKnownBottomTab(currentDestination) && !isNavigationTab(currentDestination)) {
                navigateToTargetFragment(firstTabId)
            } else if (!initialTabNavigationDone) {
                // Set before navigating so that later rebinds of the bar never redo the start-tab
                // choice.
                initialTabNavigationDone = true
                val targetTabId = resolveInitialTabId(bottomBar)
                if (currentDestination != targetTabId) {
                    navigateToTargetFragment(targetTabId)
                }
            } else {
                setSelectedTabNoCallback(currentDestination)
            }
        }
    }

    /**
     * Resolves the initial tab to show on first launch.
     */
    private fun resolveInitialTabId(bottomBar: BottomBar): Int {
        // A saved default home is used only if it maps to a tab that is present in the current
        // menu. In any other case the first bar item is used.
        if (DefaultHomeServiceImpl.isDefaultHomeOptionsAvailable()) {
            val prefs = PreferencesManager.getDefaultHomeSelection(applicationContext)
            val option = DefaultHomeServiceImpl.getCurrentDefaultHome(prefs)
            val defaultTabId = mapDefaultHomeToTabId(option)
            if (defaultTabId != -1 && isNavigationTab(defaultTabId)) {
                return defaultTabId
            }
        }
        // Callers pass a bar with at least one item, so first() does not throw here.
        return bottomBar.items.first().id
    }

    /**
     * Maps user-facing DefaultHome option to its corresponding navigation tab ID.
     */
    private fun mapDefaultHomeToTabId(defaultHome: String): Int = when (defaultHome) {
        "foryou" -> R.id.for_you_tab
        "topics" -> R.id.alerts_tab
        "saved" -> R.id.saved_articles_tab
        "sections" -> R.id.sections_tab
        "e-edition" -> R.id.e_edition_tab
        else -> -1
    }

    private fun isNavigationTab(tabId: Int): Boolean = navigationBar.menu.findItem(tabId) != null

    private fun isNavigationAlertsTab(): Boolean = isNavigationTab(R.id.alerts_tab)

    /**
     * Detaches both listeners while setting the selection, so a programmatic change doesn't call
     * onNavigationItemSelected and repeat navigation or tab analytics. A tab id of 0 is ignored.
     */
    private fun setSelectedTabNoCallback(tabId: Int) {
        if (tabId != 0) {
            navigationBar.setOnItemSelectedListener(null)
            navigationBar.setOnItemReselectedListener(null)
            navigationBar.selectedItemId = tabId
            navigationBar.setOnItemSelectedListener(this)
            navigationBar.setOnItemReselectedListener(this)
        }
    }

    private fun popupSnackbarForCompleteUpdate() {
        val snackbar = Snackbar.make(
            toolbar,
            "An update has just been downloaded.",
            Snackbar.LENGTH_INDEFINITE
        )
        // An indefinite snackbar stays until the user taps RESTART, which installs the downloaded
        // update.
        snackbar.setAction("RESTART") { appUpdateManager.completeUpdate() }
        snackbar.setActionTextColor(
            ResourcesCompat.getColor(resources, R.color.accent_color, theme)
        )
        snackbar.show()
    }

    /**
     * Checks the forced upgrade conditions and starts an in-app update, opens the forced
     * upgrade screen or shows the upgrade notice.
     */
    private fun checkForcedUpgradeCondition() {
        // No forced-update config means no check. An expired version forces an immediate update or
        // the upgrade screen. The grace period only prompts on the initial launch.
        ApplicationConfiguration.getAppConfig(applicationContext).forceUpdateConfig?.let { config ->
            if (config.useGoogleInAppUpdate()) {
                if (ForcedUpdateUtility.isVersionExpired(
                        this as Context,
                        config
                    )
                ) {
                    startUpdate(AppUpdateType.IMMEDIATE)
                } else if (ForcedUpdateUtility.isVersionInGracePeriod(
                        this as Context,
                        config
                    )
                ) {
                    if (intent.getBooleanExtra(StringTags.FROM_INITIAL_LAUNCH, false)) {
                        startUpdate(AppUpdateType.FLEXIBLE)
                    }
                }
            } else {
                if (ForcedUpdateUtility.isVersionExpired(this as Context, config)) {
                    startActivity(Intent(this as Context, ActivityForcedUpgrade::class.java))
                } else if (ForcedUpdateUtility.isVersionInGracePeriod(
                        this as Context,
                        config
                    )
                ) {
                    if (intent.getBooleanExtra(StringTags.FROM_INITIAL_LAUNCH, false)) {
                        ForcedUpdateUtility.showNoticeDialog(this, config)
                    }
                }
            }
        }
    }

    private fun startUpdate(updateType: Int) {
        // Resets the download state for each new update attempt.
        updateDownloading = false
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // The update info arrives asynchronously. A flow starts only when an update is available
        // or a developer-triggered update is already in progress.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo?.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                || appUpdateInfo?.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                // start an updater
                appUpdateManager.registerListener(this as InstallStateUpdatedListener)
                // The install listener is registered before the flow starts, and this flag records
                // that it was.
                appUpdateListenerRegistered = true
                try {
                    // The result of the update flow returns with request code 2000.
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        this as Activity,
                        AppUpdateOptions.defaultOptions(updateType),
                        2000
                    )
                } catch (e: IntentSender.SendIntentException) {
                    // A failed launch is only logged, and the listener stays registered.
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Selections while paused are refused. Returning false leaves the item unselected.
        if (!isResumed) return false
        suggestSnackbar?.close()

        // The first selection after an initial navigation keeps the deep-link flag. Every later
        // selection clears it.
        if (isInitialNavigation) isInitialNavigation = false else DeepLinkUtilities.setFromDeepLink(false)

        // Clears any pending puzzle target before each selection. The puzzle tabs set a new one
        // below.
        activityNavigationViewModel.navigate(null)

        when (item.itemId) {
            R.id.alerts_tab -> {
                iAnalyticsService.setScreenName("mytopics")
                // The tab label gains a new-content suffix when new topic content was flagged.
                iAnalyticsService.trackTabSelect(
                    if (newTopicsContentFound)
                        "mytopics|newcontenticon"
                    else
                        "mytopics", this
                )

                navigateToMyTopics()
            }

            R.id.for_you_tab -> {
                iAnalyticsService.setScreenName("foryou")
                iAnalyticsService.trackTabSelect("foryou", this)

                navigateToForYou()
            }

            R.id.sections_tab -> {
                // If a shortcut module is set, the sections tab opens that section front directly
                // instead of the section list.
                shortcutModule?.let {
                    iAnalyticsService.setScreenName("sectionfront")
                    navigateToSection(it, true)
                } ?: run {
                    iAnalyticsService.setScreenName("sections")
                    navigateToSectionList()
                }

                iAnalyticsService.trackTabSelect("sections", this)
            }

            R.id.saved_articles_tab -> {
                iAnalyticsService.setScreenName("saved")
                iAnalyticsService.trackTabSelect("saved articles", this)

                navigateToSavedArticles()
            }

            R.id.e_edition_tab -> {
                iAnalyticsService.setScreenName("enewspaper")
                iAnalyticsService.trackTabSelect("enewspaper", this)

                navigateToEEdition()
            }

            R.id.puzzles_tab,
            R.id.play_tab -> {
                iAnalyticsService.setScreenName("puzzles")
                iAnalyticsService.trackTabSelect("puzzles", this)
                // puzzles_tab opens the Flutter puzzle args, and play_tab opens PuzzleArgsPlay
                // with false.
                val puzzleType = if (item.itemId == R.id.puzzles_tab) {
                    PuzzleArgsFlutter()
                } else {
                    PuzzleArgsPlay(false)
                }
                activityNavigationViewModel.navigate(puzzleType)
            }

            R.id.top_stories_tab -> {
                iAnalyticsService.setScreenName("topstories")
                iAnalyticsService.trackTabSelect("top stories", this)

                navigateToTopStories()
            }

            R.id.most_popular_tab -> {
                iAnalyticsService.setScreenName("popular")
                iAnalyticsService.trackTabSelect("discover", this)

                navigateToMostPopular(false)
            }

            R.id.obits_tab -> {
                iAnalyticsService.setScreenName("obituaries")
                iAnalyticsService.trackTabSelect("obituaries", this)

                navigateToObits()
            }
        }

        // Re-expands the app bar so a collapsed toolbar doesn't carry over to the new tab.
        appBarLayout.setExpanded(true)
        return true
    }

    /**
     * Get the ad tag and anon id for the puzzles game
     */
    private fun buildCrosswordsExtras(): Bundle {
        val bundle = Bundle()
        // Ad-free users get neither the preroll URL nor the A9 video slot id. Adjust tokens are
        // added independently of this flag.
        if (!adFree) {
            val gupUser = SubscriptionManager.getGupUser(applicationContext)
            // With no signed-in user, the ad request carries an empty qqid.
            val qqid = if (gupUser != null) gupUser.commaSeparatedQqid else ""
            val params = AdParams.MutableBuilder(applicationContext)
                .setQqid(qqid)
                .setAbTestVariant(RemoteConfig.variantsAssigned("|"))
                .setPageType(AdUtility.PageType.GAMES)
                .setUserGuid(SubscriptionManager.getAnonymousId(applicationContext))
                .setHasEverLoggedIn(SubscriptionManager.isKnownUser())
                .setIsNightMode(PreferencesManager.getNightModeEnabled(applicationContext))
                .setLastActiveTimestamp(
                    PreferencesManager.getLastActivityTimestamp(applicationContext).toLong()
                )
                .setTestUserTraitsPair(
                    PreferencesManager.getTestUserTraitEnabled(applicationContext)
                )
                .setContentUrl("https://puzzles.publisher.example/")
                .build()

            val url = AdUtility.getPrerollAd(
                applicationContext,
                ApplicationConfiguration.getAdConfig(applicationContext),
                "entertainment/games/crossword",
                PREROLL_UNIT_NAME,
                params
            )

            bundle.putString(StringTags.URL, url)
            // The value is null when no ad config is available.
            bundle.putString(
                "A9_VIDEO_UUID",
                ApplicationConfiguration.getAdConfig(applicationContext)?.a9slotUuidVideo
            )
        }
        if (ApplicationConfiguration.getAppConfig(applicationContext).isAdjustEnabled(
                applicationContext
            )
        ) {
            // The cast throws if the configured tokens are not Serializable.
            bundle.putSerializable(
                "ADJUST_TOKENS",
                ApplicationConfiguration.getAppConfig(applicationContext).adjustTokens as Serializable
            )
        }
        return bundle
    }

    /**
     * Puzzles show no action bar, local or section ribbons, or toolbar greeting.
     */
    private fun setUpForPuzzles() {
        setDefaultStatusBarAndToolbar()
        getConfiguredActionBar().hide()
        setLocalFrontRibbonEnabled(false)
        setSectionFrontRibbonEnabled(false)
        hideToolbarGreeting()
    }
}
