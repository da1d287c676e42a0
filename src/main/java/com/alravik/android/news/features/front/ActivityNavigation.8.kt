package com.alravik.android.news.features.front

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.nav.entities.Navigation
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.content.news.crosswords.entities.PuzzleArgsFlutter
import com.alravik.android.content.news.crosswords.entities.PuzzleArgsPlay
import com.alravik.android.content.news.crosswords.entities.PuzzleType
import com.alravik.android.news.ActivityNavigationNavGraphDirections
import com.alravik.android.news.R
import com.alravik.android.news.features.base.LocalSectionPagerFragment
import com.alravik.android.news.features.base.NavigationListener
import com.alravik.android.news.features.base.NotificationsModalView
import com.alravik.android.news.features.base.SectionPagerFragment
import com.alravik.android.news.features.base.SettingsGearToolbarListener
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.modal.CaughtUpDialogFragment
import com.alravik.android.news.features.base.news.NewsListFragment
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.utils.CrashContext
import com.alravik.android.news.features.base.view.FrontSnackBar
import com.alravik.android.news.features.base.view.RibbonRepository
import com.alravik.android.news.features.base.view.TrialModalView
import com.alravik.android.news.features.configuration.ApplicationConfiguration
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
import com.alravik.android.utils.NavigationTransformer
import com.alravik.android.utils.StringTags
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.install.InstallStateUpdatedListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActivityNavigation : Hilt_ActivityNavigation(),
                           SectionPagerFragment.SectionPagerFragmentListener,
                           LocalSectionPagerFragment.LocalSectionPagerFragmentListener,
                           SectionNewsListFragment.SectionNewsListFragmentInteractionListener,
                           SectionsFragment.SectionListFragmentInteractionListener,
                           SearchFragment.SearchFragmentInteractionListener,
                           MyTopicsFragment.MyTopicsFragmentInteractionListener,
                           MediaNewsListFragment.MediaNewsListFragmentInteractionListener,
                           CaughtUpDialogFragment.CaughtUpModalListener,
                           NavigationBarView.OnItemSelectedListener,
                           NavigationBarView.OnItemReselectedListener,
                           FrontSnackBar.SnackbarStateListener,
                           ManageFollowTopicsActivity.OnTopicFollowListener,
                           ActionViewTemplate.ModuleCloser,
                           NotificationsModalView.ModalClickListener,
                           TrialModalView.FreeTrialClickListener, InstallStateUpdatedListener,
                           NavigationListener,
                           DefaultHardwareBackBtnHandler,
                           SettingsGearToolbarListener {

    private lateinit var snackBarContainer: FrameLayout
    private var isResumed: Boolean = false
    private var toolbarPromotionImpressionAfterInitialization: Boolean = false
    private var logoOverrideCanShow: Boolean = false
    private var suggestSnackbar: SuggestSnackbar? = null

    private var mainNavStructure: Navigation? = null
    private lateinit var appBarLayout: AppBarLayout // Toolbar

    internal fun navigateToPuzzles(puzzleType: PuzzleType) {
        when (val puzzleArgs = puzzleType.puzzleArgs) {
            is PuzzleArgsPlay -> {
                setUpForPuzzles()
                navController.navigate(R.id.play_tab)
            }
            is PuzzleArgsFlutter -> {
                if (puzzleArgs.inFragment) {
                    setUpForPuzzles()
                    val args = buildCrosswordsExtras().also {
                        // The in-fragment route travels under "initial_route", while the
                        // standalone activity reads it from "route".
                        it.putBoolean("should_automatically_handle_on_back_pressed", true)
                        it.putString("initial_route", puzzleArgs.route)
                    }
                    navController.navigate(R.id.puzzles_tab, args)
                } else {
                    // The crosswords activity lives in an optional module, so it is looked up by name
                    try {
                        val clazz = Class.forName("com.alravik.android.crosswords.ui.activity.ActivityCrosswords")
                        executeNavigationIntent(
                            Intent(this, clazz).apply {
                                putExtras(buildCrosswordsExtras())
                                putExtra("route", puzzleArgs.route)
                            }
                        )
                    } catch (e: ClassNotFoundException) {
                        // A missing crosswords module is recorded as a non-fatal and nothing is
                        // opened.
                        CrashContext.recordCrosswordsNonFatalErorr(e)
                    }
                }
            }
        }
        // This runs after every puzzle branch, including when the crosswords activity class cannot
        // be found.
        activityNavigationViewModel.navigate(null)
    }

    private fun navigateToEEdition() {
        setUpForEEdition()
        // Extras are read before FORMER_PRINT_USER is removed from the intent, so the e-edition
        // destination still gets the flag once, while later reads of the activity intent no longer
        // see it.
        val extras = intent.extras
        extras?.let {
            if (it.containsKey(StringTags.FORMER_PRINT_USER)) {
                intent.removeExtra(StringTags.FORMER_PRINT_USER)
            }
        }
        // Navigation is skipped when already on the e-edition tab, so no duplicate entry is
        // stacked.
        if (currentDestination.id != R.id.e_edition_tab) {
            navController.navigate(R.id.e_edition_tab, extras)
        }
    }

    private fun setUpForEEdition() {
        setDefaultStatusBarAndToolbar()

        setUpButtonEnabled(false)
        setAppBarBehaviorEnabled(true); showNavBar()

        hideToolbarGreeting()
        hideFrontToast()

        configuredActionBar.hide()
        activityNavigationViewModel.hideBreakingNews()

        setLocalFrontRibbonEnabled(false)
        setSectionFrontRibbonEnabled(false)
        // Only an unset state of -1 is replaced; any other pending snackbar state is kept.
        if (snackBarState == -1) {
            snackBarState = 4
        }
        // The container is hidden whatever the snackbar state is.
        snackBarContainer.visibility = View.GONE
    }

    private fun setUpForEEditionTutorial() {

        configuredActionBar.show()
        setDefaultStatusBarAndToolbar()

        setUpButtonEnabled(false)
        setAppBarBehaviorEnabled(true); showNavBar()

        updateSettingsGear()
        hideToolbarGreeting()
    }

    private fun navigateToEEditionTutorial() {
        setUpForEEditionTutorial()
        navController.navigate(R.id.e_edition_tutorial)
    }
    
    override fun onNavigationItemReselected(item: MenuItem) {
        // Reselections are ignored while the activity is not resumed.
        if (!isResumed) return
        when (item.itemId) {
            R.id.sections_tab -> {
                // Reselecting Sections from a deeper destination, such as a section front, returns
                // to the list. It only scrolls when the list is already showing.
                if (currentDestination.id == R.id.sections_tab) {
                    (currentFragment as? SectionsFragment)?.scrollToTop()
                } else {
                    navigateToSectionList()
                }
            }
            R.id.for_you_tab -> (currentFragment as? NewsListFragment)?.scrollToTop()
            R.id.saved_articles_tab -> (currentFragment as? NewsListFragment)?.scrollToTop()
            R.id.most_popular_tab -> (currentFragment as? NewsListFragment)?.scrollToTop()
            R.id.top_stories_tab -> (currentFragment as? NewsListFragment)?.scrollToTop()
            // Obits reloads its content rather than scrolling.
            R.id.obits_tab -> (currentFragment as? SectionNewsListFragment)?.loadContent(false, true)
            R.id.alerts_tab -> (currentFragment as? NewsListFragment)?.scrollToTop()
        }
        // The app bar is expanded after any reselection, including tabs not handled above.
        appBarLayout.setExpanded(true) // show actionbar upon selection
    }

    fun navigateToTopStories() {
        // initially route to top stories
        setupForTopStories()
        if (DefaultHomeServiceImpl.isDefaultHomeOptionsAvailable) {
            val defaultHomeSelected = PreferencesManager.getDefaultHomeSelection(applicationContext)
            val defaultHome = DefaultHomeServiceImpl.getCurrentDefaultHome(defaultHomeSelected)
            // The match is case-insensitive. Only "home" reuses the existing entry; any other
            // default home pushes a new top stories destination.
            if (defaultHome.equals("home", ignoreCase = true)) {
                // With inclusive set to false, the stack is popped back to the existing top
                // stories entry, which is kept. If that entry is not on the back stack, the call
                // returns false and nothing is popped.
                navController.popBackStack(R.id.top_stories_tab, false)
            } else {
                navController.navigate(R.id.top_stories_tab)
            }
        } else {
            navController.popBackStack(R.id.top_stories_tab, false)
        }
        if (!SubscriptionManager.hasAccess(this)) { // Track
            // The impression is only tracked for users without access. Before the subscription
            // manager is initialized, the flag records that the impression is still owed.
            if (!SubscriptionManager.isInitialized()) {
                toolbarPromotionImpressionAfterInitialization = true
                return
            }
            trackToolbarPromotionImpression()
        }
    }

    private fun setupForTopStories() {
        // ribbonState must hold a RibbonState here; this unchecked cast throws if it is null or
        // another type.
        val currentTab = (ribbonViewModel.ribbonState.value as RibbonRepository.RibbonState).selectedTab
        currentTab?.let { setSectionAndModule(it.module, it.module) }

        configuredActionBar.show()
        setDefaultStatusBarAndToolbar()
        setLogoOverrideIfConfigured()
        // Top stories setup is the only place here that allows the logo override.
        logoOverrideCanShow = true

        setUpButtonEnabled(false)
        setAppBarBehaviorEnabled(true); showNavBar()

        activityNavigationViewModel.loadBreakingNews()
        setLocalFrontRibbonEnabled(false)
        setSectionFrontRibbonEnabled(false)
        showRatingSnackBar()
        showToolbarGreeting()
    }

    // region News Menu

    private fun navigateToMostPopular(adSectionsToBackStack: Boolean) {
        setupForMostPopular()
        // Sections is placed under Most Popular, so back leads to the section list.
        if (adSectionsToBackStack) {
            navController.navigate(R.id.sections_tab)
        }

        navController.navigate(
            ActivityNavigationNavGraphDirections.actionGlobalMostPopularTab(
                "popular"
            )
        )
        // When Most Popular is not a bottom-nav tab, Sections is highlighted instead, without
        // firing the selection listener.
        if (!isNavigationTab(R.id.most_popular_tab)) {
            setSelectedTabNoCallback(R.id.sections_tab)
        }
    }

    private fun navigateToForYou() {
        setupForYou()
        navController.navigate(
            ActivityNavigationNavGraphDirections.actionGlobalForYouTab(
                "foryou"
            )
        )
    }

    private fun navigateToObits() {
        val navModuleName = ApplicationConfiguration.appConfig.obitsNavModuleName
        // The module is null when mainNavStructure is not loaded yet or lacks the configured name.
        // In that case setupObits leaves the section, module and title unchanged.
        setupObits(obitsNavModule = mainNavStructure?.getModuleByName(navModuleName))
        navController.navigate(
            ActivityNavigationNavGraphDirections.actionGlobalObitsTab().setNAVMODULEARG(navModuleName)
        )
        setSelectedTabNoCallback(R.id.obits_tab)
    }

    private fun setupForMostPopular() {
        setSectionAndModule("popular", "popular")

        configuredActionBar.show()
        setDefaultStatusBarAndToolbar()

        setUpButtonEnabled(false)
        setAppBarBehaviorEnabled(true); showNavBar()

        setToolbarTitle(resources.getString(R.string.most_popular_title))
        showToolbarTitle()

        activityNavigationViewModel.loadBreakingNews()
        setLocalFrontRibbonEnabled(false)
        setSectionFrontRibbonEnabled(false)
        showRatingSnackBar()
        hideToolbarGreeting(); hideFrontToast()
    }

    private fun setupObits(obitsNavModule: NavModule?) {
        configuredActionBar.show()
        setDefaultStatusBarAndToolbar()

        setUpButtonEnabled(false)
        setAppBarBehaviorEnabled(true); showNavBar()

        obitsNavModule?.let {
            setSectionAndModule(it.parent.name, it.name)
            setToolbarTitle(it.displayName)
        }
        showToolbarTitle()

        activityNavigationViewModel.loadBreakingNews()
        setLocalFrontRibbonEnabled(false)
        setSectionFrontRibbonEnabled(false)
        showRatingSnackBar()
        hideToolbarGreeting(); hideFrontToast()
    }

    private fun setupForYou() {
        setSectionAndModule("foryou", "foryou")

        configuredActionBar.show()
        setDefaultStatusBarAndToolbar()

        setUpButtonEnabled(false)
        setAppBarBehaviorEnabled(true); showNavBar()

        setToolbarTitle(resources.getString(R.string.for_you_title))
        showToolbarTitle()

        activityNavigationViewModel.loadBreakingNews()
        setLocalFrontRibbonEnabled(false)
        setSectionFrontRibbonEnabled(false)
        showRatingSnackBar()
        hideToolbarGreeting()
        hideFrontToast()
    }

    // endregion - News Menu

    private fun navigateToSectionList() {
        setupForSectionList()
        navController.navigate(R.id.sections_tab)
    }

    private fun setupForSectionList() {
        configuredActionBar.show()
        setDefaultStatusBarAndToolbar()

        setUpButtonEnabled(false)
        // Section list is the only screen here that disables the app bar scroll behavior.
        setAppBarBehaviorEnabled(false); showNavBar()

        setToolbarTitle(resources.getString(R.string.sections_nav_title))
        showToolbarTitle()

        activityNavigationViewModel.hideBreakingNews()
        setLocalFrontRibbonEnabled(false)
        setSectionFrontRibbonEnabled(false)
        hideSnackbar()
        updateSettingsGear()
        hideToolbarGreeting(); hideFrontToast()
    }

    fun navigateToSectionFrontById(sectionFrontId: String?) {
        // Null and empty ids get the same invalid-id toast as unknown ids.
        if (sectionFrontId.isNullOrEmpty()) {
            showInvalidSectionIdToast(sectionFrontId); return
        }
        // Ids are checked against the bundled nav_config resource, not against mainNavStructure.
        NewsContent.getNavigation(
            /* context = */ this,
            /* resId = */ R.raw.nav_config,
            /* transformer = */ NavigationTransformer()
        ).getModuleByName(sectionFrontId) ?: run {
            showInvalidSectionIdToast(sectionFrontId)
            return
        }
        // The section list is pushed first so back from the section front returns to it.
        navigateToSectionList()
        navController.navigate(ActivityNavigationNavGraphDirections.actionGlobalSectionFront(sectionFrontId))
        setSelectedTabNoCallback(R.id.sections_tab)
    }

    fun navigateToSectionFromModule(navModule: NavModule) {
        // An open channel suggestion is closed before leaving the current screen.
        suggestSnackbar?.close()
        AnalyticsUtility.gaNavigateToSection(this, navModule.name, "sections-module")
        setupForSectionFront(navModule)
        // Unlike navigateToSectionFrontById, the section front is stacked above top stories, yet
        // the Sections tab is shown as selected.
        navController.navigate(R.id.top_stories_tab)
        navController.navigate(ActivityNavigationNavGraphDirections.actionGlobalSectionFront(navModule.name))
        setSelectedTabNoCallback(R.id.sections_tab)
        clearDeepLinkTarget()
    }

    private fun showInvalidSectionIdToast(sectionFrontId: String?) {
        Toast.makeText(/* context = */ this,
                       /* text = */ "Invalid section id $sectionFrontId",
                       /* duration = */ Toast.LENGTH_LONG).show()
    }
}
