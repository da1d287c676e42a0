package com.alravik.android.news.features.front

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.alravik.android.FlutterEngineCacheUtils
import com.alravik.android.content.nav.entities.Navigation
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.R
import com.alravik.android.news.databinding.MainToolbarBinding
import com.alravik.android.news.features.base.LocalSectionPagerFragment
import com.alravik.android.news.features.base.NavigationListener
import com.alravik.android.news.features.base.NotificationsModalView
import com.alravik.android.news.features.base.SectionPagerFragment
import com.alravik.android.news.features.base.SettingsGearToolbarListener
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontUtils
import com.alravik.android.news.features.base.modal.CaughtUpDialogFragment
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.tool_tip.SimpleTooltip
import com.alravik.android.news.features.base.utils.ForcedUpdateUtility
import com.alravik.android.news.features.base.utils.addFeatureSupport
import com.alravik.android.news.features.base.utils.removeFeatureSupport
import com.alravik.android.news.features.base.utils.WinbackUtils
import com.alravik.android.news.features.base.view.FrontSnackBar
import com.alravik.android.news.features.base.view.LocalFrontRibbon
import com.alravik.android.news.features.base.view.RootView
import com.alravik.android.news.features.base.view.SubsectionTabRibbon
import com.alravik.android.news.features.base.view.TrialModalView
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.LocalFrontRibbonNavigationListener
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration
import com.alravik.android.news.features.front.view.ActionViewTemplate
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.media_news_list.MediaNewsListFragment
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.news.features.my_topics.MyTopicsFragment
import com.alravik.android.news.features.search.SearchFragment
import com.alravik.android.news.features.sections.SectionsFragment
import com.alravik.android.news.features.subscription_selection.ActivitySubscriptionSelection
import com.alravik.android.news.utils.SubscriptionMessagingHelper
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.AgeSignalUtils
import com.alravik.android.utils.CompatibilityUtility
import com.alravik.android.utils.NavigationTransformer
import com.alravik.android.utils.StringTags
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

import dagger.hilt.android.AndroidEntryPoint
import java.util.Optional

import javax.inject.Inject

/**
 * Main activity for the front screens. It receives callbacks from the section, search, topics and
 * media fragments, the bottom navigation bar, the modals, the snackbar and in-app update installs.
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
    InstallStateUpdatedListener,
    NavigationListener,
    DefaultHardwareBackBtnHandler,
    SettingsGearToolbarListener {

    /**
     * Entry point passed to the subscription preview and used to look up the GPS source when the
     * "subscribe" target opens the paywall.
     */
    private var entryPoint = "deeplink"

    private var frontTarget: String? = null
    private var updateDownloading: Boolean = false

    private var sectionFrontRibbonClickListener: SubsectionTabRibbon.ClickListener? = null
    private var localFrontRibbonClickListener: LocalFrontRibbon.ClickListener? = null
    private var mainNavStructure: Navigation? = null
    private var followTopicsEnabled = false
    private var newTopicsContentRunnable: NewTopicContentRunnable? = null
    private var newTopicsContentHandler: Handler? = null
    private var showModalsAfterInitialization = false
    private var isNewSession = false
    private var toolbarPromotionImpressionAfterInitialization = false
    private var appUpdateListenerRegistered = false
    private var isInitialNavigation = false
    private var initialTabNavigationDone = false
    private var adFree = false
    private var isBreakingNewsDisplayed = false
    private val modulesTracked: MutableSet<String> = mutableSetOf()
    private var startUpAnalyticsEventsTriggered = false
    private lateinit var settingsGear: ImageView
    private var hideSettingsBlueDot = false

    private var deepLinkString: String? = null

    @Inject
    lateinit var flutterEngineCacheUtils: Optional<FlutterEngineCacheUtils>

    lateinit var rootView: RootView
        private set

    private lateinit var systemWindowFrame: FrameLayout

    private lateinit var subscriptionMessagingHelper: SubscriptionMessagingHelper

    private lateinit var navigationBar: BottomNavigationView
    /**
     * Stays -1 unless a saved instance state restores a value.
     */
    private var snackbarState = -1
    private var snackBarHideRunnable: Runnable? = null
    private lateinit var mainToolbarBinding: MainToolbarBinding

    fun showSignInToolTip() {
        if (!hideSettingsBlueDot) {
            val anchorView = mainToolbarBinding.tooltipAnchor
            SimpleTooltip.Builder(applicationContext)
                .anchorView(anchorView)
                .text(
                    ApplicationConfiguration.getAppConfig(applicationContext).signInPromptConfig?.coachMarkText
                )
                .gravity(Gravity.BOTTOM)
                .build()
                .show()
        }
    }

    /**
     * An installed update and a downloaded update both unregister this listener. The restart
     * prompt appears only for a download while the version is not expired under the forced-update
     * config.
     */
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.INSTALLED) {
            appUpdateManager.unregisterListener(this)
            appUpdateListenerRegistered = false
        } else if (state.installStatus() == InstallStatus.DOWNLOADED &&
            !ForcedUpdateUtility.isVersionExpired(
                this,
                ApplicationConfiguration
                    .getAppConfig(applicationContext).forceUpdateConfig
            )
        ) {
            appUpdateManager.unregisterListener(this)
            appUpdateListenerRegistered = false
            popupSnackbarForCompleteUpdate()
        } else if (state.installStatus() == InstallStatus.DOWNLOADING &&
            !updateDownloading
        ) {
            Toast.makeText(applicationContext, "Download in progress", Toast.LENGTH_LONG).show()
            // Ensures the download toast appears once per activity instance, not on every
            // DOWNLOADING progress update.
            updateDownloading = true
        }
    }

    override fun showSettingsGear() {
        settingsGear.visibility = View.VISIBLE
    }

    override fun hideSettingsGear() {
        settingsGear.visibility = View.GONE
    }

    override fun invokeDefaultOnBackPressed() {
        // popBackStack returns false when the nav back stack has nothing to pop, so back from the
        // root destination closes the activity.
        if (!navController.popBackStack()) finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        iAnalyticsService.setScreenName("topstories")

        flutterEngineCacheUtils.ifPresent(FlutterEngineCacheUtils::clearCache)

        val appConfig = ApplicationConfiguration.getAppConfig(this)
        val ageBlockerScreenText = appConfig.ageBlockerText
        val ageBlockerTermsAndPrivacyText = appConfig.ageBlockerTermsAndPrivacyText
        AgeSignalUtils.checkAgeSignal(
            this,
            null,
            ageBlockerScreenText,
            ageBlockerTermsAndPrivacyText
        )

        enableEdgeToEdge()

        // Hide the bottom navigation bar while the keyboard is open on the puzzles and play tabs
        this.window.decorView.setOnApplyWindowInsetsListener { v, insets ->
            val insetsCompat =
                WindowInsetsCompat.toWindowInsetsCompat(insets, v)
            // Insets pass on to the default handler on every destination. Only the nav bar
            // visibility depends on the keyboard.
            val navController = this.navController
            val currentDestination = navController.currentDestination
            when (currentDestination?.id) {
                R.id.puzzles_tab, R.id.play_tab -> {
                    this.navigationBar.setVisibility(
                        if (insetsCompat.isVisible(WindowInsetsCompat.Type.ime())) View.GONE
                        else View.VISIBLE
                    )
                    v.onApplyWindowInsets(insets)
                }
                else -> v.onApplyWindowInsets(insets)
            }
        }

        subscriptionMessagingHelper = SubscriptionMessagingHelper(this)
        // The stored campaign id is compared with the text "null", not a null reference, before
        // the Adjust event is sent.
        if (!startUpAnalyticsEventsTriggered) {
            if (PreferencesManager.getAdjustCampaignId(applicationContext) != "null") {
                AnalyticsUtility.Companion.gaAdjustCampaignId(applicationContext)
            }
            startUpAnalyticsEventsTriggered = true
        }

        // A "refresh_saved" target closes the activity at once. The early return skips config
        // loading, view setup and all analytics below.
        if (intent?.getStringExtra("FRONT_TARGET") == "refresh_saved") {
            this.finish()
            return
        }

        configLoader.loadAllConfigs()
        initLiveData()

        // Restores the snackbar state and the first-tab flag when the activity is recreated, so
        // the initial tab navigation is not repeated.
        savedInstanceState?.apply {
            snackbarState = getInt("snackbar_state")
            initialTabNavigationDone =
                getBoolean("initial_tab_navigation_done")
        }

        CompatibilityUtility.forcePortraitOrientationOnSmallAndNormal(this)

        checkForcedUpgradeCondition()

        mainNavStructure = NewsContent.getNavigation(
            this, com.alravik.android.news.R.raw.nav_config,
            NavigationTransformer()
        )
        Companion.setDefaultNavigation(mainNavStructure)

        localFrontRibbonClickListener =
            LocalFrontRibbonNavigationListener(
                this
            )

        sectionFrontRibbonClickListener =
            SubsectionTabRibbonNavigationListener(
                this
            )

        followTopicsEnabled = ApplicationConfiguration.getAppConfig(this).isFollowTopicsEnabled

        snackBarHideRunnable = Runnable { removeSnackBar() }

        deepLinkString = intent.getStringExtra(StringTags.DEEP_LINK)

        isInitialNavigation = true

        isBreakingNewsDisplayed = false

        // Bound to the main looper so the new-topic runnable runs on the UI thread.
        val handler = Handler(Looper.getMainLooper())
        newTopicsContentRunnable = NewTopicContentRunnable(this, handler)
        newTopicsContentHandler = handler

        if (AtomsConfiguration.isFeaturePurchasable(SubscriptionFeature.AdFree.id)) {
            // The "notAdFree" feature flag is only changed when ad-free is purchasable. Otherwise
            // it keeps whatever state it already had.
            if (adFree) removeFeatureSupport("notAdFree")
            else addFeatureSupport("notAdFree")
        }

        setSectionAndModule("home", null)
        initTarget(intent, savedInstanceState)

        initView()

        var presentingWinbackSubscription = false
        // All three targets count as presenting a winback subscription. The intent target is
        // rewritten to "was_subscribe", which this check still accepts but the "subscribe" branch
        // below does not match.
        if (frontTarget == "subscribe" ||
            frontTarget == "ad_free_subscribe" ||
            frontTarget == "was_subscribe"
        ) {
            presentingWinbackSubscription = true
            intent.putExtra("FRONT_TARGET", "was_subscribe")
        }

        if (SubscriptionManager.isAccessControlActive()) {
            // The when result is discarded. The let always clears frontTarget, so any target is
            // handled once and never reaches later checks.
            when (frontTarget) {
                "subscribe" -> {
                    if (SubscriptionManager.hasAccess(this)) {
                        // Nothing is presented for an existing subscriber, so the session modal is
                        // allowed again.
                        presentingWinbackSubscription = false
                        Toast.makeText(this, "Already subscribed", Toast.LENGTH_LONG).show()
                    } else {
                        ActivitySubscriptionSelection.showPreview(
                            this,
                            null,
                            false,
                            WinbackUtils.winbackAdjustedEntryPoint(this, entryPoint),
                            fromBlockerScreen = false,
                            gamUnitID = null,
                            AnalyticsUtility.Companion.getGpsSourceFromEntryPoint(
                                applicationContext,
                                entryPoint
                            ).orEmpty()
                        )
                    }
                }

                "account_create" -> {
                    if (SubscriptionManager.isLoggedIn(this)) {
                        Toast.makeText(this, "Already logged in", Toast.LENGTH_LONG).show()
                    } else {
                        SubscriptionManager.launchCreateAccount(this)
                    }
                }
                else -> null
            }.let { frontTarget = null }
        }

        if (AtomsConfiguration.isFeaturePurchasable(SubscriptionFeature.AdFree.id)) {
            if (SubscriptionManager.isEligibleForRetarget(this, SubscriptionFeature.AdFree.id)) {
                addFeatureSupport("winbackSubscription")
                removeFeatureSupport("generalSubscription")
            } else {
                addFeatureSupport("generalSubscription")
                removeFeatureSupport("winbackSubscription")
            }
            // Ad-free users never count as presenting winback. For everyone else the front target
            // is dropped.
            if (adFree) {
                presentingWinbackSubscription = false
            } else frontTarget = null
        }

        // The session modal is skipped while a subscription screen is presented. It counts as a
        // new session only on first creation, when there is no saved state.
        if (!presentingWinbackSubscription) {
            showModalSessionDialog(isNewSession = savedInstanceState == null)
        }

        AnalyticsUtility.Companion.setGaOffsetHours(this)
        AnalyticsUtility.Companion.setGaGupId(
            this,
            if (SubscriptionManager.getGupUser(this) != null) SubscriptionManager.getAnonymousId(this) else null
        )
        AnalyticsUtility.Companion.setGaSubscriberStatus(this)
        AnalyticsUtility.Companion.setGaLoggedIn(this, SubscriptionManager.isLoggedIn(this).toString())

        // Children added to the root after the first inset pass would otherwise get no insets.
        // Each one gets the shared listener and asks for a new pass.
        rootView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View) {
                ViewCompat.setOnApplyWindowInsetsListener(child, windowInsetsListener)
                child.requestApplyInsets()
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
            }
        })

        // The toolbar promotion impression needs the subscription state. Until SubscriptionManager
        // is initialized it is only flagged for later.
        if (SubscriptionManager.isInitialized()) {
            if (!SubscriptionManager.hasAccess(this)) {
                trackToolbarPromotionImpression()
            }
        } else {
            toolbarPromotionImpressionAfterInitialization = true
        }
    }

    /**
     *  Shows the modal chosen for this session by FrontUtils, or defers it until the
     *  SubscriptionManager is initialized.
     *
     *  @param isNewSession logic for evaluating modal presentation depends on if this session is new or not
     */
    private fun showModalSessionDialog(isNewSession: Boolean) {
        // With the subscription state unknown, the modal choice is deferred. isNewSession is kept
        // so the later call decides with the same value.
        if (!SubscriptionManager.isInitialized()) {
            this.isNewSession = isNewSession
            showModalsAfterInitialization = true
            return
        }

        val modal = FrontUtils.getFrontModalSessionCode(this@ActivityNavigation, isNewSession)

        // Each code from FrontUtils maps to one modal. Codes 3 and 4 differ only in the last
        // argument to showFreeTrialModal, and any other code shows nothing.
        when (modal) {
            5 -> {
                FrontUtils.showWinbackModal(
                    this,
                    systemWindowFrame,
                    modulesTracked
                )
            }
            1 -> {
                requestLocationPermission()
            }
            2 -> {
                FrontUtils.showCaughtUpModal(this)
            }
            3 -> {
                FrontUtils.showFreeTrialModal(
                    this,
                    systemWindowFrame,
                    this,
                    true
                )
            }
            4 -> {
                FrontUtils.showFreeTrialModal(
                    this,
                    systemWindowFrame,
                    this,
                    false
                )
            }
            0 -> {
                FrontUtils.showAdFreeModal(this, systemWindowFrame)
            }
            6 -> {
                reSignInModal()
            }
            else -> {
            }
        }
    }

}
