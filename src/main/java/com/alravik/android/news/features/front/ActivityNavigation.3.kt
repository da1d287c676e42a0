package com.alravik.android.news.features.front

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.alravik.android.FlutterEngineCacheUtils
import com.alravik.android.ads.updateWithLabel
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.nav.entities.Navigation
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.R
import com.alravik.android.news.features.base.LocalSectionPagerFragment
import com.alravik.android.news.features.base.NavigationListener
import com.alravik.android.news.features.base.NotificationsModalView
import com.alravik.android.news.features.base.SectionPagerFragment
import com.alravik.android.news.features.base.SettingsGearToolbarListener
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.modal.CaughtUpDialogFragment
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.utils.AlertsHelper
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.base.view.FrontSnackBar
import com.alravik.android.news.features.base.view.TrialModalView
import com.alravik.android.news.features.front.view.ActionViewTemplate
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.media_news_list.MediaNewsListFragment
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.news.features.my_topics.MyTopicsFragment
import com.alravik.android.news.features.search.SearchFragment
import com.alravik.android.news.features.sections.SectionsFragment
import com.alravik.android.news.settings.home_selection.DefaultHomeServiceImpl
import com.alravik.android.news.utils.SubscriptionMessagingHelper
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.StringTags
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.install.InstallStateUpdatedListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.Optional
import javax.inject.Inject
import kotlinx.coroutines.launch

// This file shows part 3 of 12 of the ActivityNavigation class. This part holds the live data
// observers, the toolbar promotion tracking, the deep link target resolution and the
// navigation callbacks. Members used here that other parts declare:
//   val iAnalyticsService: IAnalyticsService
//   val gupLocalDataSource: GupLocalDataSource
//   val eNewspaperSoLoader: ENewspaperSoLoader
//   val subscriptionRepository: SubscriptionRepository
//   val activityNavigationViewModel: ActivityNavigationViewModel
//   val currentDestination: NavDestination
//   fun hideSettingsGear()
//   private fun showModalSessionDialog(isNewSession: Boolean)
//   private fun onUp()
//   fun navigateToSection(navModule: NavModule, addSectionsToBackstack: Boolean)
//   private fun navigateToSettings()
//   private fun navigateToSearch()
//   private fun navigateToCaughtUp()
//   private fun showToolbarGreeting()
//   private fun updateGreeting()
//   private fun setSectionAndModule(sectionName: String, moduleName: String?)
//   fun closeAdFreeSubscriptionDialog()
//   Companion.currentModule: NavModule
//   Companion.currentSection: NavModule
@AndroidEntryPoint
class ActivityNavigation : Hilt_ActivityNavigation(), SectionPagerFragment.SectionPagerFragmentListener,
    LocalSectionPagerFragment.LocalSectionPagerFragmentListener,
    SectionNewsListFragment.SectionNewsListFragmentInteractionListener,
    SectionsFragment.SectionListFragmentInteractionListener, SearchFragment.SearchFragmentInteractionListener,
    MyTopicsFragment.MyTopicsFragmentInteractionListener, MediaNewsListFragment.MediaNewsListFragmentInteractionListener,
    CaughtUpDialogFragment.CaughtUpModalListener,
    NavigationBarView.OnItemSelectedListener,
    NavigationBarView.OnItemReselectedListener,
    FrontSnackBar.SnackbarStateListener,
    ManageFollowTopicsActivity.OnTopicFollowListener,
    ActionViewTemplate.ModuleCloser,
    NotificationsModalView.ModalClickListener,
    TrialModalView.FreeTrialClickListener,
    InstallStateUpdatedListener,
    NavigationListener,
    DefaultHardwareBackBtnHandler,
    SettingsGearToolbarListener {

    @Inject
    lateinit var flutterEngineCacheUtils: Optional<FlutterEngineCacheUtils>

    private var mainNavStructure: Navigation? = null
    private var subscriptionMessagingHelper: SubscriptionMessagingHelper? = null

    @IdRes
    private var targetFragment = 0

    private var targetModule: NavModule? = null
    private var shortcutModule: NavModule? = null
    private var deepLinkString: String? = null
    private var frontTarget: String? = null
    private var entryPoint: String? = "deeplink"
    private val deepLinkFragmentArguments = Bundle()
    private var showModalsAfterInitialization = false
    private var isNewSession = false
    private var toolbarPromotionImpressionAfterInitialization = false
    private var followTopicsEnabled = false
    private var adFree = false

    private fun initLiveData() {
        initNavLiveData()
        SubscriptionManager.initializationLiveData.observe(this) {
            // Modals wait until SubscriptionManager has initialized. Clearing the flag ensures
            // they are shown once per request, not on every later emission.
            if (it == true && showModalsAfterInitialization) {
                showModalSessionDialog(isNewSession)
                showModalsAfterInitialization = false
            }
            if (it == true && toolbarPromotionImpressionAfterInitialization) {
                // The flag is cleared before the access check, so the impression is attempted
                // once. It is tracked only for users without access.
                toolbarPromotionImpressionAfterInitialization = false
                if (!SubscriptionManager.hasAccess(this@ActivityNavigation)) {
                    trackToolbarPromotionImpression()
                }
            }
        }
        SubscriptionManager.hasGupUserLiveData.observe(this) { hasGupUser ->
            if (currentDestination.id == R.id.top_stories_tab) {
                showToolbarGreeting()
            } else {
                updateGreeting()
            }
        }
        SubscriptionManager.hasAccessLiveData.observe(this) { hasAccess ->
            updateGreeting()
        }

        /** close the ad-free subscription dialog when the adFree access changes
         * adding "Initialized flag to skip initial emission of the LiveData" */
        adFree = SubscriptionManager.hasFeatureAccess(this, SubscriptionFeature.AdFree.id)
        // LiveData delivers its current value to a new observer. The initialized flag ignores that
        // first call, and adFree, seeded just above, makes sure the dialog closes only on a real
        // change of access.
        SubscriptionManager.getFeatureAccessLiveData(SubscriptionFeature.AdFree.id)?.observe(this, object : Observer<Boolean> {
            private var initialized = false

            override fun onChanged(t: Boolean) {
                if (initialized && adFree != t) {
                    closeAdFreeSubscriptionDialog()
                    adFree = t
                }
                initialized = true
            }
        })

        SubscriptionManager.iabFailureLiveData.observe(this, object : Observer<Boolean> {
            private var initialized = false

            override fun onChanged(t: Boolean) {
                // Only a failure reported after the first delivery closes the dialog. A true value
                // already held when observing starts is ignored.
                if (initialized && t) {
                    closeAdFreeSubscriptionDialog()
                }
                initialized = true
            }
        })


        // distinctUntilChanged re-labels ads only when the anonymous id actually changes, not on
        // repeated emissions of the same id.
        gupLocalDataSource.anonymousIdLiveData
            .distinctUntilChanged()
            .observe(this) { anonymousId ->
                this.updateWithLabel()
            }

        subscriptionRepository.loggedIn.observe(this) { loggedIn ->
            // Skip this when opening puzzles
            val isPuzzles = activityNavigationViewModel.uiState.value.screen is Screen.Puzzles
            // While the puzzles screen is shown, the Flutter engine cache is kept on login
            // changes.
            if (!isPuzzles) {
                // Clear Flutter engine cache immediately when user logs in/out
                flutterEngineCacheUtils.ifPresent { it.clearCache() }
            }
        }

    }

    private fun trackToolbarPromotionImpression() {
        // Requires subscriptionMessagingHelper to be set before this runs, otherwise the non-null
        // assertion throws.
        val productId: String = subscriptionMessagingHelper!!.getDefaultProductId("toolbar")
        AnalyticsUtility.gaPromotionImpression(
            this,
            productId,
            "subscribelink",
            AnalyticsUtility.FROM_TOOLBAR,
            null,
            AnalyticsUtility.getGpsSourceFromEntryPoint(this, "toolbar")
        )
    }

    private fun initNavLiveData() {
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts from scratch on
            // each return to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeNavigationState(this@ActivityNavigation)
            }
        }
    }

    private fun initTarget(intent: Intent, savedInstanceState: Bundle?) {
        var moduleName = intent.getStringExtra(StringTags.MODULE_NAME)
        var sectionName = intent.getStringExtra(StringTags.SECTION)
        var settingsTarget = intent.getStringExtra("SETTINGS_TARGET")
        var savedArticlesTarget = intent.hasExtra("SAVED_ARTICLES_TARGET")
        // This local shadows the frontTarget property. The property is written only when the
        // front-target branch of the chain is taken.
        var frontTarget = intent.getStringExtra("FRONT_TARGET")
        var topicsTarget = false
        // Reset on every call so an offer suffix from an earlier intent does not pile up on
        // entryPoint.
        entryPoint = "deeplink"
        if (frontTarget == "subscribe") {
            val offername = intent.getStringExtra(StringTags.OFFER)
            if (offername != null) {
                entryPoint += "_$offername"
            }
            // handling promo click from airship message
            if (intent.getStringExtra("CTA") != null &&
                intent.getStringExtra("CTA") == "promo_click"
            ) {
                // Same non-null requirement on subscriptionMessagingHelper as in the toolbar
                // impression.
                val productId = subscriptionMessagingHelper!!.getDefaultProductId("deeplink")
                AnalyticsUtility.gaPromotionClick(
                    this,
                    productId,
                    "subscribelink",
                    AnalyticsUtility.FROM_AIRSHIP_MESSAGE,
                    null,
                    "CPNAIRSHIP"
                )
            }

        } else {
            // When the deep link carries the local-notification query key, only the launch is
            // logged. The e-edition and "next" handling in the else branch is then skipped.
            if (frontTarget != null && deepLinkString != null && deepLinkString!!.contains(StringTags.PREF_KEY_QSP)) {
                // logic for localNotifications
                val parsedUrl = deepLinkString?.let { Uri.parse(it) }
                if (parsedUrl != null) {
                    parsedUrl.getQueryParameter(StringTags.PREF_KEY_QSP)
                        ?.let { AlertsHelper.logLocalNotificationLaunch(this, it) }
                }
            }
            else {
                if (frontTarget == "enewspaper" && eNewspaperSoLoader.initialized) {
                    targetFragment = R.id.e_edition_tab
                    // Early return: the saved-state restore, default-home lookup and the priority
                    // chain below are all skipped for this target.
                    return
                }

                if (frontTarget?.equals("next", true) == true) {
                    val nextTarget = intent.getStringExtra(StringTags.NEXT_TARGET)
                    var offer: String? = null
                    if (nextTarget != null) {
                        // An offer is looked for only when the next target starts with
                        // "subscribe". For example, an offer value X gives entryPoint
                        // "deeplink_X", and the local frontTarget becomes "subscribe".
                        offer = nextTarget.takeIf { it.startsWith("subscribe") }?.let {
                            val ftParams = Utils.extractQueryValues(it)
                            ftParams["offer"]
                        }
                    }
                    offer?.let {
                        entryPoint = "deeplink_${it}"
                        frontTarget = "subscribe"
                    }
                }
            }
        }

        // Needs followTopicsEnabled. The chain below still sends "alerts" and "mytopics" front
        // targets to the alerts tab when the flag is off.
        topicsTarget = followTopicsEnabled && (intent.hasExtra("ALERTS_TARGET") ||
                frontTarget == "alerts" ||
                frontTarget == "mytopics")
        var forceRefreshAlertsTarget = intent.hasExtra("ALERTS_TARGET")
        var searchTarget = intent.getStringExtra("SEARCH_TARGET")
        var sectionsNavTarget = false
        var enewspaperNavTarget = false

        // Restored state overrides the intent extras read above. The local frontTarget is not
        // restored and keeps its intent value.
        if (savedInstanceState != null) {
            moduleName = savedInstanceState.getString(StringTags.MODULE_NAME)
            sectionName = savedInstanceState.getString(StringTags.SECTION)
            settingsTarget = savedInstanceState.getString("SETTINGS_TARGET")
            sectionsNavTarget = savedInstanceState.getBoolean("SECTION_NAV_TARGET", false)
            searchTarget = savedInstanceState.getString("SEARCH_TARGET")
            val moduleNameShortcut = savedInstanceState.getString("SHORTCUT_MODULE_NAME")
            if (moduleNameShortcut != null) {
                shortcutModule = mainNavStructure?.getModuleByName(moduleNameShortcut)
            }
            savedArticlesTarget = savedInstanceState.getBoolean("SAVED_ARTICLES_TARGET", false)
            topicsTarget = savedInstanceState.getBoolean("ALERTS_TARGET", false)
            // Set to false on restore so that recreating the activity does not force the alerts
            // tab to refresh again.
            forceRefreshAlertsTarget = false

        } else if (DefaultHomeServiceImpl.isDefaultHomeOptionsAvailable()
            && moduleName == null && sectionName == null
        ) {
            val defaultHomeOnboarding = PreferencesManager.getDefaultHomeSelection(applicationContext)
            val currentDefaultHome = DefaultHomeServiceImpl.getCurrentDefaultHome(defaultHomeOnboarding)
            setSectionAndModule(currentDefaultHome, null)
            // setSectionAndModule updates the companion currentModule and currentSection, which
            // are read back here.
            moduleName = currentModule.name
            sectionName = currentSection.name
            when (currentDefaultHome) {
                "e-edition" -> {
                    // The e-edition default takes effect only while the view model reports the
                    // e-newspaper as active.
                    enewspaperNavTarget = activityNavigationViewModel.enewspaperActive
                }

                "sections" -> {
                    sectionsNavTarget = true
                }

                "saved" -> {
                    savedArticlesTarget = true
                }

                "topics" -> {
                    topicsTarget = true
                }
            }
        }

        // Reset before the chain so a stale id from an earlier intent is not reused. The chain
        // runs in priority order: settings, search, topics/alerts, front target, saved, sections,
        // e-edition, games scheme, then module/section. Only the first match applies, and -1
        // remains when none sets a tab id.
        targetFragment = -1
        if (settingsTarget != null || frontTarget == "settings") {
            deepLinkFragmentArguments.putString("SETTINGS_TARGET", settingsTarget)
            targetFragment = R.id.settings_fragment
        } else if (searchTarget != null) {
            deepLinkFragmentArguments.putString("SEARCH_QUERY", searchTarget)
            targetFragment = R.id.search_fragment
        } else if (topicsTarget || frontTarget == "alerts" || frontTarget == "mytopics") {
            deepLinkFragmentArguments.putBoolean("FORCE_REFRESH", forceRefreshAlertsTarget)
            targetFragment = R.id.alerts_tab
        } else if (frontTarget != null) {
            this.frontTarget = frontTarget
        } else if (savedArticlesTarget) {
            targetFragment = R.id.saved_articles_tab
        } else if (sectionsNavTarget) {
            targetFragment = R.id.sections_tab
        } else if (enewspaperNavTarget) {
            targetFragment = R.id.e_edition_tab
        } else if (intent.data?.scheme?.startsWith("usat-games") == true) {
            targetFragment = R.id.puzzles_tab
        } else if (moduleName != null && sectionName != null) {
            val section = mainNavStructure?.getModuleByName(sectionName)

            if (section != null) {
                // Lookup order: the named module inside the section; for a FOLDER section its top
                // headlines; otherwise the section itself. If the section is not found,
                // targetModule is left unchanged.
                targetModule = if (section.getModuleByName(moduleName) != null) {
                    section.getModuleByName(moduleName)
                } else {
                    if (section.navigationType == NavModule.NavType.FOLDER)
                        section.topHeadlines
                    else
                        section
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow is consumed here, and other items go to the superclass.
            android.R.id.home -> {
                onUp()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSettingsIconClicked() {
        iAnalyticsService.trackTabSelect("settings", this)
        navigateToSettings()
    }

    override fun onSearchIconClicked() {
        iAnalyticsService.trackTabSelect("search", this)
        navigateToSearch()
    }

    override fun onCaughtUpViewClicked() {
        hideSettingsGear()
        navigateToCaughtUp()
    }

    override fun onSectionClicked(navModule: NavModule, fromView: String) {
        val sectionName = navModule.name
        AnalyticsUtility.gaNavigateToSection(applicationContext, sectionName, fromView)
        AnalyticsUtility.trackAdjustEvent(this, R.string.adjustSectionVisited)
        // false keeps the sections screen off the back stack for a section picked here.
        navigateToSection(navModule, false)
    }

    override fun clearShortcutModule() {
        shortcutModule = null
    }

    override fun onSearchUpClicked() {
        onUp()
    }

    override fun goToCaughtUp() {
        navigateToCaughtUp()
    }
}
