package com.alravik.android.news.features.front

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import com.adjust.sdk.Adjust
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.alravik.android.ads.ConsentService
import com.alravik.android.ads.updateWithLabel
import com.alravik.android.audioplayer.AudioPlayerUtil
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.utils.prefs.PreferencesSynchKeeper
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.R
import com.alravik.android.news.databinding.ActivityNavigationBinding
import com.alravik.android.news.features.base.LocalSectionPagerFragment
import com.alravik.android.news.features.base.NavigationListener
import com.alravik.android.news.features.base.NotificationsModalView
import com.alravik.android.news.features.base.SectionPagerFragment
import com.alravik.android.news.features.base.SettingsGearToolbarListener
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.analytics.AnalyticsUtility.Companion.getGpsSourceFromEntryPoint
import com.alravik.android.news.features.base.modal.CaughtUpDialogFragment
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.base.utils.WinbackUtils.Companion.winbackAdjustedEntryPoint
import com.alravik.android.news.features.base.view.AudioPlayerView
import com.alravik.android.news.features.base.view.FrontSnackBar
import com.alravik.android.news.features.base.view.TrialModalView
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.RemoteConfig
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration
import com.alravik.android.news.features.e_edition.EEditionTutorialFragment
import com.alravik.android.news.features.front.feature_promotion.channel_suggest.domain.ChannelSuggestUtil
import com.alravik.android.news.features.front.feature_promotion.channel_suggest.ui.SuggestSnackbar
import com.alravik.android.news.features.front.modules.personalization.getCurrentSessionId
import com.alravik.android.news.features.front.view.ActionViewTemplate
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.media_news_list.MediaNewsListFragment
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.news.features.my_topics.MyTopicsFragment
import com.alravik.android.news.features.saved.SavedArticlesFragment
import com.alravik.android.news.features.search.SearchFragment
import com.alravik.android.news.features.sections.SectionsFragment
import com.alravik.android.news.features.subscription_selection.ActivitySubscriptionSelection
import com.alravik.android.news.features.subscription_selection.CartAbandonmentHelper
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.PermissionsUtility
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallStateUpdatedListener

import dagger.hilt.android.AndroidEntryPoint

import io.realm.Realm
import io.realm.exceptions.RealmFileException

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

    private lateinit var binding: ActivityNavigationBinding
    private lateinit var audioPlayerView: AudioPlayerView
    private lateinit var snackBarContainer: FrameLayout

    /**
     * Holds the destination id to open on resume. -1 means none.
     */
    private var targetFragment = 0
    private var adFree = false
    private var audioPlayerListenerSet = false
    private var frontTarget: String? = null
    private var targetModule: NavModule? = null
    private var isResumed = false
    private var suggestSnackbar: SuggestSnackbar? = null
    private var newTopicsContentHandler: Handler? = null
    private var newTopicsContentRunnable: NewTopicContentRunnable? = null
    /**
     * Used as the entry point and paywall source for the subscription previews opened here.
     */
    private var entryPoint: String = "deeplink" // to track the source of entry for subscription flow

    /**
     * Shows the cart abandonment dialog. Its action opens the subscription preview with an
     * "abandon-dialog" entry point, and a missing paywall source becomes an empty string.
     */
    private fun showRetargetAlert() {
        CartAbandonmentHelper.showAbandonDialog(this@ActivityNavigation,
            {
                ActivitySubscriptionSelection.showPreview(
                    this@ActivityNavigation,
                    entryPoint = winbackAdjustedEntryPoint(
                        this,
                        activityName = "abandon-dialog"
                    ),
                    paywallSource = getGpsSourceFromEntryPoint(applicationContext, entryPoint)
                        ?: ""
                )
            },
            null
        )
    }

    /**
     * Re-reads the target from the new intent, then handles the saved-articles refresh, the
     * subscribe and account actions, or the ad-free upsell.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initTarget(intent, null)

        // The cast assumes the saved_articles_tab destination always hosts a
        // SavedArticlesFragment. The reload happens only while that tab is showing.
        if (frontTarget == "refresh_saved" && (currentDestination.id == R.id.saved_articles_tab)) {
            (currentFragment as SavedArticlesFragment).loadContent()
        }
        // The extra is rewritten so that reading "FRONT_TARGET" from this intent again no longer
        // gives "subscribe" and cannot start a second paywall.
        if (frontTarget == "subscribe") intent.putExtra("FRONT_TARGET", "was_subscribe")
        val hasAccessControl = SubscriptionManager.isAccessControlActive()
        if (hasAccessControl) {
            when (frontTarget) {
                "subscribe" -> if (!SubscriptionManager.hasAccess(this)) ActivitySubscriptionSelection.showPreview(
                    this@ActivityNavigation,
                    entryPoint = winbackAdjustedEntryPoint(this, activityName = entryPoint),
                    paywallSource = getGpsSourceFromEntryPoint(applicationContext, entryPoint) ?: ""
                )
                "account_create" -> if (SubscriptionManager.isLoggedIn(this)) {
                    // A logged-in user gets a toast instead of a second account creation flow.
                    Toast.makeText(this@ActivityNavigation, "Already logged in", Toast.LENGTH_LONG).show()
                } else {
                    SubscriptionManager.launchCreateAccount(this)
                }
            }
        } else {
            // Ad free upsell is requested via the FRONT_TARGET extra of the Intent.
            val isAdFreePurchasable = AtomsConfiguration.isFeaturePurchasable(SubscriptionFeature.AdFree.id)

            // The ad-free dialog is offered only when access control is off, the feature is
            // purchasable, and the user is not already ad free.
            if (isAdFreePurchasable && !adFree && "ad_free_dialog" == frontTarget) {
                launchAdFreeDialog()
                // clear the target so it isn't handled multiple times
                frontTarget = ""
            }
        }
    }

    /**
     * Checks Google Play Services on non-Amazon builds. Location is refreshed only when location
     * permission is already granted.
     */
    override fun onStart() {
        super.onStart()

        // ensure Google Play Services is available and we're not in an emulator
        if (!Utils.isAmazonBuild()) {
            val googleApi = GoogleApiAvailability.getInstance()
            val isGooglePlayServicesAvailable = googleApi
                .isGooglePlayServicesAvailable(applicationContext)
            if (isGooglePlayServicesAvailable != ConnectionResult.SUCCESS) {
                val buildFingerprint = Build.FINGERPRINT
                // The error dialog is shown only for user-resolvable errors and not on
                // fingerprints starting with "generic". 1000 is the request code passed to the
                // dialog.
                if (googleApi.isUserResolvableError(isGooglePlayServicesAvailable) && !buildFingerprint.startsWith(
                        "generic"
                    )
                ) {
                    val dialog: Dialog? = googleApi
                        .getErrorDialog(
                            this,
                            isGooglePlayServicesAvailable,
                            1000
                        )
                    // getErrorDialog can return null, in which case nothing is shown.
                    dialog?.show()
                }
            }
        }
        if (PermissionsUtility.hasLocationPermissions(this)) {
            updateLocation()
        }
    }

    /**
     * Runs each time the activity returns. The steps below cover config, retargeting, consent,
     * pending navigation, prompts and the audio player, in that order.
     */
    override fun onResume() {
        super.onResume()
        // The flag is set first so that later steps see the activity as resumed.
        isResumed = true

        // remote config initialization
        if (!RemoteConfig.remoteConfigLoaded) {
            // The callback refreshes the toast and the logo once the config arrives. Both are also
            // called at the end of onResume, so they can run twice.
            RemoteConfig.init(applicationContext, object : RemoteConfig.CompleteCallback {
                override fun onComplete() {
                    showFrontToastIfConfigured()
                    updateLogoOverride()
                }
            })
        }

        /*
         * The current session is retrieved so that the cart abandonment dialog
         * can be shown once enough sessions have passed.
         */
        var currentSession = -1
        // If Realm cannot be read, currentSession stays -1. Any stored retarget number is at least
        // 0, so the difference is negative and the dialog is skipped unless the cadence is
        // negative.
        try {
            Realm.getDefaultInstance().use { defaultInstance ->
                currentSession = getCurrentSessionId(defaultInstance)
            }
        } catch (ex: IllegalStateException) {
            // Realm isn't available; keep the default session
        } catch (ex: RealmFileException) {
            // The realm file can't be opened, so it is deleted
            RealmDb.deleteRealm()
        }
        val cadence = CartAbandonmentHelper.getCadence(applicationContext)
        // Worked example: the retarget session is 3, the cadence is 2 and the current session is
        // 5. Then 5 - 3 = 2 >= 2, so the dialog shows. A stored value of -1 means no retarget is
        // pending.
        if (!SubscriptionManager.hasAccess(this) && PreferencesManager.getRetargetSessionNumber(
                applicationContext
            ) > -1 && (currentSession - PreferencesManager.getRetargetSessionNumber(
                applicationContext
            )) >= cadence
        ) {
            // The session number is cleared before the dialog is shown, so each stored session
            // number triggers the dialog only once.
            PreferencesManager.setRetargetSessionNumber(applicationContext, -1)
            showRetargetAlert()
        }

        //Updates the analytics user property for the sale of personal information.
        val currentAuthStatus =
            ConsentService.authorizationStatusForGroupId(applicationContext, ConsentService.ADVERTISING_TOOLS)
        // Any status other than DENIED counts as authorized, including NOT_DETERMINED.
        val isPermissionSaleAuthorized = currentAuthStatus != ConsentService.DENIED
        AnalyticsUtility.setUserPermissionSalePiiUserProperty(
            applicationContext,
            isPermissionSaleAuthorized.toString()
        )

        //If the consent status has changed, store it, update the comScore label and enable or disable Adjust
        if (PreferencesManager.getCurrentOneTrustAuthStatus(applicationContext) !=
            currentAuthStatus && currentAuthStatus != ConsentService.NOT_DETERMINED
        ) {
            // This runs only when the status has changed and is not NOT_DETERMINED, so an
            // undetermined status never overwrites a stored one. Adjust is switched using its own
            // ADJUST_ID status, not the advertising group status.
            PreferencesManager
                .setCurrentOneTrustAuthStatus(applicationContext, currentAuthStatus)
            applicationContext.updateWithLabel()
            Adjust.setEnabled(
                ConsentService.authorizationStatus(
                    applicationContext,
                    ConsentService.ADJUST_ID
                ) != ConsentService.DENIED
            )
        }

        // The pending module is handled once and then cleared. If the home target's tab is already
        // showing, navigation is skipped.
        targetModule?.let { module ->
            if (target_home.equals(
                    module.name,
                    ignoreCase = true
                )
            ) {
                // The bottom bar may not be loaded yet. In that case the section route below is
                // used.
                val bottomBar = activityNavigationViewModel.uiState.value.bottomBar
                if (bottomBar != null && bottomBar.items.isNotEmpty()) {
                    val targetTabId = resolveInitialTabId(bottomBar)
                    if (currentDestination.id != targetTabId) {
                        navigateToTargetFragment(targetTabId)
                    }
                } else {
                    // Fallback when bottomBar not yet loaded
                    navigateToSection(module, true)
                }
            } else {
                // Non-home module
                navigateToSection(module, true)
            }
            targetModule = null
        } ?: run {
            // A value of -1 means there is no target tab to open.
            if (targetFragment != -1) {
                navigateToTargetFragment(targetFragment)
            }
        }

        if (EEditionTutorialFragment.shouldShow(this)) {
            // This runs after the target navigation, so the tutorial takes priority over any
            // requested tab.
            navigateToTargetFragment(R.id.e_edition_tutorial)
        }

        if (currentFragment is LocalSectionPagerFragment) {
            // The local front ribbon and properties are refreshed only when a
            // LocalSectionPagerFragment is current.
            setLocalFrontRibbonEnabled(true)
            (currentFragment as LocalSectionPagerFragment).updateProperties()
        }
        checkForNewTopicContent()
        val handler = newTopicsContentHandler
        val runnable = newTopicsContentRunnable
        if (handler != null && runnable != null) {
            // The period is in minutes and is converted to milliseconds. For example, 15 becomes
            // 15 * 60000 = 900000 ms. The Long literal keeps the product in Long.
            handler.postDelayed(
                runnable,
                ApplicationConfiguration.getAppConfig(this).checkTopicsContentPeriod * 60000L
            )
        }

        // Set up the toolbar for the current destination each time the activity becomes visible.
        setupToolbarForDestination(currentDestination)

        val channelSuggestConfig = ChannelSuggestUtil.showPrompt(ChannelSuggestUtil.createRequest(this))
        // The prompt is shown only while its preference key is unset. It waits while
        // snackBarContainer is visible, so it never stacks on another snackbar.
        if (channelSuggestConfig != null && !PreferencesSynchKeeper.getBooleanPreference(this, channelSuggestConfig.getPrefKey(), false)) {
            if (snackBarContainer.visibility == View.GONE) {
                AnalyticsUtility.gaNotificationRecomendationImpression(
                    this,
                    channelSuggestConfig.getChannelLabel(),
                    channelSuggestConfig.getBody()
                )
                suggestSnackbar = SuggestSnackbar.make(
                    binding.navigationCoordinatorLayout,
                    channelSuggestConfig
                )
                // An indefinite duration keeps the prompt on screen until it is dismissed.
                suggestSnackbar?.setDuration(Snackbar.LENGTH_INDEFINITE)?.show()
            }
        }

        if (AudioPlayerUtil.hasStarted()) {
            // The flag makes sure the listener is added once and removed only if it was added.
            if (!audioPlayerListenerSet) {
                AudioPlayerUtil.addListener(audioPlayerView)
            }
            audioPlayerListenerSet = true

            // Sync the player view with the current content.
            audioPlayerView.setData(AudioPlayerUtil.getContent())
            audioPlayerView.updatePlayPause()
            audioPlayerView.updateCollapsedLayoutVisibility()
            // The view is made visible only after it is filled with the current content.
            audioPlayerView.visibility = View.VISIBLE
            audioPlayerView.updateProgressBar()
        } else if (audioPlayerListenerSet) {
            AudioPlayerUtil.removeListener(audioPlayerView)
            audioPlayerListenerSet = false
        }
        showFrontToastIfConfigured()
        updateLogoOverride()
        activityNavigationViewModel.resumeBreakingNews()
    }

    /**
     * target_home is compared with module names ignoring case.
     */
    companion object {
        // Name of the home module
        private const val target_home = "home"
    }
}
