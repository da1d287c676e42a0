package com.alravik.android.news.features.front

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.alravik.android.common.ui.view.UnderlineTagTextView
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.nav.entities.Navigation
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
import com.alravik.android.news.features.base.utils.WinbackUtils
import com.alravik.android.news.features.base.view.FrontSnackBar
import com.alravik.android.news.features.base.view.LocalFrontRibbon
import com.alravik.android.news.features.base.view.PaywallMeterMessageView
import com.alravik.android.news.features.base.view.TrialModalView
import com.alravik.android.news.features.configuration.ApplicationConfiguration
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
import com.alravik.android.utils.FragmentAlertDialog
import com.alravik.android.utils.LocationUtility
import com.alravik.android.utils.PermissionsUtility
import com.alravik.android.weather.utils.WeatherLocationUpdateUtility
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.install.InstallStateUpdatedListener
import dagger.hilt.android.AndroidEntryPoint
import java.text.MessageFormat

@AndroidEntryPoint
class ActivityNavigation :
    Hilt_ActivityNavigation(),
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

    private lateinit var toolbar: Toolbar
    private lateinit var greeting: TextView
    private lateinit var subscribeButton: UnderlineTagTextView
    private var subscriptionMessagingHelper: SubscriptionMessagingHelper? = null
    private lateinit var paywallMeterMessage: PaywallMeterMessageView
    private lateinit var localFrontRibbonStub: ViewStub

    private var localFrontRibbon: LocalFrontRibbon? = null
    private var localFrontRibbonClickListener: LocalFrontRibbon.ClickListener? = null
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var greetingLayout: ViewGroup
    private lateinit var mainToolbarBinding: MainToolbarBinding

    private var initialTabNavigationDone = false
    private var mainNavStructure: Navigation? = null
    private var selectedPublicationName: String? = null
    private var shortcutModule: NavModule? = null
    /**
     * Saved under KEY_SNACK_BAR_STATE across recreation.
     */
    private var snackbarState = -1
    /**
     * Impression bookkeeping passed to trackModuleImpression. It lives only as long as this
     * activity instance and is not saved in state.
     */
    private val modulesTracked: MutableSet<String> = HashSet()

    /**
     * The logo and the text title are shown one at a time.
     */
    private fun showToolbarLogo() {
        mainToolbarBinding.toolbarLogo.visibility = View.VISIBLE
        mainToolbarBinding.toolbarTitle.visibility = View.GONE
    }

    private fun setToolbarTitle(title: String?) {
        mainToolbarBinding.toolbarTitle.text = title
        mainToolbarBinding.toolbarTitle.setTextColor(
            ContextCompat.getColor(this, R.color.standard_prominent_text_color)
        )
    }

    private fun hideToolbarGreeting() {
        greetingLayout.visibility = View.GONE
    }

    private fun hideFrontToast() {
        paywallMeterMessage.visibility = View.GONE
    }

    private fun showToolbarGreeting() {
        // Hide greeting if Firefly is disabled
        val appConfig = ApplicationConfiguration.getAppConfig(applicationContext)
        val fireFlyConfig = appConfig.fireFlyConfig
        // The greeting is hidden only when the Firefly config exists and is disabled. A missing
        // config still shows it.
        if (fireFlyConfig != null && !fireFlyConfig.isFireflyEnabled) {
            hideToolbarGreeting()
        } else {
            greetingLayout.visibility = View.VISIBLE
            updateGreeting()
        }
    }

    private fun updateGreeting() {
        val userHasAccess = SubscriptionManager.hasAccess(applicationContext)

        // The subscribe click listener is installed only while the button is visible to users
        // without access.
        if (userHasAccess) {
            subscribeButton.visibility = View.GONE
        } else {
            subscribeButton.visibility = View.VISIBLE
            subscribeButton.setOnClickListener {
                // The product id is null while subscriptionMessagingHelper is unset.
                val productId = subscriptionMessagingHelper?.getDefaultProductId("toolbar")
                AnalyticsUtility.gaPromotionClick(
                    this@ActivityNavigation,
                    productId,
                    "subscribelink",
                    AnalyticsUtility.FROM_TOOLBAR,
                    null,
                    AnalyticsUtility.getGpsSourceFromEntryPoint(this@ActivityNavigation, "toolbar")
                )
                val winbackEntryPoint: String =
                    WinbackUtils.winbackAdjustedEntryPoint(this@ActivityNavigation, "toolbar")
                ActivitySubscriptionSelection.showPreview(
                    this@ActivityNavigation,
                    null,
                    false,
                    winbackEntryPoint,
                    false,
                    null,
                    "CPNTOPNAVBAR"
                )
            }
        }

        val gupUser = SubscriptionManager.getGupUser(this@ActivityNavigation)

        // Greet a signed-in user by name, otherwise offer sign-in
        if (toolbar.context != null && gupUser != null && gupUser.isAuthenticated) {
            val welcomeName = gupUser.welcomeName
            greeting.text = MessageFormat.format("Hi, {0}", welcomeName)
            // updateGreeting can run more than once, so the sign-in listener from an earlier
            // unauthenticated call is cleared here.
            greeting.setOnClickListener(null)
        } else {
            greeting.text = "Sign In"
            greeting.setOnClickListener { SubscriptionManager.launchLogin(this@ActivityNavigation) }
        }
    }

    private fun setAppBarBehaviorEnabled(enabled: Boolean) {

        if (enabled) {
            // Enable AppBar behaviors in the toolbar
            val params = collapsingToolbarLayout
                .layoutParams as AppBarLayout.LayoutParams
            // SCROLL collapses the toolbar as content scrolls up. ENTER_ALWAYS brings it back on
            // any downward scroll.
            params.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            // Reassigning the params is what applies the changed scroll flags.
            collapsingToolbarLayout.layoutParams = params
            // Ensure the AppBar is expanded
            appBarLayout.setExpanded(true)
        } else {
            // Disable AppBar behaviors in the toolbar
            val params = collapsingToolbarLayout
                .layoutParams as AppBarLayout.LayoutParams
            // Zero flags pin the toolbar in place.
            params.scrollFlags = 0
            collapsingToolbarLayout.layoutParams = params
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_SNACK_BAR_STATE, snackbarState)
        outState.putString(KEY_SELECTED_PUBLICATION_NAME, selectedPublicationName)
        outState.putBoolean(KEY_INITIAL_TAB_NAVIGATION_DONE, initialTabNavigationDone)
        // Nothing is written when there is no shortcut module, so reading KEY_SHORTCUT_MODULE_NAME
        // then yields null.
        shortcutModule?.let { module ->
            outState.putString(KEY_SHORTCUT_MODULE_NAME, module.name)
        }
    }

    /**
     * Only the publication name is read back here. The snackbar state, initial-tab flag and
     * shortcut module name are written in onSaveInstanceState but not read in this method.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        selectedPublicationName = savedInstanceState.getString(KEY_SELECTED_PUBLICATION_NAME)
    }

    /**
     * A nested class, not inner, holds no reference to this activity. The activity arrives as a
     * callback argument instead.
     */
    private class SigninDialogListener : FragmentAlertDialog.OnButtonClickListener {

        override fun onPositiveClicked(activity: Activity) {
            AnalyticsUtility.gaModuleAction(activity, "signin_modal", "signin_modal_signin")
            SubscriptionManager.launchLogin(activity)
        }

        override fun onNegativeClicked(activity: Activity) {
            AnalyticsUtility.gaModuleAction(activity, "signin_modal", "signin_modal_dismiss")
        }
    }

    private fun reSignInModal() {
        AnalyticsUtility.trackModuleImpression(this, modulesTracked, "signin_modal_inview", null)
        val fragment = FragmentAlertDialog.newInstance(
            null,
            true,
            getString(R.string.known_user_sign_in_ask),
            true,
            getString(R.string.signin_button),
            true,
            getString(R.string.cancel_button),
            SigninDialogListener()
        )
        fragment.show(fragmentManager, RESIGN_IN_DIALOG_FRAGMENT_TAG)
    }

    private class LocationDialogListener : FragmentAlertDialog.OnButtonClickListener {
        override fun onPositiveClicked(activity: Activity) {
            PermissionsUtility.requestLocationPermission(activity, 3)
        }

        override fun onNegativeClicked(activity: Activity) {
            // no-op
        }
    }

    private fun requestLocationPermission() {
        // The flag is set before the dialog is shown, so it is recorded even if the dialog is
        // dismissed.
        PreferencesManager.setOnBoardingLocationPermissionRequested(applicationContext, true)
        // This dialog has no negative button, which is why LocationDialogListener ignores negative
        // clicks.
        val fragment = FragmentAlertDialog.newInstance(
            getString(R.string.location_permission_soft_ask_title),
            true,
            getString(R.string.location_permission_soft_ask),
            true,
            getString(R.string.okay_button),
            false,
            null,
            LocationDialogListener()
        )
        fragment.show(fragmentManager, LOCATION_DIALOG_FRAGMENT_TAG)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This request code must match the 3 passed by LocationDialogListener, or a grant from the
        // soft-ask dialog is ignored here.
        if (requestCode == 3) {
            // permissions and grantResults are parallel arrays, so the index pairs each permission
            // with its result. Empty arrays leave the location untouched. Only a coarse-location
            // grant triggers a location update.
            for (index in permissions.indices) {
                val permission = permissions[index]
                if (permission == Manifest.permission.ACCESS_COARSE_LOCATION) {
                    if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        updateLocation()
                    }
                }
            }
        }
    }

    private fun updateLocation() {

        LocationUtility.getInstance(
            this,
            WeatherLocationUpdateUtility(this, preferencesRepository, weatherUrlProducer)
        ).updateLocation()
    }

    private fun setSectionAndModule(sectionName: String, moduleName: String) {
        // Falls back from the named section to "home", then to the first headlines module. The
        // result stays null if mainNavStructure is null.
        var moduleFirst = mainNavStructure?.getModuleByName(sectionName)
        if (moduleFirst == null) {
            moduleFirst = mainNavStructure?.getModuleByName("home")
            if (moduleFirst == null) {
                moduleFirst = mainNavStructure?.firstHeadlinesModule
            }
        }
        // A missing module name falls back to the section itself.
        val moduleSecond = moduleFirst?.getModuleByName(moduleName) ?: moduleFirst

        setSectionAndModule(moduleFirst, moduleSecond)
    }

    private fun setLocalFrontRibbonEnabled(enabled: Boolean) {
        // The ribbon is shown only when enabled and at least one publication is selected.
        // Otherwise it is hidden, but only if it was ever inflated.
        if (enabled && PreferencesManager.getSelectedPublicationsList(this).isNotEmpty()) {
            // A ViewStub can be inflated only once, so the inflated ribbon is kept and reused on
            // later calls.
            if (localFrontRibbon == null) {
                localFrontRibbon = localFrontRibbonStub.inflate() as? LocalFrontRibbon
                // The listener is attached only at inflation. A later change to
                // localFrontRibbonClickListener does not reach a ribbon that already exists.
                localFrontRibbon?.setClickListener(localFrontRibbonClickListener)
            }
            localFrontRibbon?.visibility = View.VISIBLE
            localFrontRibbon?.updateTabs()
            localFrontRibbon?.updateSelectedTab()
        } else {
            localFrontRibbon?.visibility = View.GONE
        }
    }

    companion object {
        val KEY_SELECTED_PUBLICATION_NAME = "selectedPublicationName"

        val KEY_SNACK_BAR_STATE = "snackbar_state"
        val KEY_INITIAL_TAB_NAVIGATION_DONE = "initial_tab_navigation_done"
        val KEY_SHORTCUT_MODULE_NAME = "SHORTCUT_MODULE_NAME"

        private val RESIGN_IN_DIALOG_FRAGMENT_TAG = "ActivityNavigation_RESIGN_IN_DIALOG_FRAGMENT_TAG"
        private val LOCATION_DIALOG_FRAGMENT_TAG = "ActivityNavigation_LOCATION_DIALOG_FRAGMENT_TAG"

    }
}
