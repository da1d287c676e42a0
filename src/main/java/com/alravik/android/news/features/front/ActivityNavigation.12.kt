package com.alravik.android.news.features.front

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.alravik.android.configuration.impl.FrontElementType
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.nav.entities.Navigation
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb
import com.alravik.android.news.R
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
import com.alravik.android.news.features.base.utils.CrashContext
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.base.utils.WinbackUtils
import com.alravik.android.news.features.base.view.AdFreeDialogView
import com.alravik.android.news.features.base.view.FrontSnackBar
import com.alravik.android.news.features.base.view.LocalFrontRibbon
import com.alravik.android.news.features.base.view.RootView
import com.alravik.android.news.features.base.view.SubsectionTabRibbon
import com.alravik.android.news.features.base.view.TopicNotificationsSnackBar
import com.alravik.android.news.features.base.view.TrialModalView
import com.alravik.android.news.features.deeplinks.DeepLinkUtilities
import com.alravik.android.news.features.front.view.ActionViewTemplate
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.manage_publications.ActivityPublicationSelection
import com.alravik.android.news.features.media_news_list.MediaNewsListFragment
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.news.features.my_topics.MyTopicsFragment
import com.alravik.android.news.features.promo_detail.ActivityPromo
import com.alravik.android.news.features.search.SearchFragment
import com.alravik.android.news.features.sections.SectionsFragment
import com.alravik.android.news.features.subscription_selection.ActivitySubscriptionSelection
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.FragmentAlertDialog
import com.alravik.android.utils.PermissionsUtility
import com.alravik.android.utils.StringTags
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.install.InstallStateUpdatedListener
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import timber.log.Timber

// This is the main controller activity of the app.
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

    private var sectionFrontRibbon: SubsectionTabRibbon? = null

    private lateinit var navigationBar: BottomNavigationView

    private var localFrontRibbon: LocalFrontRibbon? = null

    private var shortcutModule: NavModule? = null
    private var targetFragment = 0
    private var targetModule: NavModule? = null
    private var frontTarget: String? = null
    private val deepLinkFragmentArguments = Bundle()

    // Convenience accessor for current fragment
    val currentFragment: Fragment?
        get() = navHostFragment.childFragmentManager.primaryNavigationFragment

    private var snackbarState = -1

    private var topicName: String? = null
    private lateinit var rootView: RootView
    private var adFreeSubscriptionDialog: AlertDialog? = null

    private var snackBarHideRunnable: Runnable? = null
    private var snackBar: View? = null
    private var areNotificationsEnabled = false

    private var followTopicsEnabled = false
    override fun setSnackBarState(state: Int) {
        snackbarState = state
    }

    override val snackBarState: Int
        get() = snackbarState

    /**
     * The topic is kept so the modal buttons can show its snackbar later. On API 33 and above,
     * nothing is shown unless notifications are enabled and the modal has been seen.
     */
    override fun onTopicFollowed(topicId: String, topicName: String) {
        this.topicId = topicId
        this.topicName = topicName
        areNotificationsEnabled = Utils.areNotificationsEnabled(applicationContext)
        if (areNotificationsEnabled && PreferencesManager.hasNotificationsModalBeenSeen(this)) {
            showTopicFollowedSnackBar(topicId, topicName)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (!PreferencesManager.hasNotificationsModalBeenSeen(this)) {
                // Marked as seen before the modal is added, so the modal appears once and later
                // follows go straight to the snackbar.
                PreferencesManager.setNotificationsModalSeen(this, true)
            }
            val notificationsModalView = NotificationsModalView(this, areNotificationsEnabled)
            notificationsModalView.listener = this
            rootView.addView(notificationsModalView)
        }
    }

    override fun onTopicUnfollowed(topicId: String, topicName: String, oldIndex: Int, oldStatus: Int) {
        // Hide the snackbar
        removeSnackBar()
    }

    private var topicId: String? = null

    private fun showTopicFollowedSnackBar(topicId: String, topicName: String) {
        // If snackBar is already displaying, figure out if this snackBar is for a different topic
        if (snackBar != null && snackBar is TopicNotificationsSnackBar) {
            // A different topic is being followed, so we need to update snackBar
            // Cancel any snackBarHideRunnable currently running
            cancelSnackBarRunnable()

            // Update topic in snackBar
            (snackBar as TopicNotificationsSnackBar?)!!.setTopicInfo(topicId, topicName)
        } else {
            // snackBar is for a different object, so remove the existing snackBar
            removeSnackBar()

            // Create a new snackBar
            val slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom)
            val snackBar = TopicNotificationsSnackBar(this)
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.BOTTOM
            // The margin equals the bottom bar's height so the snackbar sits just above it.
            layoutParams.bottomMargin = navigationBar.height
            snackBar.layoutParams = layoutParams
            snackBar.animation = slideAnimation
            snackBar.setTopicInfo(topicId, topicName)
            this.snackBar = snackBar

            // Animate in snackBar
            rootView.addView(this.snackBar)
        }
        // Each show schedules the hide 5000 ms (5 s) later; nothing is posted while no hide
        // runnable is set.
        snackBarHideRunnable?.let { snackBar?.postDelayed(it, 5000) }
    }

    /**
     * The pending hide must be cancelled before removeView, because a detached view's handler is
     * null and cancelSnackBarRunnable then cannot reach the queued callback.
     */
    private fun removeSnackBar() {
        if (snackBar == null) {
            return
        }
        // Cancel any snackBarHideRunnable currently set
        cancelSnackBarRunnable()

        // Animate snackBar out
        val fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out)
        snackBar!!.animation = fadeAnimation
        rootView.removeView(snackBar)
        snackBar = null
    }

    private fun cancelSnackBarRunnable() {
        // View.getHandler() is null while the view is not attached, so the callback can only be
        // removed while the snackbar is still in the hierarchy.
        if (snackBar != null && snackBar!!.handler != null && snackBarHideRunnable != null) {
            snackBar!!.handler.removeCallbacks(snackBarHideRunnable!!)
        }
    }

    /**
     * Only ENHANCED_FEEDBACK is handled, and only when the current fragment is a
     * SectionNewsListFragment; other cases are ignored.
     */
    override fun removeActionViewTemplate(frontElementType: FrontElementType) {
        if (frontElementType == FrontElementType.ENHANCED_FEEDBACK) {
            val currentFragment = currentFragment
            if (currentFragment is SectionNewsListFragment) {
                currentFragment.removeEnhancedFeedback()
            }
        }
    }

    private class LocationDialogListener : FragmentAlertDialog.OnButtonClickListener {
        override fun onPositiveClicked(activity: Activity?) {
            PermissionsUtility.requestLocationPermission(activity, 3)
        }

        override fun onNegativeClicked(activity: Activity?) {
            // nothing to do
        }
    }

    /**
     * Climbs one level only: a module's parent, or the module itself when it has none.
     */
    private fun getSectionFromModule(navModule: NavModule): NavModule {
        var navModule = navModule
        if (navModule.parent != null) {
            navModule = navModule.parent!!
        }
        return navModule
    }

    private fun executeNavigationIntent(navigationToIntent: Intent?) {
        navigationToIntent ?: return
        navigationToIntent.putExtra(StringTags.SAME_ACTIVITY, false)
        startActivity(navigationToIntent)
    }

    private fun launchCoupons(navModule: NavModule) {
        startActivity(ActivityPromo.getCouponsIntent(applicationContext, navModule.url))
    }

    private fun launchPromo(navModule: NavModule) {
        // When no intent is resolved, nothing is launched, because executeNavigationIntent returns
        // on null.
        DeepLinkUtilities.determineIntent(this, navModule.url, object : DeepLinkUtilities.ResponseListener {
            override fun onResponse(intent: Intent?) {
                executeNavigationIntent(
                    intent?.let { addModuleExtras(it, getSectionFromModule(navModule), navModule) })
            }
        })
    }

    fun launchActivityPublicationSelection() {
        startActivity(ActivityPublicationSelection.getActivityPublicationSelectionIntent(this))
    }

    private fun buildStandardIntent(
        targetSection: NavModule,
        navModule: NavModule,
        targetClass: Class<*>
    ): Intent {
        val intent = Intent(applicationContext, targetClass)
        return addModuleExtras(intent, targetSection, navModule)
    }

    private fun addModuleExtras(navigationToIntent: Intent, targetSection: NavModule,
                                navModule: NavModule): Intent {
        navigationToIntent.putExtra(StringTags.SECTION, targetSection.name)
        navigationToIntent.putExtra(StringTags.MODULE_NAME, navModule.name)
        navigationToIntent.putExtra("NAV_ITEM_DISPLAY_NAME", navModule.displayName)
        return navigationToIntent
    }

    private fun clearDeepLinkTarget() {
        targetFragment = -1
        targetModule = null
        frontTarget = null
        // The bundle is a val, so it is cleared in place rather than replaced.
        deepLinkFragmentArguments.clear()
    }

    fun showAlertsTabToolTip() {
        // Skipped only when the night-mode preference is on while the default night mode is not
        // MODE_NIGHT_YES.
        if (!PreferencesManager.getNightModeEnabled(applicationContext) || AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            // Not shown during an ad-free modal session or while the ad-free modal is still due,
            // so the tooltip does not compete with it.
            if (isNavigationAlertsTab &&
                followTopicsEnabled &&
                !FrontUtils.isAdFreeModalSession(this) &&
                !PreferencesManager.shouldDisplayAdFreeModal(this)) {

                // Marked seen before the anchor lookup, so a missing alerts tab view still counts
                // as seen.
                PreferencesManager.setCoachMarkHomeSeen(this, true)
                val followedTopics = PreferencesManager.getFollowedTopicsList(applicationContext)
                // An empty followed-topics list gets the personalize prompt instead of the
                // standard description.
                val noFollowedTopics = followedTopics.isEmpty()
                val alertsTab = findViewById<View>(R.id.alerts_tab)
                if (alertsTab != null) {
                    SimpleTooltip.Builder(this)
                        .anchorView(alertsTab)
                        .text(if (!noFollowedTopics) R.string.cm_description else R.string.cm_personalize_description)
                        .gravity(Gravity.TOP)
                        .build()
                        .show()
                }
            }
        }
    }

    /**
     * With notifications on, this opens topic management; with them off, it falls back to the
     * followed-topic snackbar.
     */
    override fun onNegativeButtonClick() {
        if (areNotificationsEnabled) {
            val manageTopicsIntent = Intent(this, ManageFollowTopicsActivity::class.java)
            startActivity(manageTopicsIntent)
        } else if (topicId != null && topicName != null) {
            showTopicFollowedSnackBar(topicId!!, topicName!!)
        }
    }

    /**
     * With notifications off, this opens system notification settings; with them on, it shows the
     * snackbar for the last followed topic.
     */
    override fun onPositiveButtonClick() {
        if (!areNotificationsEnabled) {
            val notificationsIntent = Utils.getSystemNotificationsIntent(this)
            startActivity(notificationsIntent)
        } else {
            if (topicId != null && topicName != null) {
                showTopicFollowedSnackBar(topicId!!, topicName!!)
            }
        }
    }

    override fun onSwipeToNavModule(navModule: NavModule) {
        shortcutModule = navModule
        setSectionAndModule(navModule.parent.name, navModule.name)
        // On a NullPointerException the ribbon is re-enabled and the selection retried once; the
        // retry sits outside the try, so a second failure propagates.
        try {
            if (sectionFrontRibbon == null) {
                // Logged before the call so a crash report carries the module and parent names.
                CrashContext.log(
                    "Section Front Ribbon null on NavModule: " +
                        navModule.name + " parent module: " +
                        navModule.parent.name)
            }
            sectionFrontRibbon?.setSelectedModule(navModule)
        } catch (npe: NullPointerException) {
            CrashContext.record(npe)
            setSectionFrontRibbonEnabled(true)
            sectionFrontRibbon?.setSelectedModule(navModule)
        }
    }


    override fun getLocalFrontRibbon(): LocalFrontRibbon? {
        return localFrontRibbon
    }

    private fun launchAdFreeDialog() {
        val adFreeDialogView = AdFreeDialogView(this)

        // launch the ad free session dialog
        val alert = AlertDialog.Builder(this)
        alert.setView(adFreeDialogView)
        adFreeSubscriptionDialog = alert.create()
        // The view gets the dialog so it can dismiss it from its own buttons.
        adFreeDialogView.setDialog(adFreeSubscriptionDialog)
        if (adFreeSubscriptionDialog != null) adFreeSubscriptionDialog!!.show()
    }

    fun closeAdFreeSubscriptionDialog() {
        // Clearing the reference makes repeated calls no-ops.
        if (adFreeSubscriptionDialog != null) adFreeSubscriptionDialog!!.dismiss()
        adFreeSubscriptionDialog = null
    }

    override fun onStartFreeTrialButtonClick() {
        val entryPointWithoutSessionCheck = "session-modal"
        val winbackEntryPoint = WinbackUtils.winbackAdjustedEntryPoint(
            this,
            entryPointWithoutSessionCheck
        )

        val gpsSource = AnalyticsUtility.getGpsSourceFromEntryPoint(applicationContext, entryPointWithoutSessionCheck)

        // A null GPS source is adjusted as an empty string.
        val entryPoint = WinbackUtils.winbackAdjustedEntryPoint(this, gpsSource ?: "")

        // launch subscription
        ActivitySubscriptionSelection.showPreview(
            this,
            entryPoint = winbackEntryPoint,
            offerCode = null,
            gpsSource = entryPoint
        )
    }

    /**
     * This state is static, so it is shared by every instance of this activity and outlives a
     * recreated activity within the process.
     */
    companion object {
        private var defaultNavigation: Navigation? = null
        private var currentSectionOrNull: NavModule? = null
        private var currentModuleOrNull: NavModule? = null

        // If it's null, the section should be the one with name "home"
        private fun setDefaultNavigation(navigation: Navigation) {
            defaultNavigation = navigation
        }

        /**
         * Either value may be null, and resolution then falls back as in resolveSection.
         */
        private fun setSectionAndModule(section: NavModule?, module: NavModule?) {
            currentSectionOrNull = section
            currentModuleOrNull = module
        }

        /**
         * Fallback order is the stored section, then the module named "home", then the first
         * headlines module. It throws only when none exists, which includes when defaultNavigation
         * was never set.
         */
        private fun resolveSection(): NavModule {
            return currentSectionOrNull
                ?: // Use the "home" default if they never set anything
                defaultNavigation?.getModuleByName("home")
                ?: // If that fails, return the first headlines module if it exists
                defaultNavigation?.firstHeadlinesModule
                ?: // Navigation was never initialized
                throw IllegalStateException(
                    "Navigation not initialized. Call setDefaultNavigation() from ActivityNavigation.onCreate().")
        }

        private fun resolveModule(): NavModule {
            // With no module stored, the section itself is the current module.
            return currentModuleOrNull ?: resolveSection()
        }

        @JvmStatic
        fun getCurrentSection(): NavModule {
            return resolveSection()
        }

        @get:JvmStatic
        val currentModule: NavModule
            get() = resolveModule()

        var topics: String? = null

        var featuredTopicsContent: List<Content> = emptyList()

    }

    /**
     * Holds the activity weakly so a late response does not keep a finished activity alive; the
     * response is dropped once the activity is gone.
     */
    private class NewTopicContentListener(act: ActivityNavigation?) :
        ContentRetrievalListener<Array<Content>> {
        private val ref: WeakReference<ActivityNavigation?> = WeakReference(act)
        override fun onResponse(data: Array<Content>) {
            val act = ref.get()
            if (act != null) {
                for (content in data) {
                    // A stored visit time of 0 means the topics screen was never visited, so
                    // nothing counts as new. With a visit time of 1000 and a modification time of
                    // 1500, the item is new.
                    val newContentSinceLastCheck = (
                        content.dateModified.timeInMillis >
                            PreferencesManager.getMostRecentTopicsVisitTime(act) &&
                            PreferencesManager.getMostRecentTopicsVisitTime(act) != 0L)
                    val isViewed = RealmDb.isViewed(content.id)
                    // The badge is shown at most once per response, on the first new item not yet
                    // viewed.
                    if (newContentSinceLastCheck && !isViewed) {
                        act.showNewTopicContentBadge()
                        break
                    }
                }
            }
        }

        override fun onError(e: Exception) {
            // Errors are only logged, and the badge is left as it was.
            Timber.tag("ActivityNavigation").d(e, "Error searching for new topics content: ")
        }
    }

    /**
     * Both buttons record an analytics action; only the positive one also starts login.
     */
    private class SigninDialogListener : FragmentAlertDialog.OnButtonClickListener {
        override fun onPositiveClicked(activity: Activity) {
            AnalyticsUtility.gaModuleAction(
                activity, "signin_modal", "signin_modal_signin"
            )
            SubscriptionManager.launchLogin(activity)
        }

        override fun onNegativeClicked(activity: Activity) {
            AnalyticsUtility.gaModuleAction(
                activity, "signin_modal", "signin_modal_dismiss"
            )
        }
    }

}
