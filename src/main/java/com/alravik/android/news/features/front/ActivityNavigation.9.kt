package com.alravik.android.news.features.front

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.alravik.android.configuration.entities.isPlayEnabled
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.content.news.crosswords.entities.PuzzleArgs
import com.alravik.android.content.news.crosswords.entities.PuzzleArgsFlutter
import com.alravik.android.content.news.crosswords.entities.PuzzleArgsPlay
import com.alravik.android.news.ActivityNavigationNavGraphDirections
import com.alravik.android.news.R
import com.alravik.android.news.databinding.MainToolbarBinding
import com.alravik.android.news.features.base.LocalSectionPagerFragment
import com.alravik.android.news.features.base.NavigationListener
import com.alravik.android.news.features.base.NotificationsModalView
import com.alravik.android.news.features.base.SectionPagerFragment
import com.alravik.android.news.features.base.SettingsGearToolbarListener
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.modal.CaughtUpDialogFragment
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.utils.SectionUtils
import com.alravik.android.news.features.base.view.FrontSnackBar
import com.alravik.android.news.features.base.view.TrialModalView
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.front.feature_promotion.channel_suggest.ui.SuggestSnackbar
import com.alravik.android.news.features.front.view.ActionViewTemplate
import com.alravik.android.news.features.gallery_pager.ActivityGallery
import com.alravik.android.news.features.gallery_vertical.ActivityVerticalGallery
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.media_news_list.MediaNewsListFragment
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.news.features.my_topics.MyTopicsFragment
import com.alravik.android.news.features.promo_detail.ActivityPromo
import com.alravik.android.news.features.search.SearchFragment
import com.alravik.android.news.features.sections.SectionsFragment
import com.alravik.android.news.features.sports_scores.ActivityScores
import com.alravik.android.news.features.video.ActivityVideo
import com.alravik.android.weather.ActivityWeather
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.install.InstallStateUpdatedListener
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import java.util.Locale

@AndroidEntryPoint
class ActivityNavigation : Hilt_ActivityNavigation(),
        SectionPagerFragment.SectionPagerFragmentListener,
        LocalSectionPagerFragment.LocalSectionPagerFragmentListener,
        SectionNewsListFragment.SectionNewsListFragmentInteractionListener,
        SectionsFragment.SectionListFragmentInteractionListener,
        SearchFragment.SearchFragmentInteractionListener, MyTopicsFragment.MyTopicsFragmentInteractionListener,
        MediaNewsListFragment.MediaNewsListFragmentInteractionListener,
        CaughtUpDialogFragment.CaughtUpModalListener,
        NavigationBarView.OnItemSelectedListener,
        NavigationBarView.OnItemReselectedListener,
        FrontSnackBar.SnackbarStateListener, ManageFollowTopicsActivity.OnTopicFollowListener,
        ActionViewTemplate.ModuleCloser, NotificationsModalView.ModalClickListener,
        TrialModalView.FreeTrialClickListener,
        InstallStateUpdatedListener, NavigationListener, DefaultHardwareBackBtnHandler,
        SettingsGearToolbarListener {

    private lateinit var navigationBar: BottomNavigationView
    private var adFree = false

    private var shortcutModule : NavModule? = null
    private var newTopicsContentFound: Boolean = false
    private lateinit var mainToolbarBinding: MainToolbarBinding
    private val deepLinkFragmentArguments = Bundle()
    private var selectedPublicationName: String? = null
    private var logoOverrideCanShow = false
    private var suggestSnackbar: SuggestSnackbar? = null

    fun navigateToSection(navModule: NavModule, addSectionsToBackstack: Boolean) {
        suggestSnackbar?.close()
        // null is passed to the view model here on every call. Only the crosswords branch passes a
        // non-null target afterwards.
        activityNavigationViewModel.navigate(null)
        val appConfig = ApplicationConfiguration.getAppConfig(this)
        val navType = navModule.navigationType
        // The name checks for "home", "popular" and "foryou" run before any type check and ignore
        // case. A module with one of these names takes that route whatever its navigationType is.
        if("home".equals(navModule.name, true)) {
            navigateToTopStories()
        }
        else if ("popular".equals(navModule.name, true)) {
            navigateToMostPopular(addSectionsToBackstack)
        }
        else if ("foryou".equals(navModule.name, true)) {
            navigateToForYou()
        }
        else if(navType === NavModule.NavType.ENEWS) {
            navigateToEEdition()
        }
        else if(navType === NavModule.NavType.TOPICS) {
            navigateToMyTopics()
            SectionUtils.setMostRecentSection(applicationContext, navModule)
        }
        else if(navType === NavModule.NavType.AUTHORS) {
            navigateToMyTopics()
            SectionUtils.setMostRecentSection(applicationContext, navModule)
        }
        else if (navType === NavModule.NavType.SAVED) {
            navigateToSavedArticles()
            SectionUtils.setMostRecentSection(applicationContext, navModule)
        }
        else if (navType === NavModule.NavType.HEADLINES ||
            navType === NavModule.NavType.WEBPAGE ||
            navType === NavModule.NavType.USATFEATURE ||
            navType === NavModule.NavType.VIDEO ||
            navType === NavModule.NavType.GALLERY ||
            navType === NavModule.NavType.TAGGALLERYINDEX ||
            navType === NavModule.NavType.VRVIDEOINDEX ||
            navType === NavModule.NavType.INLINEPROMO ||
            navType === NavModule.NavType.AR) {
            setupForSectionFront(navModule)
            // When a section front is already showing, its pager moves to the module and no new
            // destination is pushed.
            if (currentDestination.id == R.id.section_front) {
                val currentFragment: Fragment? = getCurrentFragment()
                if (currentFragment is SectionPagerFragment) {
                    currentFragment.pageToNavModule(navModule)
                }
            }
            else if (currentDestination.id == R.id.sections_tab) {
                val action : NavDirections =
                    ActivityNavigationNavGraphDirections.actionGlobalSectionFront(
                            navModule.name)
                navController.navigate(action)
                setSelectedTabNoCallback(R.id.sections_tab)
            }
            else {
                // Pushing the sections tab first puts it under the section front, so Back returns
                // to the sections tab.
                if (addSectionsToBackstack)
                    navController.navigate(R.id.sections_tab)
                val action : NavDirections =
                    ActivityNavigationNavGraphDirections.actionGlobalSectionFront(
                            navModule.name)
                navController.navigate(action)
                setSelectedTabNoCallback(R.id.sections_tab)
            }
        }
        else if(navType === NavModule.NavType.LOCAL) {
            setupForSectionFront(navModule)
            // The setup above still runs even though no navigation happens.
            if (currentDestination.id == R.id.local_front) {
                // Already showing the local front
            }
            else if (currentDestination.id == R.id.sections_tab) {
                val action : NavDirections =
                    ActivityNavigationNavGraphDirections.actionGlobalLocalFront(
                            navModule.name)
                navController.navigate(action)
                setSelectedTabNoCallback(R.id.sections_tab)
            }
            else {
                // Unlike the section-front branch, this pushes the sections tab whatever
                // addSectionsToBackstack says. Back from the local front therefore always lands on
                // the sections tab.
                navController.navigate(R.id.sections_tab)
                val action : NavDirections =
                    ActivityNavigationNavGraphDirections.actionGlobalLocalFront(
                            navModule.name)
                navController.navigate(action)
                setSelectedTabNoCallback(R.id.sections_tab)
            }
        }
        else if (navType === NavModule.NavType.CROSSWORDS) {
            val dynamicTabsConfig = appConfig?.dynamicTabsConfig
            // Play puzzles are used only when the app config and its dynamicTabsConfig both exist
            // and Play is enabled. A missing config falls back to Flutter.
            val puzzleArgs: PuzzleArgs = if (appConfig != null && dynamicTabsConfig != null && dynamicTabsConfig.isPlayEnabled)
                PuzzleArgsPlay(false)
            else
                PuzzleArgsFlutter()
            activityNavigationViewModel.navigate(puzzleArgs)
        }
        else {
            if (addSectionsToBackstack)
                navController.navigate(R.id.sections_tab)
            navigateToOtherActivity(navModule)
            SectionUtils.setMostRecentSection(applicationContext, navModule)
        }
        // This runs after every branch, including the crosswords one and the branches that only
        // start another activity.
        clearDeepLinkTarget()
    }

    fun navigateToSectionFromRibbon(navModule: NavModule) {
        // The analytics event records "ribbon" as the source. Ribbon navigation always adds the
        // sections tab to the back stack.
        AnalyticsUtility.gaNavigateToSection(this@ActivityNavigation, navModule.name, "ribbon")
        navigateToSection(navModule, true)
    }

    private fun setupForSectionFront(navModule: NavModule) {
        // The section is the parent's name when there is a parent, while the module is always this
        // module's name. For a top-level module both values are the same name.
        setSectionAndModule(if (navModule.parent != null) navModule.parent.name else navModule.name, navModule.name)
        shortcutModule = navModule
        SectionUtils.setMostRecentSection(applicationContext, navModule)
        updateStatusBarAndToolbar()
        configuredActionBar.show()
        setUpButtonEnabled(true)
        setAppBarBehaviorEnabled(true)
        showToolbarLogo()
        // logoOverrideCanShow is set only after the override has been applied.
        setLogoOverrideIfConfigured()
        logoOverrideCanShow = true
        showNavBar()
        activityNavigationViewModel.loadBreakingNews()
        if (navModule.navigationType === NavModule.NavType.LOCAL) {
            // The two ribbons are never enabled together. The local ribbon is shown only when at
            // least one publication is selected.
            setLocalFrontRibbonEnabled(!PreferencesManager.getSelectedPublicationsList(this).isEmpty())
            setSectionFrontRibbonEnabled(false)
        }
        else {
            setSectionFrontRibbonEnabled(true)
            setLocalFrontRibbonEnabled(false)
        }
        showRatingSnackBar()
        hideToolbarGreeting()
    }

    fun navigateToMyTopics() {
        setupForMyTopics()
        val action : NavDirections =
            ActivityNavigationNavGraphDirections
                .actionGlobalAlertsTab()
                    .setNEWTOPICCONTENT(newTopicsContentFound)
                    .setFORCEREFRESH(deepLinkFragmentArguments.getBoolean("FORCE_REFRESH", false))
        navController.navigate(action)
        // The new-content flag is passed to one navigation only and then cleared, so later visits
        // do not repeat it.
        newTopicsContentFound = false
    }

    private fun setupForMyTopics() {
        configuredActionBar.show()
        setDefaultStatusBarAndToolbar()
        // The Up button is off when this screen is reached as the alerts tab.
        setUpButtonEnabled(!isNavigationAlertsTab())
        setAppBarBehaviorEnabled(false)
        showNavBar()
        setToolbarTitle(resources.getString(R.string.my_topics_title))
        showToolbarTitle()
        activityNavigationViewModel.hideBreakingNews()
        setLocalFrontRibbonEnabled(false)
        setSectionFrontRibbonEnabled(false)
        hideNewTopicContentBadge()
        showRatingSnackBar()
        hideToolbarGreeting()
        hideFrontToast()
    }

    fun navigateToSavedArticles() {
        setupForSavedArticles()
        navController.navigate(R.id.saved_articles_tab)
    }

    private fun setupForSavedArticles() {
        // The saved tab being in the bottom bar menu decides the layout. If it is present, the nav
        // bar shows and the Up button is off. If it is absent, the bar is hidden and Up is shown
        // instead.
        val savedItem: MenuItem? = navigationBar.menu.findItem(R.id.saved_articles_tab)
        val showNavBar = savedItem != null
        configuredActionBar.show()
        setDefaultStatusBarAndToolbar()
        setUpButtonEnabled(!showNavBar)
        setAppBarBehaviorEnabled(false)
        if (!showNavBar)
            hideNavBar()
        else
            showNavBar()
        setToolbarTitle(resources.getString(R.string.saved_articles_title))
        showToolbarTitle()
        activityNavigationViewModel.hideBreakingNews()
        setLocalFrontRibbonEnabled(false)
        setSectionFrontRibbonEnabled(false)
        showRatingSnackBar()
        hideToolbarGreeting()
        hideSettingsGear()
        hideFrontToast()
    }

    private fun navigateToSettings() {
        setupForSettings()
        val action : NavDirections =
            ActivityNavigationNavGraphDirections.actionGlobalSettingsFragment()
                    .setSETTINGSTARGET(deepLinkFragmentArguments.getString("SETTINGS_TARGET", null))
        navController.navigate(action)
    }

    private fun setupForSettings() {
        configuredActionBar.show()
        setDefaultStatusBarAndToolbar()
        setLogoOverrideIfConfigured()
        logoOverrideCanShow = true
        setUpButtonEnabled(true)
        setAppBarBehaviorEnabled(false)
        hideNavBar()
        activityNavigationViewModel.hideBreakingNews()
        setLocalFrontRibbonEnabled(false)
        setSectionFrontRibbonEnabled(false)
        // Settings hides the snackbar where other screens show the rating snackbar.
        hideSnackbar()
        hideToolbarGreeting()
        hideFrontToast()
    }

    private fun setUpForCaughtUp() {
        supportActionBar?.show()
        setDefaultStatusBarAndToolbar()
        setUpButtonEnabled(true)
        setAppBarBehaviorEnabled(false)
        setToolbarTitle(getString(R.string.caught_up_view_title))
        showToolbarTitle()
        hideNavBar()
        activityNavigationViewModel.hideBreakingNews()
        hideToolbarGreeting()
        hideFrontToast()
        setLocalFrontRibbonEnabled(false)
        setSectionFrontRibbonEnabled(false)
        hideSnackbar()
    }

    private fun navigateToSearch() {
        setupForSearch()
        val action : NavDirections =
            ActivityNavigationNavGraphDirections.actionGlobalSearchFragment()
                    .setSEARCHQUERY(deepLinkFragmentArguments.getString("SEARCH_QUERY", ""))
        navController.navigate(action)
    }

    private fun setupForSearch() {
        // Search hides the whole action bar, so the Up button is also turned off.
        supportActionBar?.hide()
        setDefaultStatusBarAndToolbar()
        setUpButtonEnabled(false)
        setAppBarBehaviorEnabled(false)
        hideNavBar()
        activityNavigationViewModel.hideBreakingNews()
        setLocalFrontRibbonEnabled(false)
        setSectionFrontRibbonEnabled(false)
        showRatingSnackBar()
        hideToolbarGreeting()
        hideFrontToast()
    }

    fun navigateToLocalFront(appId: String?, publicationName: String?) {
        setupForLocalFront(publicationName)
        val action = ActivityNavigationNavGraphDirections.
        actionGlobalLocalFullFront(appId, "local-full-front")
        // Every deep-link argument is copied into the action after appId and the section name are
        // set. Bundle.putAll replaces existing keys, so a deep-link key with the same name
        // overrides those values.
        action.arguments.putAll(deepLinkFragmentArguments)
        navController.navigate(action)
    }

    private fun setupForLocalFront(publicationName: String?) {
        setSectionAndModule("local-full-front", null)
        selectedPublicationName = publicationName
        configuredActionBar.show()
        setDefaultStatusBarAndToolbar()
        setUpButtonEnabled(true)
        setAppBarBehaviorEnabled(false)
        setToolbarTitle(selectedPublicationName)
        showToolbarTitle()
        hideNavBar()
        activityNavigationViewModel.hideBreakingNews()
        setLocalFrontRibbonEnabled(false)
        setSectionFrontRibbonEnabled(false)
        showRatingSnackBar()
        hideToolbarGreeting()
        hideFrontToast()
    }

    private fun navigateToCaughtUp() {
        // The frozen time is stored before the caught-up screen is navigated to.
        PreferencesManager.setCaughtUpFrozenTime(applicationContext)
        setUpForCaughtUp()
        navController.navigate(R.id.caught_up_fragment)
    }

    /** Open an activity unrelated to the Main navigation stack */
    /**
     * @param navModule a module with a type that is not a list of articles. These modules require a different
     * activity to handle these unique content types.
     */
    private fun navigateToOtherActivity(navModule: NavModule) {

        // A SHORTCUT module is replaced by the module its shortcutTarget names in the raw nav
        // config. Every other module is used as given.
        val targetModule:NavModule =
            if (navModule.navigationType === NavModule.NavType.SHORTCUT) {
                NewsContent.getNavigation(applicationContext, R.raw.nav_config, null)
                    .getModuleByName(navModule.attributes.shortcutTarget)
            }
            else navModule

        // Uppercasing with Locale.ROOT keeps the result the same under every device locale. For
        // example, a type whose string is "scores" becomes "SCORES" and maps to SCORES. valueOf
        // throws IllegalArgumentException when no constant has that name, so each routed NavType
        // needs a matching ModuleTypeEnum entry.
        val mte: ModuleTypeEnum =
            ModuleTypeEnum.valueOf(targetModule.navigationType.toString().uppercase(Locale.ROOT))
        val targetSection = getSectionFromModule(targetModule)
        val intent: Intent?

        // Tablets open the paged gallery, phones the vertical gallery.
        if (mte === ModuleTypeEnum.PHOTOGALLERY) {
            intent = if(resources.getBoolean(R.bool.isTablet)) {
                val tGallery = ActivityGallery.getLaunchIntentForNavModuleGallery(this, targetModule)
                addModuleExtras(tGallery, targetSection, targetModule)
            }else {
                addModuleExtras(
                    ActivityVerticalGallery.createNavModuleIntent(this, targetModule),
                    targetSection, targetModule)
            }

        }
        else if (mte === ModuleTypeEnum.SCORES) {
            intent = buildStandardIntent(targetSection, targetModule, ActivityScores::class.java)
        }
        else if (mte === ModuleTypeEnum.WEATHER) {
            intent = buildStandardIntent(targetSection, targetModule, ActivityWeather::class.java)
        }
        else if (mte === ModuleTypeEnum.SUDOKU) {
            // A user who is not ad-free gets a preroll video that then leads to ActivityPromo. An
            // ad-free user goes straight to ActivityPromo with sharing hidden.
            if(!adFree) {
                startActivity(ActivityVideo.getIntentForPrerollPromo(applicationContext,
                    "entertainment/games/puzzles_sudoku",
                    targetSection.name,
                    targetModule.name, ActivityPromo::class.java, targetModule.url))
                return
            }
            else {
                val promoIntent = Intent(applicationContext, ActivityPromo::class.java)
                promoIntent.putExtra("article_url", targetModule.url)
                promoIntent.putExtra("hide_share", true)
                startActivity(promoIntent)
                return
            }
        }
        else if (mte === ModuleTypeEnum.PROMO) {
            launchPromo(targetModule)
            return
        }
        else if (mte === ModuleTypeEnum.COUPONS) {
            launchCoupons(targetModule)
            return
        }
        else
            intent = null
        // The cold-start flag is cleared only for galleries, scores, weather and unmatched types.
        // The sudoku, promo and coupons branches return before reaching this line.
        if (ApplicationState.getInstance().isColdStart) {
            ApplicationState.getInstance().isColdStart = false
        }
        intent?.putExtra("ActivityNavigationFORCE_REFRESH_DESTINATION_ACTIVITY_TAG", false)
        // The originating module is currentModule, not the target module, so for a shortcut it
        // differs from targetModule.
        intent?.putExtra("ActivityNavigationORIGINATING_NAV_MODULE_TAG", currentModule as Serializable?)
        executeNavigationIntent(intent)
    }

    private fun setUpButtonEnabled(enabled: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    private fun showToolbarTitle() {
        // The logo and the title are never visible together.
        mainToolbarBinding.toolbarLogo.visibility = View.GONE
        mainToolbarBinding.toolbarTitle.visibility = View.VISIBLE
    }
}
