package com.alravik.android.news.features.front

import android.app.AlertDialog
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.alravik.android.FlutterEngineCacheUtils
import com.alravik.android.common.ui.view.UnderlineTagTextView
import com.alravik.android.content.IAnalyticsService
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.nav.entities.Navigation
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.euclid_repository.IPreferencesRepository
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
import com.alravik.android.news.features.base.view.AudioPlayerView
import com.alravik.android.news.features.base.view.FrontSnackBar
import com.alravik.android.news.features.base.view.LocalFrontRibbon
import com.alravik.android.news.features.base.view.PaywallMeterMessageView
import com.alravik.android.news.features.base.view.RibbonViewModel
import com.alravik.android.news.features.base.view.RootView
import com.alravik.android.news.features.base.view.SubsectionTabRibbon
import com.alravik.android.news.features.base.view.TrialModalView
import com.alravik.android.news.features.configuration.ConfigLoader
import com.alravik.android.news.features.e_edition.ENewspaperSoLoader
import com.alravik.android.news.features.front.feature_promotion.channel_suggest.ui.SuggestSnackbar
import com.alravik.android.news.features.front.view.ActionViewTemplate
import com.alravik.android.news.features.media_news_list.MediaNewsListFragment
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.news.features.my_topics.MyTopicsFragment
import com.alravik.android.news.features.search.SearchFragment
import com.alravik.android.news.features.sections.SectionsFragment
import com.alravik.android.news.utils.SubscriptionMessagingHelper
import com.alravik.android.subscriptions.SubscriptionRepository
import com.alravik.android.subscriptions.data.GupLocalDataSource
import com.alravik.android.utils.CompatibilityUtility
import com.alravik.android.utils.WindowInsetsListener
import com.alravik.android.weather.utils.IWeatherUrlProducer
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import java.util.HashSet
import java.util.Optional
import javax.inject.Inject

/**
 * Hilt entry point built on the generated Hilt_ActivityNavigation base. The many listener
 * interfaces let hosted fragments, views and dialogs call back into this activity.
 */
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

    /**
     * Looked up on first use, so the layout holding my_nav_host_fragment must be set before the
     * first access. If the fragment is missing or not a NavHostFragment, it fails fast with
     * IllegalStateException instead of returning null.
     */
    private val navHostFragment: NavHostFragment by lazy {
        (supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as? NavHostFragment)
            ?: error("NavHostFragment with id my_nav_host_fragment not found in layout")
    }

    /**
     * Re-read through navHostFragment on every access, so the same layout precondition applies.
     */
    internal val navController: NavController
        get() = navHostFragment.navController

    /**
     * Kept as one instance because NavController removes a destination listener by identity. A
     * removal call must pass this same object.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        setupToolbarForDestination(destination)
    }

    var mainNavStructure: Navigation? = null
        private set

    private var deepLinkString: String? = null
    /**
     * One Bundle for the activity's whole life. Entries put here stay until they are removed or
     * overwritten.
     */
    private val deepLinkFragmentArguments = Bundle()

    private var appUpdateListenerRegistered: Boolean = false
    private var updateDownloading: Boolean = false

    private var sectionFrontRibbon: SubsectionTabRibbon? = null
    private var sectionFrontRibbonStub: ViewStub? = null
    private var sectionFrontRibbonClickListener: SubsectionTabRibbon.ClickListener? = null

    private var localFrontRibbon: LocalFrontRibbon? = null
    private var localFrontRibbonStub: ViewStub? = null
    private var localFrontRibbonClickListener: LocalFrontRibbon.ClickListener? = null

    private var adFree: Boolean = false
    private var areNotificationsEnabled: Boolean = false
    private var adFreeSubscriptionDialog: AlertDialog? = null

    var frontTarget: String? = null
        private set

    private var entryPoint: String = ENTRY_POINT_DEEPLINK
    private var snackBarHideRunnable: Runnable? = null
    private var snackBarContainer: FrameLayout? = null
    private var snackBar: View? = null
    private var snackbarState: Int = -1
    /**
     * A set, so adding a module key that is already tracked changes nothing.
     */
    private val modulesTracked: MutableSet<String> = HashSet()

    private var newTopicsContentRunnable: NewTopicContentRunnable? = null
    private var newTopicsContentHandler: Handler? = null
    private var newTopicsContentFound: Boolean = false
    private var backArrowTapped = false
    private var hideSettingsBlueDot = false

    private var appBarLayout: AppBarLayout? = null
    private var collapsingToolbarLayout: CollapsingToolbarLayout? = null
    private var toolbar: Toolbar? = null
    private var navigationBar: BottomNavigationView? = null
    private var rootView: RootView? = null
    private var systemWindowFrame: FrameLayout? = null
    private var audioPlayerView: AudioPlayerView? = null
    private var audioPlayerListenerSet = false
    private var paywallMeterMessage: PaywallMeterMessageView? = null
    private var suggestSnackbar: SuggestSnackbar? = null
    private var subscriptionMessagingHelper: SubscriptionMessagingHelper? = null

    private var breakingBanner: View? = null
    private var breakingNewsBannerBinding: NewBreakingNewsBannerBinding? = null
    private var breakingNewsCloseButton: ImageView? = null
    private var breakingNewsContainer: LinearLayout? = null
    private var textViewBreakingNews: TextView? = null
    private var isBreakingNewsDisplayed = false

    private var greeting: TextView? = null
    private var greetingLayout: ViewGroup? = null
    private var settingsGear: ImageView? = null
    private var subscribeButton: UnderlineTagTextView? = null
    private var topicsBadge: View? = null

    private var followTopicsEnabled = false
    private var initialTabNavigationDone = false
    private var isInitialNavigation = false
    private var isNewSession = false
    private var isResumed = false
    private var logoOverrideCanShow = false
    private var showModalsAfterInitialization = false
    private var startUpAnalyticsEventsTriggered = false
    private var toolbarPromotionImpressionAfterInitialization = false

    private var selectedPublicationName: String? = null
    private var shortcutModule: NavModule? = null
    private var targetFragment: Int = 0
    private var targetModule: NavModule? = null
    private var topicId: String? = null
    private var topicName: String? = null

    private var binding: ActivityNavigationBinding? = null
    private var mainToolbarBinding: MainToolbarBinding? = null
    internal var sectionRibbon: ComposeView? = null

    @Inject lateinit var configLoader: ConfigLoader
    @Inject lateinit var iAnalyticsService: IAnalyticsService
    @Inject lateinit var gupLocalDataSource: GupLocalDataSource
    @Inject lateinit var eNewspaperSoLoader: ENewspaperSoLoader
    @Inject lateinit var appUpdateManager: AppUpdateManager
    @Inject lateinit var windowInsetsListener: WindowInsetsListener
    @Inject lateinit var subscriptionRepository: SubscriptionRepository
    /**
     * Wrapped in Optional because the binding may be absent. Check that it holds a value before
     * calling get().
     */
    @Inject lateinit var flutterEngineCacheUtils: Optional<FlutterEngineCacheUtils>
    @Inject lateinit var preferencesRepository: IPreferencesRepository
    @Inject lateinit var weatherUrlProducer: IWeatherUrlProducer

    /**
     * Scoped to this activity, so the same instance survives configuration changes. It is created
     * on first access.
     */
    internal val activityNavigationViewModel: ActivityNavigationViewModel by viewModels()
    internal val ribbonViewModel: RibbonViewModel by viewModels()

    /**
     * The orientation call runs only when the window leaves multi-window mode. While split, this
     * method forces no orientation.
     */
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        if (!isInMultiWindowMode) {
            CompatibilityUtility.forcePortraitOrientationOnSmallAndNormal(this)
        }
    }

    /**
     * Companion members are shared by every instance of this activity. Values set here outlive a
     * single instance and carry over to a recreated one in the same process.
     */
    companion object {
        private val TAG = "ActivityNavigation"
        private val LOCATION_DIALOG_FRAGMENT_TAG =
            TAG + "_LOCATION_DIALOG_FRAGMENT_TAG"

        private val RESIGN_IN_DIALOG_FRAGMENT_TAG = TAG + "_RESIGN_IN_DIALOG_FRAGMENT_TAG"
        /**
         * Unlike the dialog tags above, no underscore separates TAG from the suffix. Keys built
         * from it must be matched exactly as written.
         */
        private val FORCE_REFRESH_DESTINATION_ACTIVITY_TAG =
            TAG + "FORCE_REFRESH_DESTINATION_ACTIVITY_TAG"
        private val ORIGINATING_NAV_MODULE_TAG =
            TAG + "ORIGINATING_NAV_MODULE_TAG"
        private val INITIAL_TAB_NAVIGATION_DONE = "initial_tab_navigation_done"

        private val SETTINGS_ACTION = "settings"
        private val CREATE_ACCOUNT_ACTION = "account_create"
        private val SUBSCRIBE_ACTION = "subscribe"
        private val REFRESH_SAVED_ACTION = "refresh_saved"
        private val ALERTS_ACTION = "alerts"
        /**
         * Public const, so other classes can use it as a compile-time constant, for example in
         * when branches.
         */
        const val AD_FREE_DIALOG_ACTION = "ad_free_dialog"
        private val AD_FREE_SUBSCRIBE_ACTION = "ad_free_subscribe"
        private val MY_TOPICS_ACTION = "mytopics"
        private val NEXT_ACTION = "next"
        private val WAS_SUBSCRIBE_ACTION = "was_subscribe"
        /**
         * This is the four-letter text "null", compared as a string, not a null reference.
         */
        private val ADJUST_CAMPAIGN_NULL = "null"
        private val GREETING_SIGN_IN = "Sign In"
        private val FINGERPRINT_GENERIC = "generic"

        private val GA_SIGN_IN_MODAL = "signin_modal"
        private val GA_SIGN_IN_MODAL_SIGN_IN = "signin_modal_signin"
        private val GA_SIGN_IN_MODAL_DISMISS = "signin_modal_dismiss"
        private val GA_SIGN_IN_MODAL_IN_VIEW = "signin_modal_inview"

        private val AD_SLOT_PREROLL = "preroll"

        private val TRACK_ACTION_LOGO_ICON_TAP = "logoicontap"

        private val SECTION_HOME = "home"
        private val SECTION_FOR_YOU = "foryou"
        private val SECTION_POPULAR = "popular"

        private val SNACK_BAR_STATE = "snackbar_state"
        private val SNACK_BAR_ACTION_RESTART = "RESTART"
        private val SNACK_BAR_UPDATE_DOWNLOADED = "An update has just been downloaded."
        private val TOAST_ALREADY_SUBSCRIBED = "Already subscribed"
        private val TOAST_DOWNLOAD_IN_PROGRESS = "Download in progress"
        private val TOAST_ALREADY_LOGGED_IN = "Already logged in"
        private val TOAST_INVALID_SECTION_ID_PREFIX = "Invalid section id "
        private val PUZZLE_EXTRA_ROUTE = "route"
        private val PUZZLE_SHOULD_AUTOMATICALLY_HANDLE_ON_BACK_PRESSED =
            "should_automatically_handle_on_back_pressed"
        private val PUZZLE_INITIAL_ROUTE = "initial_route"

        /**
         * The two request codes differ so their results can be told apart in a result callback.
         */
        private val PLAY_SERVICES_FAILURE_REQUEST_CODE = 1000
        private val UPDATE_REQUEST_CODE = 2000

        private val SELECTED_PUBLICATION_NAME = "selectedPublicationName"

        /**
         * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
         */
        private lateinit var topics: String

        private val SUBSCRIBE_OFFER = "offer"

        private const val ENTRY_POINT_DEEPLINK = "deeplink"

        /**
         * Same lateinit rule as topics. It is shared across instances once assigned.
         */
        private lateinit var defaultNavigation: Navigation

        @JvmField
        var topicsContentList: List<Content> = ArrayList()
        private var featuredTopicsContent: List<Content> = ArrayList()
        /**
         * Static and nullable. It stays set across activity instances until it is cleared, so
         * readers must handle both a leftover value and null.
         */
        private var currentSectionOrNull: NavModule? = null
        private var currentModuleOrNull: NavModule? = null
    }
}
