package com.alravik.android.news.features.front

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.NavigationUI
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.alravik.android.common.ui.view.UnderlineTagTextView
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.nav.entities.Navigation
import com.alravik.android.news.R
import com.alravik.android.news.databinding.ActivityNavigationBinding
import com.alravik.android.news.databinding.MainToolbarBinding
import com.alravik.android.news.databinding.NewBreakingNewsBannerBinding
import com.alravik.android.news.features.base.LocalSectionPagerFragment
import com.alravik.android.news.features.base.NavigationListener
import com.alravik.android.news.features.base.NotificationsModalView
import com.alravik.android.news.features.base.SectionPagerFragment
import com.alravik.android.news.features.base.SettingsGearToolbarListener
import com.alravik.android.news.features.base.modal.CaughtUpDialogFragment
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.utils.AccessibilityUtil
import com.alravik.android.news.features.base.view.AudioPlayerView
import com.alravik.android.news.features.base.view.FrontSnackBar
import com.alravik.android.news.features.base.view.LocalFrontRibbon
import com.alravik.android.news.features.base.view.PaywallMeterMessageView
import com.alravik.android.news.features.base.view.RootView
import com.alravik.android.news.features.base.view.SubsectionTabRibbon
import com.alravik.android.news.features.base.view.TrialModalView
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.front.view.ActionViewTemplate
import com.alravik.android.news.features.media_news_list.MediaNewsListFragment
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.news.features.my_topics.MyTopicsFragment
import com.alravik.android.news.features.search.SearchFragment
import com.alravik.android.news.features.sections.SectionsFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.install.InstallStateUpdatedListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hosts the bottom-navigation fronts and keeps the toolbar in step with the current navigation
 * destination.
 */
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
    TrialModalView.FreeTrialClickListener,
    InstallStateUpdatedListener, NavigationListener,
    DefaultHardwareBackBtnHandler,
    SettingsGearToolbarListener {

    private var selectedPublicationName: String? = null
    /**
     * Module used for the toolbar when a section or local front destination is reached; without it
     * those destinations keep the current toolbar.
     */
    private var shortcutModule: NavModule? = null

    lateinit var sectionRibbon: ComposeView
    private lateinit var localFrontRibbon: LocalFrontRibbon
    private lateinit var toolbar: Toolbar
    private lateinit var settingsGear: ImageView
    private lateinit var breakingNewsBannerBinding: NewBreakingNewsBannerBinding
    private lateinit var breakingBanner: View
    private lateinit var breakingNewsContainer: LinearLayout
    private lateinit var breakingNewsCloseButton: ImageView
    private lateinit var audioPlayerView: AudioPlayerView
    private lateinit var paywallMeterMessage: PaywallMeterMessageView
    private lateinit var localFrontRibbonStub: ViewStub
    private lateinit var sectionFrontRibbonStub: ViewStub
    private var mainNavStructure: Navigation? = null
    private lateinit var textViewBreakingNews: TextView
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var binding: ActivityNavigationBinding
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var greeting: TextView
    private lateinit var greetingLayout: ViewGroup
    private lateinit var mainToolbarBinding: MainToolbarBinding
    private lateinit var navigationBar: BottomNavigationView
    private lateinit var rootView: RootView
    private lateinit var sectionFrontRibbon: SubsectionTabRibbon
    private lateinit var snackBarContainer: FrameLayout
    private lateinit var subscribeButton: UnderlineTagTextView
    private lateinit var systemWindowFrame: FrameLayout

    /**
     * Reconfigures the toolbar on every destination change. The controller and arguments are not
     * used.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { _: NavController,
                                                                                                         navDestination: NavDestination,
                                                                                                         arguments: Bundle? ->
        setupToolbarForDestination(navDestination)
    }

    /**
     * Maps each destination id to its toolbar setup. Ids not listed leave the toolbar unchanged.
     */
    private fun setupToolbarForDestination(navDestination: NavDestination) {
        when (navDestination.id) {
            R.id.alerts_tab -> setupForMyTopics()
            R.id.e_edition_tab -> setUpForEEdition()
            R.id.for_you_tab -> setupForYou()
            // selectedPublicationName may still be null here.
            R.id.local_full_front -> setupForLocalFront(selectedPublicationName)
            R.id.top_stories_tab -> setupForTopStories()
            R.id.sections_tab -> setupForSectionList()
            // Both destinations share one toolbar setup.
            R.id.puzzles_tab, R.id.play_tab -> setUpForPuzzles()
            // These destinations are only reconfigured when shortcutModule is set; with null the
            // toolbar stays as it was. The Sections tab is checked without a callback so the bar
            // highlights it without navigating again.
            R.id.section_front, R.id.local_front -> shortcutModule?.let {
                setupForSectionFront(it)
                setSelectedTabNoCallback(R.id.sections_tab)
            }
            R.id.search_fragment -> setupForSearch()
            R.id.settings_fragment -> setupForSettings()
            R.id.saved_articles_tab -> setupForSavedArticles()
            R.id.most_popular_tab -> setupForMostPopular()
            // The module is found by the configured obits name and is null if mainNavStructure is
            // not loaded yet or has no module of that name.
            R.id.obits_tab -> setupObits(mainNavStructure?.getModuleByName(ApplicationConfiguration.getAppConfig().getObitsNavModuleName()))
        }
    }

    private fun initView() {
        // The layout is inflated and set first because every lateinit view below is read from this
        // binding.
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        rootView = binding.rootView
        appBarLayout = binding.appBarLayout
        collapsingToolbarLayout = binding.collapsingToolbar
        navigationBar = binding.navigationBar
        snackBarContainer = binding.frontSnackbarContainer
        audioPlayerView = binding.audioPlayer
        paywallMeterMessage = binding.paywallMeterMessage
        systemWindowFrame = binding.systemWindowFrame
        greetingLayout = binding.greetingLayout
        subscribeButton = binding.subscribeButton
        greeting = binding.greeting
        localFrontRibbonStub = binding.localFrontRibbon
        sectionFrontRibbonStub = binding.sectionFrontRibbon

        sectionRibbon = binding.sectionRibbon

        mainToolbarBinding = binding.mainToolbar
        toolbar = mainToolbarBinding.root
        settingsGear = mainToolbarBinding.settingsGear

        breakingNewsBannerBinding = binding.breakingNewsBannerNew
        breakingBanner = breakingNewsBannerBinding.root
        breakingNewsContainer = breakingNewsBannerBinding.breakingNewsContainer
        breakingNewsCloseButton = breakingNewsBannerBinding.breakingNewsCloseButton
        textViewBreakingNews = breakingNewsBannerBinding.textViewBreakingNews

        // Closing only hides the player, so the view and its binding stay in place.
        audioPlayerView.setCloseCallback(object : AudioPlayerView.CloseCallback {
            override fun onClose() {
                audioPlayerView.visibility = View.GONE
            }
        })

        // This must run before getConfiguredActionBar, which throws while supportActionBar is
        // null.
        setSupportActionBar(toolbar)

        getConfiguredActionBar().setDisplayShowTitleEnabled(false)
        AccessibilityUtil.disableAccessibility(breakingBanner)

        // A state with a null selectedTab is ignored. Otherwise the tab's module is passed as both
        // arguments.
        ribbonViewModel.ribbonState.asLiveData().observe(this) {
            with(it) {
                if (selectedTab != null) {
                    setSectionAndModule(selectedTab.module, selectedTab.module)
                }
            }
        }

        // Collection runs only while the activity is at least STARTED. It is cancelled on stop and
        // restarted on each start, and both launch states are taken without action.
        lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                mainViewModel.configurationState.collect {
                    when (it) {
                        is MainViewModel.ActivityLaunchState.PROD -> {
                        } //no op
                        is MainViewModel.ActivityLaunchState.SINGLETON -> {
                        } //no op
                    }
                }
            }
        }

        // Setting these listeners after setupWithNavController replaces the item-selected listener
        // NavigationUI installed, so tab taps go through this activity. NavigationUI still updates
        // the checked item when the destination changes.
        NavigationUI.setupWithNavController(navigationBar, navController)
        configureToolbarForBottomNav()
        // NavController calls a newly added listener at once if a destination is already current,
        // so the toolbar is set for the start destination here.
        navController.addOnDestinationChangedListener(destinationChangedListener)

        navigationBar.setOnItemSelectedListener(this)
        navigationBar.setOnItemReselectedListener(this)
    }


    /**
     * Throws IllegalArgumentException if called before setSupportActionBar.
     */
    private fun getConfiguredActionBar(): ActionBar {
        return supportActionBar ?: throw IllegalArgumentException("supportActionBar")
    }
}
