package com.alravik.android.news.features.front

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.navigation.NavController
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.crosswords.entities.PuzzleArgsFlutter
import com.alravik.android.content.news.crosswords.entities.PuzzleArgsPlay
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.news.R
import com.alravik.android.news.databinding.ActivityNavigationBinding
import com.alravik.android.news.databinding.MainToolbarBinding
import com.alravik.android.news.features.base.LocalSectionPagerFragment
import com.alravik.android.news.features.base.NavigationListener
import com.alravik.android.news.features.base.NotificationsModalView
import com.alravik.android.news.features.base.SectionPagerFragment
import com.alravik.android.news.features.base.SettingsGearToolbarListener
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.modal.CaughtUpDialogFragment
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.utils.loadTopicsContent
import com.alravik.android.news.features.base.view.AudioPlayerView
import com.alravik.android.news.features.base.view.FrontSnackBar
import com.alravik.android.news.features.base.view.PaywallMeterMessageView
import com.alravik.android.news.features.base.view.PaywallView
import com.alravik.android.news.features.base.view.TrialModalView
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.RemoteConfig
import com.alravik.android.news.features.front.feature_promotion.channel_suggest.ui.SuggestSnackbar
import com.alravik.android.news.features.front.view.ActionViewTemplate
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.media_news_list.MediaNewsListFragment
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.news.features.my_topics.MyTopicsFragment
import com.alravik.android.news.features.search.SearchFragment
import com.alravik.android.news.features.sections.SectionsFragment
import com.alravik.android.news.features.subscription_selection.ActivitySubscriptionSelection
import com.alravik.android.subscriptions.SubscriptionManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.install.InstallStateUpdatedListener
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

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
    InstallStateUpdatedListener, NavigationListener, DefaultHardwareBackBtnHandler,
    SettingsGearToolbarListener {
    /**
     * Cleared together with targetFragment once a target tab has been opened.
     */
    private val deepLinkFragmentArguments: Bundle = Bundle()
    private var appUpdateListenerRegistered = false
    private var isResumed = false
    private val modulesTracked = mutableSetOf<String>()
    private var targetModule: NavModule? = null
    /**
     * Runs on every destination change. A badge result that arrived while another tab was showing
     * is handed to the alerts tab's fragment on arrival, then the flag is cleared so it is
     * delivered only once.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (destination.id == R.id.alerts_tab && newTopicsContentFound) {
            showNewTopicContentBadge()
            newTopicsContentFound = false
        }
        setupToolbarForDestination(destination)
    }
    /**
     * -1 means no tab was requested. navigateToTargetFragment resets it to -1.
     */
    private var targetFragment: Int = -1

    // set when the back arrow is tapped, see onUp()
    private var backArrowTapped = false

    private lateinit var binding: ActivityNavigationBinding
    private lateinit var mainToolbarBinding: MainToolbarBinding
    private lateinit var navigationBar: BottomNavigationView
    private lateinit var audioPlayerView: AudioPlayerView
    private lateinit var paywallMeterMessage: PaywallMeterMessageView

    /**
     * Gates updateLogoOverride. When false, the takeover logo is not applied.
     */
    private var logoOverrideCanShow = true

    private var newTopicsContentHandler: Handler? = null
    private var newTopicsContentRunnable: NewTopicContentRunnable? = null
    private var newTopicsContentFound = false
    private var suggestSnackbar: SuggestSnackbar? = null

    private fun showFrontToastIfConfigured() {
        // The toast is shown only on the module named "home". On other modules the message view is
        // left as it is.
        if (currentModule.name != "home") return
        val fireFlyConfig = ApplicationConfiguration.getAppConfig(this).fireFlyConfig
        // if no config, front toast disabled, user has seen the front toast, user has access or NOT variant B
        if (fireFlyConfig == null || !fireFlyConfig.isFrontToastEnabled || SubscriptionManager.hasAccess(this) ||
            PreferencesManager.hasSeenFrontToastThisSession(applicationContext) || RemoteConfig.getFrontToastVariant() != "b"
        ) {
            paywallMeterMessage.visibility = GONE
            return
        }

        // Every action below marks the toast as seen, so the session check above hides it from
        // then on.
        paywallMeterMessage.showFrontToast(modulesTracked)
        paywallMeterMessage.interactionHandler = object : PaywallView.CloseableInteractionHandler {
            override fun onCloseClicked(analyticsKey: String?, screenName: String?) {
                PreferencesManager.setFrontToastSeen(applicationContext)
                paywallMeterMessage.visibility = GONE
                AnalyticsUtility.gaModuleDismiss(applicationContext, "subscribetoast")
            }

            override fun onSubscribeClicked(
                analyticsKey: String?,
                isPopupNeeded: Boolean,
                screenName: String?,
                roadblockName: String?,
                entryPoint: String?,
                tagValue: CharSequence?,
            ) {
                PreferencesManager.setFrontToastSeen(applicationContext)
                ActivitySubscriptionSelection.showPreview(
                    activity = this@ActivityNavigation,
                    source = "front-toast",
                    roadblockName = "CPNTOAST"
                )
                AnalyticsUtility.gaModuleSubscribeTap(applicationContext, "subscribetoast")
            }

            override fun onSignInClicked(analyticsKey: String?, screenName: String?) {
                PreferencesManager.setFrontToastSeen(applicationContext)
                SubscriptionManager.launchLogin(applicationContext)
            }

            override fun onCreateAccountClicked(
                analyticsKey: String?,
                trackingQsps: String?,
                screenName: String?,
            ) {
                PreferencesManager.setFrontToastSeen(applicationContext)
                SubscriptionManager.launchCreateAccount(applicationContext)
            }
        }
    }

    private fun setLogoOverrideIfConfigured() {
        val remoteLogoTakeoverEnabled = RemoteConfig.getLogoTakeoverEnabled()
        var remoteLogoOverrideLightUrl = RemoteConfig.getLogoTakeoverLightUrl()
        val remoteLogoOverrideDarkUrl = RemoteConfig.getLogoTakeoverDarkUrl()

        // A blank light URL disables the takeover even when it is enabled remotely.
        if (remoteLogoTakeoverEnabled && remoteLogoOverrideLightUrl.isNotBlank()) {
            setDefaultStatusBarAndToolbar()
            // The dark logo is used only in night mode and only when its URL is not blank.
            // Otherwise the light URL is kept.
            if (PreferencesManager.getNightModeEnabled(applicationContext) && remoteLogoOverrideDarkUrl.isNotBlank() ) {
                remoteLogoOverrideLightUrl = remoteLogoOverrideDarkUrl
            }
            mainToolbarBinding.toolbarLogo.visibility = GONE
            mainToolbarBinding.apply {
                toolbarLogoOverride.apply {
                    visibility = VISIBLE
                    setImageUrl(remoteLogoOverrideLightUrl)
                }
            }
        }
    }

    private fun updateLogoOverride() {
        Timber.tag("ActivityNavigation").d("updateLogoOverride(): %s", logoOverrideCanShow)
        if (logoOverrideCanShow) {
            setLogoOverrideIfConfigured()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Refreshes the play/pause state whenever focus changes, since playback may have changed
        // while another window had focus.
        audioPlayerView.updatePlayPause()
    }

    override fun onPause() {
        // Cleared before the pause work so other code sees the activity as not resumed straight
        // away.
        isResumed = false

        // stop the pending new topic content check
        newTopicsContentHandler?.let { handler ->
            newTopicsContentRunnable?.let { runnable ->
                handler.removeCallbacks(runnable)
            }
        }

        activityNavigationViewModel.pauseBreakingNews()
        super.onPause()
    }

    override fun onDestroy() {
        // The listener holds a reference to this activity, so it is detached before destruction.
        navController.removeOnDestinationChangedListener(destinationChangedListener)
        // The flag keeps the update listener from being unregistered twice, or unregistered
        // without ever being registered.
        if (appUpdateListenerRegistered) {
            appUpdateManager.unregisterListener(this)
            appUpdateListenerRegistered = false
        }
        audioPlayerView.onDestroy()
        super.onDestroy()
    }

    /**
     * Check if a user is following topics and if so see if there are new stories
     */
    fun checkForNewTopicContent() {
        if (!isNavigationAlertsTab()) {
            val followedTopics = PreferencesManager.getFollowedTopicsList(this)
            // With no followed topics, no request is made, so no badge can appear.
            if (followedTopics.isNotEmpty()) {
                loadTopicsContent(this, followedTopics, ContentRetriever.CachePolicy.REFRESH, NewTopicContentListener(this))
            }
        }
    }

    private var topicsBadge: View? = null

    /**
     * News alert badge indicator
     *
     * shows the badge indicator if its not displayed yet
     */
    private fun showNewTopicContentBadge() {
        // only applies when the navigation includes the alerts tab
        if (!isNavigationAlertsTab()) {
            return
        }

        // when the alerts tab is displayed, tell its fragment instead of showing the badge
        if (currentDestination?.id == R.id.alerts_tab) {
            try {
                val followTopicsFragment = currentFragment
                if (followTopicsFragment is MyTopicsFragment) {
                    // pass a show indicator message to the Fragment to display the stories alert button
                    followTopicsFragment.showNewStoriesButton()
                }
            }
            catch (e: IllegalStateException) {
                // ignore when the current fragment can't be looked up
            }
        }
        else {
            // indicate that a check for new content was successful
            newTopicsContentFound = true
            // Reuses an already inflated badge instead of adding a second one to the tab.
            topicsBadge?.let {
                it.visibility = VISIBLE
                return
            }

            // inflate topics badge layout and add it programmatically
            val alertsTabView = getAlertsTabView()
            // Inflated without attaching, so the parent's layout params apply but the badge can be
            // positioned before it is added.
            topicsBadge = LayoutInflater.from(this)
                .inflate(R.layout.topics_tab_badge, alertsTabView, false)

            // reposition the badge view
            repositionAlertsBadge()

            // Added last, after positioning, so the badge first shows up in place.
            alertsTabView.addView(topicsBadge)
        }
    }

    /**
     * News alert badge indicator
     *
     * hide the badge indicator
     */
    private fun hideNewTopicContentBadge() {
        topicsBadge?.let {
            it.visibility = GONE
        }
    }

    /**
     * Position the new story badge on the alerts tab
     */
    private fun repositionAlertsBadge() {
        if (!isNavigationAlertsTab()) {
            return
        }

        topicsBadge?.let { badgeRoot ->
            if (navigationBar.visibility == GONE) {
                // the navigation bar is not visible yet, add a listener to detect when the navigation bar is visible
                navigationBar.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // reposition the alerts badge view
                        repositionAlertsBadge()
                        navigationBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            } else {
                // the bottom navigation bar is visible, position the new stories badge
                val menuIcon = getAlertsTabView().getChildAt(0)
                // Centres the badge on the icon's top-right corner. With icon x = 40, width = 24
                // and badge size 8, the badge x is 40 + 24 - 4 = 60, and its y is the icon's y
                // plus 4.
                badgeRoot.x = menuIcon.x + menuIcon.width - resources.getDimension(R.dimen.follow_topic_badge_size) / 2
                badgeRoot.y = (menuIcon.y + resources.getDimension(R.dimen.follow_topic_badge_size) / 2)
            }
        }
    }

    /**
     * News alert badge
     *
     * get the view for the alerts tab
     * @return the alerts tab view
     */
    private fun getAlertsTabView(): ViewGroup {
        val menu = navigationBar.menu
        // If no item has the alerts id, index 0 is used. When ids repeat, the last match wins.
        var alertsTabIndex = 0
        for (x in 0 until menu.size()) {
            if (navigationBar.menu.getItem(x).itemId == R.id.alerts_tab) {
                alertsTabIndex = x
            }
        }
        // This assumes the bar's first child holds one item view per menu entry, in menu order.
        val menuItemView = (navigationBar.getChildAt(0) as ViewGroup).getChildAt(alertsTabIndex) as ViewGroup
        return menuItemView
    }

    /**
     * Handler for when back arrow is tapped
     * sets a custom flag to indicate the back arrow was tapped and triggers the onBackPress
     * handling
     */
    private fun onUp() {
        AnalyticsUtility.trackAction("logoicontap", applicationContext)
        // Tells goBackSetupOrClose that this back press came from the arrow rather than the system
        // back button.
        backArrowTapped = true
        onBackPressedDispatcher.onBackPressed()
    }

    private fun goBackSetupOrClose() {
        // Once the back arrow has set this flag, the back press is sent back through the
        // dispatcher instead of navigating up.
        if (this.backArrowTapped) {
            onBackPressedDispatcher.onBackPressed()
        } else if (navController.navigateUp()) {
            val destination = navController.currentDestination
            // The tutorial screen is never returned to by navigating up. Landing on it triggers
            // another step up.
            if (destination?.id == R.id.e_edition_tutorial) {
                goBackSetupOrClose()
            }
            destination?.let {
                setupToolbarForDestination(destination)
            }
        }
    }

    fun navigateToHome() {
        initTarget(intent, null)
        // Priority order is the target module, then the target fragment (-1 means none), then top
        // stories.
        if(targetModule != null){
            navigateToSection(targetModule!!, addSectionsToBackstack = true)
        } else if (targetFragment!=-1){
            navigateToTargetFragment(targetFragment)
        } else {
            navigateToTopStories()
        }
    }

    fun navigateToTargetFragment(targetFragment: Int) {
        suggestSnackbar?.close()
        activityNavigationViewModel.navigate(null)
        when (targetFragment) {
            R.id.puzzles_tab -> activityNavigationViewModel.navigate(PuzzleArgsFlutter())
            R.id.play_tab -> activityNavigationViewModel.navigate(PuzzleArgsPlay(false))
            R.id.for_you_tab -> navigateToForYou()
            R.id.top_stories_tab -> navigateToTopStories()
            R.id.saved_articles_tab -> navigateToSavedArticles()
            R.id.most_popular_tab -> navigateToMostPopular(false)
            R.id.alerts_tab -> navigateToMyTopics()
            R.id.sections_tab -> navigateToSectionList()
            R.id.search_fragment -> navigateToSearch()
            R.id.settings_fragment -> navigateToSettings()
            R.id.e_edition_tab -> navigateToEEdition()
            R.id.e_edition_tutorial -> navigateToEEditionTutorial()
        }
        // Cleared after every call, even for an id not matched above, so a later navigateToHome
        // does not replay the same deep link.
        deepLinkFragmentArguments.clear()
        this.targetFragment = -1
    }
}
