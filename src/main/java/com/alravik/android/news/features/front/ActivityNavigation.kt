/*
 * Runs the app's main screen: one activity hosts a Navigation-component graph behind a bottom
 * navigation bar and a collapsing toolbar. It reads launch targets from intent extras or saved
 * state and routes them to a tab, a section front or a separate activity. onCreate loads
 * configuration and the navigation tree, resolves a target through initTarget and inflates the
 * views; onResume then consumes targetModule or targetFragment, so a target set in onCreate or
 * onNewIntent takes effect on the next resume. Most navigateTo methods first call a matching setup
 * method that restyles the toolbar, ribbons, breaking-news banner and snackbar, then move the
 * NavController, and the destination listener repeats that styling when the controller changes
 * destination on its own. Subscription state reaches the screen through LiveData observers, and
 * the current section and module live in companion state that outlives any one instance.
 */
package com.alravik.android.news.features.front

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.adjust.sdk.Adjust
import com.alravik.android.FlutterEngineCacheUtils
import com.alravik.android.ads.AdParams
import com.alravik.android.ads.AdUtility
import com.alravik.android.ads.ConsentService
import com.alravik.android.ads.updateWithLabel
import com.alravik.android.audioplayer.AudioPlayerUtil
import com.alravik.android.common.ui.view.UnderlineTagTextView
import com.alravik.android.common.ui.view.dpToPx
import com.alravik.android.common.ui.view.pxToDp
import com.alravik.android.configuration.entities.isPlayEnabled
import com.alravik.android.configuration.impl.FrontElementType
import com.alravik.android.content.IAnalyticsService
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.nav.entities.Navigation
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.content.news.articles.entities.BreakingNewsArticle
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.crosswords.entities.PuzzleArgs
import com.alravik.android.content.news.crosswords.entities.PuzzleArgsFlutter
import com.alravik.android.content.news.crosswords.entities.PuzzleArgsPlay
import com.alravik.android.content.news.crosswords.entities.PuzzleType
import com.alravik.android.content.utils.prefs.PreferencesSynchKeeper
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.ActivityNavigationNavGraphDirections
import com.alravik.android.news.R
import com.alravik.android.news.databinding.ActivityNavigationBinding
import com.alravik.android.news.databinding.MainToolbarBinding
import com.alravik.android.news.databinding.NewBreakingNewsBannerBinding
import com.alravik.android.news.features.base.ActivityForcedUpgrade
import com.alravik.android.news.features.base.LocalSectionPagerFragment
import com.alravik.android.news.features.base.NavigationListener
import com.alravik.android.news.features.base.NotificationsModalView
import com.alravik.android.news.features.base.SectionEnum
import com.alravik.android.news.features.base.SectionPagerFragment
import com.alravik.android.news.features.base.SettingsGearToolbarListener
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.analytics.AnalyticsUtility.Companion.getGpsSourceFromEntryPoint
import com.alravik.android.news.features.base.front.FrontUtils
import com.alravik.android.news.features.base.modal.CaughtUpDialogFragment
import com.alravik.android.news.features.base.news.NewsListFragment
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.tool_tip.SimpleTooltip
import com.alravik.android.news.features.base.utils.AccessibilityUtil
import com.alravik.android.news.features.base.utils.AlertsHelper
import com.alravik.android.news.features.base.utils.CrashContext
import com.alravik.android.news.features.base.utils.ForcedUpdateUtility
import com.alravik.android.news.features.base.utils.SectionUtils
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.base.utils.WinbackUtils
import com.alravik.android.news.features.base.utils.WinbackUtils.Companion.winbackAdjustedEntryPoint
import com.alravik.android.news.features.base.utils.addFeatureSupport
import com.alravik.android.news.features.base.utils.loadTopicsContent
import com.alravik.android.news.features.base.utils.removeFeatureSupport
import com.alravik.android.news.features.base.view.AdFreeDialogView
import com.alravik.android.news.features.base.view.AudioPlayerView
import com.alravik.android.news.features.base.view.FrontSnackBar
import com.alravik.android.news.features.base.view.LocalFrontRibbon
import com.alravik.android.news.features.base.view.PaywallMeterMessageView
import com.alravik.android.news.features.base.view.PaywallView
import com.alravik.android.news.features.base.view.RibbonViewModel
import com.alravik.android.news.features.base.view.RootView
import com.alravik.android.news.features.base.view.SubsectionTabRibbon
import com.alravik.android.news.features.base.view.TopicNotificationsSnackBar
import com.alravik.android.news.features.base.view.TrialModalView
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.ConfigLoader
import com.alravik.android.news.features.configuration.LocalFrontRibbonNavigationListener
import com.alravik.android.news.features.configuration.RemoteConfig
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration
import com.alravik.android.news.features.deeplinks.DeepLinkUtilities
import com.alravik.android.news.features.e_edition.EEditionTutorialFragment
import com.alravik.android.news.features.e_edition.ENewspaperSoLoader
import com.alravik.android.news.features.front.animations.ResizeAnimation
import com.alravik.android.news.features.front.animations.VisibilityAnimationListener
import com.alravik.android.news.features.front.domain.BottomBar
import com.alravik.android.news.features.front.feature_promotion.channel_suggest.domain.ChannelSuggestUtil
import com.alravik.android.news.features.front.feature_promotion.channel_suggest.ui.SuggestSnackbar
import com.alravik.android.news.features.front.modules.personalization.getCurrentSessionId
import com.alravik.android.news.features.front.view.ActionViewTemplate
import com.alravik.android.news.features.gallery_pager.ActivityGallery
import com.alravik.android.news.features.gallery_vertical.ActivityVerticalGallery
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.manage_publications.ActivityPublicationSelection
import com.alravik.android.news.features.media_news_list.MediaNewsListFragment
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.news.features.my_topics.MyTopicsFragment
import com.alravik.android.news.features.promo_detail.ActivityPromo
import com.alravik.android.news.features.saved.SavedArticlesFragment
import com.alravik.android.news.features.search.SearchFragment
import com.alravik.android.news.features.sections.SectionsFragment
import com.alravik.android.news.features.sports_scores.ActivityScores
import com.alravik.android.news.features.standalone.ActivityStandaloneNews
import com.alravik.android.news.features.subscription_selection.ActivitySubscriptionSelection
import com.alravik.android.news.features.subscription_selection.CartAbandonmentHelper
import com.alravik.android.news.features.video.ActivityVideo
import com.alravik.android.news.settings.home_selection.DefaultHomeServiceImpl
import com.alravik.android.news.utils.SubscriptionMessagingHelper
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.subscriptions.SubscriptionRepository
import com.alravik.android.subscriptions.data.GupLocalDataSource
import com.alravik.android.utils.AgeSignalUtils
import com.alravik.android.utils.CompatibilityUtility
import com.alravik.android.utils.FragmentAlertDialog
import com.alravik.android.utils.LocationUtility
import com.alravik.android.utils.NavigationTransformer
import com.alravik.android.utils.PermissionsUtility
import com.alravik.android.utils.StringTags
import com.alravik.android.utils.WindowInsetsListener
import com.alravik.android.weather.ActivityWeather
import com.alravik.android.weather.utils.IWeatherUrlProducer
import com.alravik.android.weather.utils.WeatherLocationUpdateUtility
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import dagger.hilt.android.AndroidEntryPoint
import io.realm.Realm
import io.realm.exceptions.RealmFileException
import java.io.Serializable
import java.lang.ref.WeakReference
import java.text.MessageFormat
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import java.util.Optional
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt entry point built on the generated Hilt_ActivityNavigation base. The many listener
 * interfaces let hosted fragments, views and dialogs call back into this activity.
 *
 * Main activity for the front screens. It receives callbacks from the section, search, topics and
 * media fragments, the bottom navigation bar, the modals, the snackbar and in-app update installs.
 *
 * Hosts the bottom-navigation fronts and keeps the toolbar in step with the current navigation
 * destination.
 *
 * This is the main controller activity of the app.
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
     * Resolved on first read from supportFragmentManager and then cached by the lazy delegate. The
     * fragment comes from the layout, so reads are only meaningful after initView has called
     * setContentView; with no such fragment the error below throws IllegalStateException.
     */
    private val navHostFragment: NavHostFragment by lazy {
        (supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as? NavHostFragment)
            ?: error("NavHostFragment with id my_nav_host_fragment not found in layout")
    }

    /**
     * Goes through navHostFragment on every read, so it has the same precondition: the layout must
     * already be set, or the read throws.
     */
    internal val navController: NavController
        get() = navHostFragment.navController

    // Convenience accessor for current fragment
    val currentFragment: Fragment?
        get() = navHostFragment.childFragmentManager.primaryNavigationFragment

    /**
     * Kept as one instance because NavController removes a destination listener by identity. A
     * removal call must pass this same object.
     *
     * Runs on every destination change. A badge result that arrived while another tab was showing
     * is handed to the alerts tab's fragment on arrival, then the flag is cleared so it is
     * delivered only once.
     *
     * Reconfigures the toolbar on every destination change. The controller and arguments are not
     * used.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (destination.id == R.id.alerts_tab && newTopicsContentFound) {
            // The listener only runs after initView registers it, so showNewTopicContentBadge sees
            // the alerts fragment as current and forwards the new-stories signal to it instead of
            // drawing a badge.
            showNewTopicContentBadge()
            newTopicsContentFound = false
        }
        // Runs for every destination, including those reached by back presses and NavigationUI, so
        // the toolbar matches destinations that no navigateTo method prepared.
        setupToolbarForDestination(destination)
    }

    /**
     * Parsed from the raw nav_config resource in onCreate and also handed to the companion as its
     * default navigation. It is null before that, and every lookup on it uses ?., so module
     * searches made earlier return null instead of throwing.
     */
    var mainNavStructure: Navigation? = null
        private set

    /**
     * Read from the DEEP_LINK extra in onCreate before initTarget runs, and initTarget checks it
     * for the local-notification query parameter. onNewIntent does not refresh it, so later
     * intents are checked against the launching intent's value.
     */
    private var deepLinkString: String? = null
    /**
     * One Bundle for the activity's whole life. Entries put here stay until they are removed or
     * overwritten.
     *
     * Cleared together with targetFragment once a target tab has been opened.
     */
    private val deepLinkFragmentArguments = Bundle()

    /**
     * True from the registration in startUpdate until a final install state or onDestroy
     * unregisters the listener, so onDestroy unregisters only when a registration is outstanding.
     */
    private var appUpdateListenerRegistered: Boolean = false
    /**
     * Reset by startUpdate and set by the first DOWNLOADING state, so the download toast appears
     * once per update flow even though that state is reported repeatedly.
     */
    private var updateDownloading: Boolean = false

    /**
     * Null until the first setSectionFrontRibbonEnabled(true) inflates the stub. A ViewStub can be
     * inflated only once, so the inflated view is kept here and only toggled afterwards.
     */
    private var sectionFrontRibbon: SubsectionTabRibbon? = null
    private lateinit var sectionFrontRibbonStub: ViewStub
    /**
     * Created in onCreate before initView, so it already exists when the ribbon stub is inflated
     * and attached to it.
     */
    private var sectionFrontRibbonClickListener: SubsectionTabRibbon.ClickListener? = null

    /**
     * Null until setLocalFrontRibbonEnabled(true) inflates it, which only happens while at least
     * one publication is selected; getLocalFrontRibbon hands out this possibly null value.
     */
    private var localFrontRibbon: LocalFrontRibbon? = null
    private lateinit var localFrontRibbonStub: ViewStub
    private var localFrontRibbonClickListener: LocalFrontRibbon.ClickListener? = null

    /**
     * Seeded in initLiveData from hasFeatureAccess, which runs before onCreate reads it, and then
     * kept in step by the AdFree feature observer. It decides whether crosswords get preroll
     * extras, how sudoku opens and whether the ad-free dialog may be launched.
     */
    private var adFree: Boolean = false
    /**
     * Captured in onTopicFollowed; the notifications modal buttons read it later to choose between
     * system notification settings, topic management and the follow snackbar.
     */
    private var areNotificationsEnabled: Boolean = false
    /**
     * Non-null only while the dialog created by launchAdFreeDialog exists;
     * closeAdFreeSubscriptionDialog dismisses it and sets this back to null.
     */
    private var adFreeSubscriptionDialog: AlertDialog? = null

    /**
     * Only initTarget writes a value here, and only when no settings, search or topics target took
     * precedence. onCreate clears it after handling subscribe and account_create under access
     * control, and clearDeepLinkTarget resets it after any section navigation.
     */
    var frontTarget: String? = null
        private set

    /**
     * Entry point passed to the subscription preview and used to look up the GPS source when the
     * "subscribe" target opens the paywall.
     *
     * Used as the entry point and paywall source for the subscription previews opened here.
     */
    private var entryPoint: String = ENTRY_POINT_DEEPLINK // to track the source of entry for subscription flow
    /**
     * Created once in onCreate. showTopicFollowedSnackBar posts it on the snackbar view for 5000
     * ms and cancelSnackBarRunnable removes it through that view's handler, which only works
     * because both use this same instance.
     */
    private var snackBarHideRunnable: Runnable? = null
    /**
     * Holds the rating snackbar that FrontUtils builds; onResume also checks its visibility so the
     * channel suggestion only appears while this container is gone.
     */
    private lateinit var snackBarContainer: FrameLayout
    /**
     * The topic-follow snackbar currently attached to rootView, or null. removeSnackBar detaches
     * it and nulls this field, so a non-null value always means a view is on screen.
     */
    private var snackBar: View? = null
    /**
     * Stays -1 unless a saved instance state restores a value.
     *
     * Saved under KEY_SNACK_BAR_STATE across recreation.
     *
     * -1 selects the default branch in showRatingSnackBar, which displays the rating snackbar.
     */
    private var snackbarState: Int = -1
    /**
     * A set, so adding a module key that is already tracked changes nothing.
     *
     * Impression bookkeeping passed to trackModuleImpression. It lives only as long as this
     * activity instance and is not saved in state.
     */
    private val modulesTracked: MutableSet<String> = HashSet()

    /**
     * Built in onCreate with the main-looper handler stored below; onResume posts it after the
     * configured period and onPause removes it again.
     */
    private var newTopicsContentRunnable: NewTopicContentRunnable? = null
    private var newTopicsContentHandler: Handler? = null
    /**
     * Set when new followed-topic content arrives while another tab is showing. It changes the
     * analytics label of an alerts tab tap, is passed as NEWTOPICCONTENT when the alerts tab
     * opens, and is cleared after that navigation.
     */
    private var newTopicsContentFound: Boolean = false
    // set when the back arrow is tapped, see onUp()
    private var backArrowTapped = false
    /**
     * Becomes true once the settings gear is tapped; after that neither the sign-in tooltip nor
     * the badge layer on the gear icon is shown for this activity instance.
     */
    private var hideSettingsBlueDot = false

    // Views
    private lateinit var appBarLayout: AppBarLayout // Toolbar
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var navigationBar: BottomNavigationView
    /**
     * Public so hosted views can add overlays. onCreate installs a hierarchy listener that applies
     * window insets to every child added here, and the notifications modal and topic snackbar are
     * added to it.
     */
    lateinit var rootView: RootView
        private set
    private lateinit var systemWindowFrame: FrameLayout
    private lateinit var audioPlayerView: AudioPlayerView
    /**
     * Tracks whether audioPlayerView is registered with AudioPlayerUtil, so onResume registers it
     * once while audio has started and unregisters it once audio has stopped.
     */
    private var audioPlayerListenerSet = false
    private lateinit var paywallMeterMessage: PaywallMeterMessageView
    /**
     * Channel suggestion snackbar shown indefinitely from onResume; navigateToSection,
     * navigateToSectionFromModule, navigateToTargetFragment and tab selection close it before
     * moving on.
     */
    private var suggestSnackbar: SuggestSnackbar? = null
    /**
     * Built in onCreate; trackToolbarPromotionImpression and initTarget dereference it with !!, so
     * both must run after that assignment, which the order in onCreate keeps.
     */
    private var subscriptionMessagingHelper: SubscriptionMessagingHelper? = null

    private lateinit var breakingBanner: View
    private lateinit var breakingNewsBannerBinding: NewBreakingNewsBannerBinding
    private lateinit var breakingNewsCloseButton: ImageView
    private lateinit var breakingNewsContainer: LinearLayout
    private lateinit var textViewBreakingNews: TextView
    /**
     * Decides whether showBreakingNews animates the banner in or only slides the new headline into
     * the visible banner; hideBreakingNews clears it.
     */
    private var isBreakingNewsDisplayed = false

    private lateinit var greeting: TextView
    private lateinit var greetingLayout: ViewGroup
    private lateinit var settingsGear: ImageView
    private lateinit var subscribeButton: UnderlineTagTextView
    /**
     * Inflated on first need into the alerts tab view and kept; later calls only switch it between
     * visible and gone.
     */
    private var topicsBadge: View? = null

    private var followTopicsEnabled = false
    /**
     * Saved and restored across recreation, so bindNavigationBottomBarState picks the first-launch
     * tab once and, after recreation, only reselects the current destination.
     */
    private var initialTabNavigationDone = false
    /**
     * True until the first item selection. That first selection keeps the deep-link flag; every
     * later one clears it through DeepLinkUtilities.setFromDeepLink(false).
     */
    private var isInitialNavigation = false
    /**
     * Holds the argument of a deferred showModalSessionDialog call until the subscription manager
     * reports initialization.
     */
    private var isNewSession = false
    /**
     * Item selections and reselections are ignored while this is false, which is from onPause
     * until the next onResume.
     */
    private var isResumed = false
    /**
     * Set by setups that show the plain logo and cleared by setStatusBarAndToolbarAppearance, so
     * onResume and the remote-config callback only swap in the override logo on screens that allow
     * it.
     */
    private var logoOverrideCanShow = false
    /**
     * Set when session modals are requested before the subscription manager is initialized; the
     * initialization observer replays the modal and clears it.
     */
    private var showModalsAfterInitialization = false
    /**
     * Guards the Adjust campaign analytics call; it is an instance field, so every new activity
     * instance fires the call once.
     */
    private var startUpAnalyticsEventsTriggered = false
    /**
     * Set when the toolbar promotion impression cannot be tracked yet because the subscription
     * manager is not initialized; the initialization observer tracks it and clears the flag.
     */
    private var toolbarPromotionImpressionAfterInitialization = false

    /**
     * Toolbar title of the local full front. It is saved under KEY_SELECTED_PUBLICATION_NAME and
     * restored, so the destination listener can retitle the toolbar after recreation.
     */
    private var selectedPublicationName: String? = null
    /**
     * The section front shown last. A sections tab tap returns to it instead of the section list
     * until clearShortcutModule empties it; it is saved by name and looked up again in initTarget.
     */
    private var shortcutModule: NavModule? = null
    /**
     * Holds the destination id to open on resume. -1 means none.
     *
     * -1 means no tab was requested. navigateToTargetFragment resets it to -1.
     */
    @IdRes
    private var targetFragment: Int = -1
    /**
     * Module chosen by initTarget from section and module names. onResume navigates to it and
     * clears it, and while it is set it takes precedence over targetFragment.
     */
    private var targetModule: NavModule? = null
    /**
     * Together with topicName below, the last followed topic, kept so the notifications modal
     * buttons can still show the follow snackbar for it.
     */
    private var topicId: String? = null
    private var topicName: String? = null

    /**
     * Its isInitialized check in onDestroy tells whether initView ran, since onCreate returns
     * early for the refresh_saved target before any layout is set.
     */
    private lateinit var binding: ActivityNavigationBinding
    private lateinit var mainToolbarBinding: MainToolbarBinding
    /**
     * Compose ribbon taken from the layout; lateinit, so it can only be read after initView.
     */
    lateinit var sectionRibbon: ComposeView

    /**
     * All injected fields are filled by Hilt during super.onCreate, before any line of onCreate
     * below uses them.
     */
    @Inject lateinit var configLoader: ConfigLoader
    @Inject lateinit var iAnalyticsService: IAnalyticsService
    @Inject lateinit var gupLocalDataSource: GupLocalDataSource
    @Inject lateinit var eNewspaperSoLoader: ENewspaperSoLoader
    @Inject lateinit var appUpdateManager: AppUpdateManager
    @Inject lateinit var windowInsetsListener: WindowInsetsListener
    @Inject lateinit var subscriptionRepository: SubscriptionRepository
    /**
     * Injected as Optional; every use goes through ifPresent, so an empty Optional turns cache
     * clearing into a no-op.
     */
    @Inject lateinit var flutterEngineCacheUtils: Optional<FlutterEngineCacheUtils>
    @Inject lateinit var preferencesRepository: IPreferencesRepository
    @Inject lateinit var weatherUrlProducer: IWeatherUrlProducer

    /**
     * The viewModels delegates create these view models on first access and keep them across
     * configuration changes, unlike the plain fields above.
     */
    internal val activityNavigationViewModel: ActivityNavigationViewModel by viewModels()
    internal val ribbonViewModel: RibbonViewModel by viewModels()
    private val mainViewModel: MainViewModel by viewModels()

    /**
     * Reapplies the portrait lock on small and normal screens only when the window leaves
     * multi-window mode; entering it leaves orientation alone.
     */
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        if (!isInMultiWindowMode) {
            CompatibilityUtility.forcePortraitOrientationOnSmallAndNormal(this)
        }
    }

    /**
     * Anchors a tooltip below the toolbar's tooltip anchor with the configured sign-in coach mark
     * text; it is skipped once the settings gear has been tapped in this instance.
     */
    fun showSignInToolTip() {
        if (!hideSettingsBlueDot) {
            val anchorView = mainToolbarBinding.tooltipAnchor
            SimpleTooltip.Builder(applicationContext)
                .anchorView(anchorView)
                .text(
                    ApplicationConfiguration.getAppConfig(applicationContext).getSignInPromptConfig()?.coachMarkText
                )
                .gravity(Gravity.BOTTOM)
                .build()
                .show()
        }
    }

    /**
     * Install-state callback for the in-app update. INSTALLED and DOWNLOADED both end the
     * listening. DOWNLOADED offers the restart snackbar only while the version has not passed the
     * forced-update expiry. The first DOWNLOADING report shows a toast, and later ones are ignored
     * through updateDownloading.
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
            Toast.makeText(applicationContext, TOAST_DOWNLOAD_IN_PROGRESS, Toast.LENGTH_LONG).show()
            updateDownloading = true
        }
    }

    override fun showSettingsGear() {
        settingsGear.visibility = View.VISIBLE
    }

    override fun hideSettingsGear() {
        settingsGear.visibility = View.GONE
    }

    /**
     * Default back handling for the hosted React Native content: pops the navigation stack and
     * finishes the activity when nothing is left to pop.
     */
    override fun invokeDefaultOnBackPressed() {
        if (!navController.popBackStack()) finish()
    }

    /**
     * Order matters here: configs and LiveData observers come before initTarget, initTarget before
     * initView, and initView before anything that touches rootView or the toolbar. A refresh_saved
     * launch finishes before the layout is ever set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The analytics screen name starts at top stories; tab selections replace it later.
        iAnalyticsService.setScreenName("topstories")

        // Any cached Flutter engine is dropped each time this activity is created, when the helper
        // is bound.
        flutterEngineCacheUtils.ifPresent(FlutterEngineCacheUtils::clearCache)

        val appConfig = ApplicationConfiguration.getAppConfig(this)
        val ageBlockerScreenText = appConfig.ageBlockerText
        val ageBlockerTermsAndPrivacyText = appConfig.ageBlockerTermsAndPrivacyText
        // Runs the age check with the configured blocker texts before any other screen setup; the
        // second argument is passed as null.
        AgeSignalUtils.checkAgeSignal(
            this,
            null,
            ageBlockerScreenText,
            ageBlockerTermsAndPrivacyText
        )

        // Draws behind the system bars; insets are then applied by the decor listener below and by
        // the hierarchy listener on rootView.
        enableEdgeToEdge()

        // Hide the bottom navigation bar while the keyboard is open on the puzzles and play tabs
        this.window.decorView.setOnApplyWindowInsetsListener { v, insets ->
            val insetsCompat =
                WindowInsetsCompat.toWindowInsetsCompat(insets, v)
            val navController = this.navController
            val currentDestination = navController.currentDestination
            // Only the puzzles and play tabs react to the keyboard. Both branches still hand the
            // insets to the view's own handling, so other destinations behave as without this
            // listener.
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
        // The startup analytics run once per instance. The stored campaign id is compared with the
        // literal text "null", and only a different value sends the campaign analytics.
        if (!startUpAnalyticsEventsTriggered) {
            if (PreferencesManager.getAdjustCampaignId(applicationContext) != ADJUST_CAMPAIGN_NULL) {
                AnalyticsUtility.Companion.gaAdjustCampaignId(applicationContext)
            }
            startUpAnalyticsEventsTriggered = true
        }

        // A refresh_saved intent that creates this activity closes it immediately; onNewIntent
        // handles the same target on a running instance by reloading the saved list.
        if (intent?.getStringExtra("FRONT_TARGET") == REFRESH_SAVED_ACTION) {
            this.finish()
            return
        }

        configLoader.loadAllConfigs()
        // Observers are registered before the layout exists; LiveData delivers values only once
        // the activity is started, which is after initView has set every view they touch.
        initLiveData()

        // getInt returns 0 and getBoolean false when a key is absent, so older saved states
        // without these keys yield state 0 and no first-tab flag.
        savedInstanceState?.apply {
            snackbarState = getInt("snackbar_state")
            initialTabNavigationDone =
                getBoolean("initial_tab_navigation_done")
        }

        CompatibilityUtility.forcePortraitOrientationOnSmallAndNormal(this)

        // Runs before the layout is set; an expired version can start the immediate update flow or
        // open the forced upgrade screen right away.
        checkForcedUpgradeCondition()

        // Parses the navigation tree once; the companion copy is the fallback for currentSection
        // and currentModule, so it must be set before either is read, as the setSectionAndModule
        // call below does.
        mainNavStructure = NewsContent.getNavigation(
            this, com.alravik.android.news.R.raw.nav_config,
            NavigationTransformer()
        )
        Companion.setDefaultNavigation(mainNavStructure)

        // Both ribbon listeners are created before initView, so they exist when either ribbon stub
        // is inflated later.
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

        // One main-looper handler serves both posting in onResume and removal in onPause, which
        // keeps removeCallbacks matching the posted runnable.
        val handler = Handler(Looper.getMainLooper())
        newTopicsContentRunnable = NewTopicContentRunnable(this, handler)
        newTopicsContentHandler = handler

        // When ad-free is purchasable, users without ad-free get the notAdFree feature flag and
        // ad-free users lose it; otherwise the flag is left untouched.
        if (AtomsConfiguration.isFeaturePurchasable(SubscriptionFeature.AdFree.id)) {
            if (adFree) removeFeatureSupport("notAdFree")
            else addFeatureSupport("notAdFree")
        }

        // Starts from the home section so the current section and module are set before initTarget
        // may replace them with the user's default home.
        setSectionAndModule("home", null)
        initTarget(intent, savedInstanceState)

        initView()

        // Any subscribe-style target counts as presenting the winback subscription, which keeps
        // the session modal from showing below. Rewriting the extra to was_subscribe means later
        // readers of this intent no longer find a subscribe target.
        var presentingWinbackSubscription = false
        if (frontTarget == "subscribe" ||
            frontTarget == "ad_free_subscribe" ||
            frontTarget == "was_subscribe"
        ) {
            presentingWinbackSubscription = true
            intent.putExtra("FRONT_TARGET", "was_subscribe")
        }

        // Only with access control active are subscribe and account_create acted on here; after
        // the when, frontTarget is set to null whichever branch ran.
        if (SubscriptionManager.isAccessControlActive()) {
            when (frontTarget) {
                "subscribe" -> {
                    // A user who already has access gets a toast instead of the preview, and the
                    // session modal may show again.
                    if (SubscriptionManager.hasAccess(this)) {
                        presentingWinbackSubscription = false
                        Toast.makeText(this, "Already subscribed", Toast.LENGTH_LONG).show()
                    } else {
                        // The preview gets the winback-adjusted form of entryPoint, for example of
                        // deeplink_summer when the intent carried offer summer, plus the GPS
                        // source mapped from it or an empty string when none is mapped.
                        ActivitySubscriptionSelection.showPreview(
                            this,
                            null,
                            false,
                            WinbackUtils.winbackAdjustedEntryPoint(this, entryPoint),
                            false,
                            null,
                            AnalyticsUtility.Companion.getGpsSourceFromEntryPoint(
                                applicationContext,
                                entryPoint
                            ).orEmpty()
                        )
                    }
                }

                "account_create" -> {
                    if (SubscriptionManager.isLoggedIn(this)) {
                        Toast.makeText(this, TOAST_ALREADY_LOGGED_IN, Toast.LENGTH_LONG).show()
                    } else {
                        SubscriptionManager.launchCreateAccount(this)
                    }
                }
                else -> null
            }.let { frontTarget = null }
        }

        // Exactly one of the winback and general subscription flags is kept, chosen by retarget
        // eligibility. An ad-free user then gets the session modal back, while anyone else has
        // frontTarget cleared.
        if (AtomsConfiguration.isFeaturePurchasable(SubscriptionFeature.AdFree.id)) {
            if (SubscriptionManager.isEligibleForRetarget(this, SubscriptionFeature.AdFree.id)) {
                addFeatureSupport("winbackSubscription")
                removeFeatureSupport("generalSubscription")
            } else {
                addFeatureSupport("generalSubscription")
                removeFeatureSupport("winbackSubscription")
            }
            if (adFree) {
                presentingWinbackSubscription = false
            } else frontTarget = null
        }

        // The session counts as new only on a fresh start; a recreated activity with saved state
        // passes false.
        if (!presentingWinbackSubscription) {
            showModalSessionDialog(isNewSession = savedInstanceState == null)
        }

        AnalyticsUtility.Companion.setGaOffsetHours(this)
        // The GUP id user property is the anonymous id only when a GUP user exists, and null
        // otherwise.
        AnalyticsUtility.Companion.setGaGupId(
            this,
            if (SubscriptionManager.getGupUser(this) != null) SubscriptionManager.getAnonymousId(this) else null
        )
        AnalyticsUtility.Companion.setGaSubscriberStatus(this)
        AnalyticsUtility.Companion.setGaLoggedIn(this, SubscriptionManager.isLoggedIn(this).toString())

        // Every view later added to rootView gets the injected insets listener and an immediate
        // insets request, so overlays such as the notifications modal lay out against the system
        // bars under edge-to-edge.
        rootView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View) {
                ViewCompat.setOnApplyWindowInsetsListener(child, windowInsetsListener)
                child.requestApplyInsets()
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
            }
        })

        // Users without access get the toolbar promotion impression; before the subscription
        // manager is initialized the impression is deferred to the initialization observer in
        // initLiveData.
        if (SubscriptionManager.isInitialized) {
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
        // Deferring stores the argument in isNewSession; the initialization observer in
        // initLiveData calls back here with it and clears the deferral flag.
        if (!SubscriptionManager.isInitialized) {
            this.isNewSession = isNewSession
            showModalsAfterInitialization = true
            return
        }

        // FrontUtils returns one code per call, and the when maps each known code to one modal and
        // ignores any other value, so at most one modal shows for each call.
        val modal = FrontUtils.getFrontModalSessionCode(this@ActivityNavigation, isNewSession)

        when (modal) {
            5 -> {
                FrontUtils.showWinbackModal(
                    this,
                    systemWindowFrame,
                    modulesTracked
                )
            }
            1 -> {
                // Code 1 shows the location soft ask from this activity instead of a FrontUtils
                // modal.
                requestLocationPermission()
            }
            2 -> {
                FrontUtils.showCaughtUpModal(this)
            }
            3 -> {
                // Codes 3 and 4 open the same free-trial modal in the system window frame,
                // differing only in the final flag passed to FrontUtils.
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
                // Code 6 asks a known user to sign in again through a dialog fragment.
                reSignInModal()
            }
            else -> {
            }
        }
    }

    /**
     * Every observer here uses this activity as lifecycle owner, so LiveData removes them on
     * destroy and none needs manual removal.
     */
    private fun initLiveData() {
        initNavLiveData()
        // Only a true value acts. It replays the deferred session modal and the deferred toolbar
        // impression at most once each, because both flags are cleared when used.
        SubscriptionManager.initializationLiveData.observe(this) {
            if (it == true && showModalsAfterInitialization) {
                showModalSessionDialog(isNewSession)
                showModalsAfterInitialization = false
            }
            if (it == true && toolbarPromotionImpressionAfterInitialization) {
                toolbarPromotionImpressionAfterInitialization = false
                if (!SubscriptionManager.hasAccess(this@ActivityNavigation)) {
                    trackToolbarPromotionImpression()
                }
            }
        }
        // On top stories the greeting row is shown and refreshed; elsewhere only its text and
        // buttons are refreshed without changing visibility. currentDestination throws if the
        // controller has no destination yet.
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
        // Example: adFree starts false and the first emission, false, only marks the observer
        // initialized; a later true differs from adFree, closes any open ad-free dialog and sets
        // adFree to true; repeating true changes nothing.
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

        // Uses the same first-emission skip; a later true failure value closes the ad-free dialog,
        // while adFree keeps its value.
        SubscriptionManager.iabFailureLiveData.observe(this, object : Observer<Boolean> {
            private var initialized = false

            override fun onChanged(t: Boolean) {
                if (initialized && t) {
                    closeAdFreeSubscriptionDialog()
                }
                initialized = true
            }
        })

        // distinctUntilChanged drops repeated ids, so the label update runs for the first value
        // and then only when the anonymous id really changes.
        gupLocalDataSource.anonymousIdLiveData
            .distinctUntilChanged()
            .observe(this) { anonymousId ->
                updateWithLabel(this)
            }

        subscriptionRepository.loggedIn.observe(this) { loggedIn ->
            // Skip this when opening puzzles
            val isPuzzles = activityNavigationViewModel.uiState.value.screen is Screen.Puzzles
            // The puzzles check reads the view model state at the moment the login state changes,
            // so a login while puzzles are showing keeps the cached engine.
            if (!isPuzzles) {
                // Clear Flutter engine cache immediately when user logs in/out
                flutterEngineCacheUtils.ifPresent { it.clearCache() }
            }
        }

    }

    private fun trackToolbarPromotionImpression() {
        // The promotion impression uses the toolbar's default product id and the GPS source mapped
        // from the toolbar entry point.
        val productId = subscriptionMessagingHelper!!.getDefaultProductId("toolbar")
        AnalyticsUtility.gaPromotionImpression(
            this,
            productId,
            "subscribelink",
            AnalyticsUtility.FROM_TOOLBAR,
            null,
            AnalyticsUtility.getGpsSourceFromEntryPoint(this, "toolbar")
        )
    }

    /**
     * repeatOnLifecycle cancels the block when the activity drops below STARTED and restarts it on
     * the next start, so observeNavigationState only runs while the activity is visible.
     */
    private fun initNavLiveData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeNavigationState(this@ActivityNavigation)
            }
        }
    }

    /**
     * Resolves one launch target from the intent, overridden by saved state when present, into
     * targetFragment, targetModule or the frontTarget field, with its payload in
     * deepLinkFragmentArguments. The final if-chain sets the precedence: settings, search, topics,
     * front target, saved articles, sections, e-edition, games scheme, then section and module
     * names.
     */
    private fun initTarget(intent: Intent, savedInstanceState: Bundle?) {
        var moduleName = intent.getStringExtra(StringTags.MODULE_NAME)
        var sectionName = intent.getStringExtra(StringTags.SECTION)
        var settingsTarget = intent.getStringExtra("SETTINGS_TARGET")
        var savedArticlesTarget = intent.hasExtra("SAVED_ARTICLES_TARGET")
        // Local variable shadowing the field; the field is only assigned in the front-target
        // branch of the chain below.
        var frontTarget = intent.getStringExtra("FRONT_TARGET")
        var topicsTarget = false
        // Reset on every call, so an entry point from an earlier intent does not carry into this
        // one.
        entryPoint = "deeplink"
        if (frontTarget == "subscribe") {
            val offername = intent.getStringExtra(StringTags.OFFER)
            if (offername != null) {
                // Example: offer summer on a subscribe target gives entryPoint deeplink_summer.
                entryPoint += "_$offername"
            }
            // handling promo click from airship message
            if (intent.getStringExtra("CTA") != null &&
                intent.getStringExtra("CTA") == "promo_click"
            ) {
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
            // A non-subscribe front target whose deep link carries the PREF_KEY_QSP parameter
            // counts as a local-notification launch; only the parameter value is logged, and the
            // next-target rewriting below is skipped.
            if (frontTarget != null && deepLinkString != null && deepLinkString!!.contains(StringTags.PREF_KEY_QSP)) {
                // logic for localNotifications
                val parsedUrl = deepLinkString?.let { Uri.parse(it) }
                if (parsedUrl != null) {
                    parsedUrl.getQueryParameter(StringTags.PREF_KEY_QSP)
                        ?.let { AlertsHelper.logLocalNotificationLaunch(this, it) }
                }
            }
            else {
                // The e-edition target returns early, skipping saved state and the precedence
                // chain, and only while the e-newspaper library reports it is initialized.
                if (frontTarget == "enewspaper" && eNewspaperSoLoader.initialized) {
                    targetFragment = R.id.e_edition_tab
                    return
                }

                // For next targets, NEXT_TARGET is searched for an offer only when it starts with
                // subscribe. If the extracted query values hold an offer, say summer, entryPoint
                // becomes deeplink_summer and the local target becomes subscribe; without an offer
                // the target stays next.
                if (frontTarget?.equals("next", true) == true) {
                    val nextTarget = intent.getStringExtra(StringTags.NEXT_TARGET)
                    var offer: String? = null
                    if (nextTarget != null) {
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

        // Topics count as a target only when following topics is enabled, but the chain below also
        // tests ALERTS_ACTION and MY_TOPICS_ACTION on their own, so those front targets reach the
        // alerts tab either way.
        topicsTarget = followTopicsEnabled && (intent.hasExtra("ALERTS_TARGET") ||
                frontTarget == ALERTS_ACTION ||
                frontTarget == MY_TOPICS_ACTION)
        // The ALERTS_TARGET extra also asks the alerts tab to force a refresh; restored state
        // below always turns that off.
        var forceRefreshAlertsTarget = intent.hasExtra("ALERTS_TARGET")
        var searchTarget = intent.getStringExtra("SEARCH_TARGET")
        var sectionsNavTarget = false
        var enewspaperNavTarget = false

        // Saved state replaces most intent values, so a recreated activity goes back to its saved
        // section, settings, search or tab; the front target read from the intent is kept as is.
        if (savedInstanceState != null) {
            moduleName = savedInstanceState.getString(StringTags.MODULE_NAME)
            sectionName = savedInstanceState.getString(StringTags.SECTION)
            settingsTarget = savedInstanceState.getString("SETTINGS_TARGET")
            sectionsNavTarget = savedInstanceState.getBoolean("SECTION_NAV_TARGET", false)
            searchTarget = savedInstanceState.getString("SEARCH_TARGET")
            val moduleNameShortcut = savedInstanceState.getString("SHORTCUT_MODULE_NAME")
            if (moduleNameShortcut != null) {
                // The shortcut module comes back by name through the navigation tree; a name that
                // no longer exists leaves it null.
                shortcutModule = mainNavStructure?.getModuleByName(moduleNameShortcut)
            }
            savedArticlesTarget = savedInstanceState.getBoolean("SAVED_ARTICLES_TARGET", false)
            topicsTarget = savedInstanceState.getBoolean("ALERTS_TARGET", false)
            forceRefreshAlertsTarget = false

        } else if (DefaultHomeServiceImpl.isDefaultHomeOptionsAvailable()
            && moduleName == null && sectionName == null
        ) {
            // With no saved state and no explicit names, the user's default home sets the current
            // section and module and may pick a tab; e-edition is only chosen while the view model
            // reports the e-newspaper as active.
            val defaultHomeOnboarding = PreferencesManager.getDefaultHomeSelection(applicationContext)
            val currentDefaultHome = DefaultHomeServiceImpl.getCurrentDefaultHome(defaultHomeOnboarding)
            setSectionAndModule(currentDefaultHome, null)
            // Names come back from the companion's current module and section just set, so the
            // module branch at the end of the chain can still apply when no tab flag was set.
            moduleName = currentModule.name
            sectionName = currentSection.name
            when (currentDefaultHome) {
                "e-edition" -> {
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

        // Cleared before the chain so a tab from an earlier call cannot survive when nothing below
        // matches.
        targetFragment = -1
        if (settingsTarget != null || frontTarget == SETTINGS_ACTION) {
            // The bundle carries each target's payload to the navigate method that reads it later:
            // SETTINGS_TARGET for settings, SEARCH_QUERY for search and FORCE_REFRESH for the
            // alerts tab.
            deepLinkFragmentArguments.putString("SETTINGS_TARGET", settingsTarget)
            targetFragment = R.id.settings_fragment
        } else if (searchTarget != null) {
            deepLinkFragmentArguments.putString("SEARCH_QUERY", searchTarget)
            targetFragment = R.id.search_fragment
        } else if (topicsTarget || frontTarget == ALERTS_ACTION || frontTarget == MY_TOPICS_ACTION) {
            deepLinkFragmentArguments.putBoolean("FORCE_REFRESH", forceRefreshAlertsTarget)
            targetFragment = R.id.alerts_tab
        } else if (frontTarget != null) {
            // Only here is the front target stored on the field; it stays a string that onCreate
            // or onNewIntent acts on, not a tab to open.
            this.frontTarget = frontTarget
        } else if (savedArticlesTarget) {
            targetFragment = R.id.saved_articles_tab
        } else if (sectionsNavTarget) {
            targetFragment = R.id.sections_tab
        } else if (enewspaperNavTarget) {
            targetFragment = R.id.e_edition_tab
        } else if (intent.data?.scheme?.startsWith("usat-games") == true) {
            // Launch data whose URI scheme starts with the games prefix opens the puzzles tab.
            targetFragment = R.id.puzzles_tab
        } else if (moduleName != null && sectionName != null) {
            // The section name is looked up as a top-level module and the module name inside it.
            // An unknown module falls back to the folder's top headlines, or to the section itself
            // when it is not a folder; an unknown section leaves targetModule unchanged.
            val section = mainNavStructure?.getModuleByName(sectionName)

            if (section != null) {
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
            // The toolbar home button goes through onUp, which marks the back as a back-arrow tap
            // before dispatching it.
            android.R.id.home -> {
                onUp()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSettingsIconClicked() {
        // Settings and search icon taps both record a tab-select event before navigating.
        iAnalyticsService.trackTabSelect("settings", this)
        navigateToSettings()
    }

    override fun onSearchIconClicked() {
        iAnalyticsService.trackTabSelect("search", this)
        navigateToSearch()
    }

    override fun onCaughtUpViewClicked() {
        // The gear is hidden before the caught-up screen opens, which also hides the bottom bar.
        hideSettingsGear()
        navigateToCaughtUp()
    }

    override fun onSectionClicked(navModule: NavModule, fromView: String) {
        val sectionName = navModule.name
        // Records the section visit in analytics and as an Adjust event, then navigates without
        // pushing the section list first.
        AnalyticsUtility.gaNavigateToSection(applicationContext, sectionName, fromView)
        AnalyticsUtility.trackAdjustEvent(this, R.string.adjustSectionVisited)
        navigateToSection(navModule, false)
    }

    override fun clearShortcutModule() {
        // Lets a fragment drop the remembered section front, so the next sections tab tap opens
        // the section list.
        shortcutModule = null
    }

    override fun onSearchUpClicked() {
        onUp()
    }

    override fun goToCaughtUp() {
        navigateToCaughtUp()
    }

    private fun showRetargetAlert() {
        // The abandon dialog's positive action opens the subscription preview with the
        // winback-adjusted abandon-dialog entry point; the second callback is null.
        CartAbandonmentHelper.showAbandonDialog(this@ActivityNavigation,
            {
                ActivitySubscriptionSelection.showPreview(
                    this@ActivityNavigation,
                    entryPoint = winbackAdjustedEntryPoint(
                        this,
                        "abandon-dialog"
                    ),
                    gpsSource = getGpsSourceFromEntryPoint(applicationContext, "abandon-dialog")
                        ?: ""
                )
            },
            null
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Re-resolves targets from the new intent without saved state; a resolved module or tab is
        // then opened by the onResume that follows.
        initTarget(intent, null)

        // refresh_saved reloads the saved list only while that tab is showing; the cast expects
        // the saved tab to host a SavedArticlesFragment.
        if (frontTarget == REFRESH_SAVED_ACTION && (currentDestination.id == R.id.saved_articles_tab)) {
            (currentFragment as SavedArticlesFragment).loadContent()
        }
        if (frontTarget == "subscribe") intent.putExtra("FRONT_TARGET", "was_subscribe")
        // With access control active, subscribe and account_create run at once; otherwise only the
        // ad-free dialog target is handled, and only when ad-free is purchasable and not yet
        // owned.
        val hasAccessControl = SubscriptionManager.isAccessControlActive()
        if (hasAccessControl) {
            when (frontTarget) {
                "subscribe" -> if (!SubscriptionManager.hasAccess(this)) ActivitySubscriptionSelection.showPreview(
                    this@ActivityNavigation,
                    entryPoint = winbackAdjustedEntryPoint(this, entryPoint),
                    gpsSource = getGpsSourceFromEntryPoint(applicationContext, entryPoint) ?: ""
                )
                "account_create" -> if (SubscriptionManager.isLoggedIn(this)) {
                    Toast.makeText(this@ActivityNavigation, TOAST_ALREADY_LOGGED_IN, Toast.LENGTH_LONG).show()
                } else {
                    SubscriptionManager.launchCreateAccount(this)
                }
            }
        } else {
            // Ad free upsell is requested via the FRONT_TARGET extra of the Intent.
            val isAdFreePurchasable = AtomsConfiguration.isFeaturePurchasable(SubscriptionFeature.AdFree.id)

            if (isAdFreePurchasable && !adFree && "ad_free_dialog" == frontTarget) {
                launchAdFreeDialog()
                // clear the target so it isn't handled multiple times
                frontTarget = ""
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // ensure Google Play Services is available and we're not in an emulator
        if (!Utils.isAmazonBuild()) {
            // Checks Play Services on every start, except when Utils reports the build flavour
            // that skips this check.
            val googleApi = GoogleApiAvailability.getInstance()
            val isGooglePlayServicesAvailable = googleApi
                .isGooglePlayServicesAvailable(applicationContext)
            if (isGooglePlayServicesAvailable != ConnectionResult.SUCCESS) {
                val buildFingerprint = Build.FINGERPRINT
                // The error dialog is shown only for user-resolvable errors and not on
                // fingerprints starting with "generic". PLAY_SERVICES_FAILURE_REQUEST_CODE is the
                // request code passed to the dialog.
                if (googleApi.isUserResolvableError(isGooglePlayServicesAvailable) && !buildFingerprint.startsWith(
                        FINGERPRINT_GENERIC
                    )
                ) {
                    val dialog: Dialog? = googleApi
                        .getErrorDialog(
                            this,
                            isGooglePlayServicesAvailable,
                            PLAY_SERVICES_FAILURE_REQUEST_CODE
                        )
                    // getErrorDialog may return null, which shows nothing.
                    dialog?.show()
                }
            }
        }
        // Location is refreshed on each start when permission is already held; a grant from the
        // soft ask refreshes it through onRequestPermissionsResult.
        if (PermissionsUtility.hasLocationPermissions(this)) {
            updateLocation()
        }
    }

    override fun onResume() {
        super.onResume()
        // Bottom navigation callbacks are accepted from here on.
        isResumed = true

        // remote config initialization
        if (!RemoteConfig.remoteConfigLoaded) {
            // Remote config is initialized only while not yet loaded; its completion reapplies the
            // front toast and logo override, which the end of onResume also applies with the
            // values already loaded.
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
        try {
            // use closes the Realm instance even when getCurrentSessionId throws.
            Realm.getDefaultInstance().use { defaultInstance ->
                currentSession = getCurrentSessionId(defaultInstance)
            }
        } catch (ex: IllegalStateException) {
            // Realm isn't available; keep the default session
        } catch (ex: RealmFileException) {
            // The realm file can't be opened, so it is deleted
            RealmDb.deleteRealm()
        }
        // Retarget rule: no access, a stored retarget session of 0 or more, and at least cadence
        // sessions since it. Example: stored 10, current 13, cadence 3 gives 13 − 10 = 3 ≥ 3, so
        // the stored number is reset to -1 and the dialog shows once. When the session lookup
        // fails, current stays -1 and the difference is negative.
        val cadence = CartAbandonmentHelper.getCadence(applicationContext)
        if (!SubscriptionManager.hasAccess(this) && PreferencesManager.getRetargetSessionNumber(
                applicationContext
            ) > -1 && (currentSession - PreferencesManager.getRetargetSessionNumber(
                applicationContext
            )) >= cadence
        ) {
            PreferencesManager.setRetargetSessionNumber(applicationContext, -1)
            showRetargetAlert()
        }

        //Updates the analytics user property for the sale of personal information.
        val currentAuthStatus =
            ConsentService.authorizationStatusForGroupId(applicationContext, ConsentService.ADVERTISING_TOOLS)
        // Any status other than DENIED, NOT_DETERMINED included, counts as authorized for this
        // user property.
        val isPermissionSaleAuthorized = currentAuthStatus != ConsentService.DENIED
        AnalyticsUtility.setUserPermissionSalePiiUserProperty(
            applicationContext,
            isPermissionSaleAuthorized.toString()
        )

        //If the consent status has changed, store it, update the comScore label and enable or disable Adjust
        if (PreferencesManager.getCurrentOneTrustAuthStatus(applicationContext) !=
            currentAuthStatus && currentAuthStatus != ConsentService.NOT_DETERMINED
        ) {
            // Only a determined status that differs from the stored one is saved, relabels
            // analytics and toggles Adjust, so an unchanged status costs nothing on resume.
            PreferencesManager
                .setCurrentOneTrustAuthStatus(applicationContext, currentAuthStatus)
            updateWithLabel(applicationContext)
            // Adjust is enabled unless its own consent status is DENIED.
            Adjust.setEnabled(
                ConsentService.authorizationStatus(
                    applicationContext,
                    ConsentService.ADJUST_ID
                ) != ConsentService.DENIED
            )
        }

        // A pending targetModule wins over targetFragment and is consumed here. A home module
        // selects the initial tab once the bottom bar has items; otherwise it, like any other
        // module, goes through navigateToSection with the section list pushed where that method
        // does so.
        targetModule?.let { module ->
            if (target_home.equals(
                    module.name,
                    ignoreCase = true
                )
            ) {
                val bottomBar = activityNavigationViewModel.uiState.value.bottomBar
                if (bottomBar != null && bottomBar.items.isNotEmpty()) {
                    // resolveInitialTabId honours the default home choice only when that tab is
                    // present in the bar.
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
            // navigateToTargetFragment resets targetFragment to -1, so each target opens only
            // once.
            if (targetFragment != -1) {
                navigateToTargetFragment(targetFragment)
            }
        }

        // The tutorial check runs after the target navigation, so when it applies the tutorial
        // ends up on top of the target.
        if (EEditionTutorialFragment.shouldShow(this)) {
            navigateToTargetFragment(R.id.e_edition_tutorial)
        }

        if (currentFragment is LocalSectionPagerFragment) {
            setLocalFrontRibbonEnabled(true)
            (currentFragment as LocalSectionPagerFragment).updateProperties()
        }
        // Checks immediately, then posts the runnable after checkTopicsContentPeriod minutes, for
        // example 15 × 60000 = 900000 ms; onPause removes the posted runnable.
        checkForNewTopicContent()
        val handler = newTopicsContentHandler
        val runnable = newTopicsContentRunnable
        if (handler != null && runnable != null) {
            handler.postDelayed(
                runnable,
                ApplicationConfiguration.getAppConfig(this).checkTopicsContentPeriod * 60000L
            )
        }

        // Set up the toolbar for the current destination each time the activity becomes visible.
        setupToolbarForDestination(currentDestination)

        // A channel suggestion shows only when its preference key was never set and the rating
        // snackbar container is gone; the impression is recorded before the snackbar appears.
        val channelSuggestConfig = ChannelSuggestUtil.showPrompt(ChannelSuggestUtil.createRequest(this))
        if (channelSuggestConfig != null && !PreferencesSynchKeeper.getBooleanPreference(this, channelSuggestConfig.prefKey, false)) {
            if (snackBarContainer.visibility == View.GONE) {
                AnalyticsUtility.gaNotificationRecomendationImpression(
                    this,
                    channelSuggestConfig.channelLabel,
                    channelSuggestConfig.body
                )
                suggestSnackbar = SuggestSnackbar.make(
                    binding.navigationCoordinatorLayout,
                    channelSuggestConfig
                )
                suggestSnackbar?.setDuration(Snackbar.LENGTH_INDEFINITE)?.show()
            }
        }

        if (AudioPlayerUtil.hasStarted()) {
            // Registration happens at most once while audio has started, and the view is
            // unregistered once audio has stopped, tracked by audioPlayerListenerSet.
            if (!audioPlayerListenerSet) {
                AudioPlayerUtil.addListener(audioPlayerView)
            }
            audioPlayerListenerSet = true

            // Sync the player view with the current content.
            audioPlayerView.setData(AudioPlayerUtil.getContent())
            audioPlayerView.updatePlayPause()
            audioPlayerView.updateCollapsedLayoutVisibility()
            audioPlayerView.visibility = View.VISIBLE
            audioPlayerView.updateProgressBar()
        } else if (audioPlayerListenerSet) {
            AudioPlayerUtil.removeListener(audioPlayerView)
            audioPlayerListenerSet = false
        }
        showFrontToastIfConfigured()
        updateLogoOverride()
        // Breaking news in the view model resumes here and is paused again in onPause.
        activityNavigationViewModel.resumeBreakingNews()
    }

    private fun showFrontToastIfConfigured() {
        // Shows the front toast only on the home module, when the config enables it, the user
        // lacks access, it was not seen this session and the remote variant is b; failing any of
        // those hides it instead.
        if (currentModule.name != "home") return
        val fireFlyConfig = ApplicationConfiguration.getAppConfig(this).fireFlyConfig
        // if no config, front toast disabled, user has seen the front toast, user has access or NOT variant B
        if (fireFlyConfig == null || !fireFlyConfig.isFrontToastEnabled || SubscriptionManager.hasAccess(this) ||
            PreferencesManager.hasSeenFrontToastThisSession(applicationContext) || RemoteConfig.frontToastVariant != "b"
        ) {
            paywallMeterMessage.visibility = GONE
            return
        }

        paywallMeterMessage.showFrontToast(modulesTracked)
        // Each of the four actions marks the toast seen, so it will not show again in this
        // session.
        paywallMeterMessage.setInteractionHandler(object : PaywallView.CloseableInteractionHandler {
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
                // The subscribe action passes the fixed source front-toast and roadblock CPNTOAST
                // rather than the callback's entry point.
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
        })
    }

    /**
     * Replaces the compact logo with a remote image when takeover is enabled and a light URL is
     * set. In night mode the dark URL is used when it is set too; a blank dark URL keeps the light
     * one.
     */
    private fun setLogoOverrideIfConfigured() {
        val remoteLogoTakeoverEnabled = RemoteConfig.logoTakeoverEnabled
        var remoteLogoOverrideLightUrl = RemoteConfig.logoTakeoverLightUrl
        val remoteLogoOverrideDarkUrl = RemoteConfig.logoTakeoverDarkUrl

        if (remoteLogoTakeoverEnabled && remoteLogoOverrideLightUrl.isNotBlank()) {
            setDefaultStatusBarAndToolbar()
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
        // logoOverrideCanShow keeps resume and the remote-config callback from putting the
        // override over a section-styled toolbar.
        if (logoOverrideCanShow) {
            setLogoOverrideIfConfigured()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Refreshes the play/pause control whenever window focus changes.
        audioPlayerView.updatePlayPause()
    }

    override fun onPause() {
        // Cleared before super.onPause so item taps that arrive during the pause are ignored.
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
        // The binding check skips listener removal when onCreate returned before initView, where
        // reading navController would throw.
        if (::binding.isInitialized) navController.removeOnDestinationChangedListener(destinationChangedListener)
        if (appUpdateListenerRegistered) {
            appUpdateManager.unregisterListener(this)
            appUpdateListenerRegistered = false
        }
        if (::audioPlayerView.isInitialized) audioPlayerView.onDestroy()
        super.onDestroy()
    }

    /**
     * Check if a user is following topics and if so see if there are new stories
     */
    fun checkForNewTopicContent() {
        // Fetches followed-topic content with the REFRESH cache policy only when the bar has an
        // alerts tab and at least one topic is followed; NewTopicContentListener decides whether a
        // badge appears.
        if (isNavigationAlertsTab()) {
            val followedTopics = PreferencesManager.getFollowedTopicsList(this)
            if (followedTopics.isNotEmpty()) {
                loadTopicsContent(this, followedTopics, ContentRetriever.CachePolicy.REFRESH, NewTopicContentListener(this))
            }
        }
    }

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
            // An existing badge is only made visible again; the return leaves the method so no
            // second badge is inflated.
            topicsBadge?.let {
                it.visibility = VISIBLE
                return
            }

            // inflate topics badge layout and add it programmatically
            val alertsTabView = getAlertsTabView()
            // Inflated with attachToRoot false so it can be positioned before being added to the
            // tab view.
            topicsBadge = LayoutInflater.from(this)
                .inflate(R.layout.topics_tab_badge, alertsTabView, false)

            // reposition the badge view
            repositionAlertsBadge()

            alertsTabView.addView(topicsBadge)
        }
    }

    /**
     * News alert badge indicator
     *
     * hide the badge indicator
     */
    private fun hideNewTopicContentBadge() {
        // Only hides an existing badge; nothing is inflated here.
        topicsBadge?.let {
            it.visibility = GONE
        }
    }

    /**
     * Position the new story badge on the alerts tab
     */
    private fun repositionAlertsBadge() {
        // Positioning needs a laid-out bar, so a hidden bar defers the work to the next global
        // layout.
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
                        // The listener removes itself after its first call, so the badge is
                        // repositioned only once per deferral.
                        navigationBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            } else {
                // the bottom navigation bar is visible, position the new stories badge
                val menuIcon = getAlertsTabView().getChildAt(0)
                // Example: icon x 40, icon width 24 and badge size 16 put the badge at x = 40 + 24
                // − 8 = 56 and y = icon y + 8, half a badge over the icon's top-right corner.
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
        // Finds the alerts item's menu index and returns the item view at that index inside the
        // bar's first child. With no alerts item the index stays 0, so the first tab view is
        // returned.
        val menu = navigationBar.menu
        var alertsTabIndex = 0
        for (x in 0 until menu.size()) {
            if (navigationBar.menu.getItem(x).itemId == R.id.alerts_tab) {
                alertsTabIndex = x
            }
        }
        return (navigationBar.getChildAt(0) as ViewGroup).getChildAt(alertsTabIndex) as ViewGroup
    }

    /**
     * Handler for when back arrow is tapped
     * sets a custom flag to indicate the back arrow was tapped and triggers the onBackPress
     * handling
     */
    private fun onUp() {
        AnalyticsUtility.trackAction(TRACK_ACTION_LOGO_ICON_TAP, applicationContext)
        backArrowTapped = true
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The toolbar listener sets backArrowTapped just before calling this, so from there the call
     * goes to the back dispatcher. Otherwise it navigates up, steps over the e-edition tutorial by
     * recursing, and restyles the toolbar for the destination reached.
     */
    private fun goBackSetupOrClose() {
        if (this.backArrowTapped) {
            onBackPressedDispatcher.onBackPressed()
        } else if (navController.navigateUp()) {
            val destination = navController.currentDestination
            if (destination?.id == R.id.e_edition_tutorial) {
                goBackSetupOrClose()
            }
            destination?.let {
                setupToolbarForDestination(destination)
            }
        }
    }

    /**
     * Re-runs initTarget on the current intent and opens the resolved module or tab, or top
     * stories when nothing was resolved.
     */
    fun navigateToHome() {
        initTarget(intent, null)
        if(targetModule != null){
            navigateToSection(targetModule!!, addSectionsToBackstack = true)
        } else if (targetFragment!=-1){
            navigateToTargetFragment(targetFragment)
        } else {
            navigateToTopStories()
        }
    }

    /**
     * Maps a destination id to its navigate method; other ids navigate nowhere. The view model
     * request is cleared first, and the puzzle tabs then set a new one.
     */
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
        // The deep-link payload is cleared after use, so a later navigation does not reuse a
        // settings target, search query or forced refresh.
        deepLinkFragmentArguments.clear()
        this.targetFragment = -1
    }

    /**
     * Restyles the screen for a destination. Section and local fronts are styled only when
     * shortcutModule is known, and they reselect the sections tab without firing the selection
     * callback.
     */
    private fun setupToolbarForDestination(navDestination: NavDestination) {
        when (navDestination.id) {
            R.id.alerts_tab -> setupForMyTopics()
            R.id.e_edition_tab -> setUpForEEdition()
            R.id.for_you_tab -> setupForYou()
            R.id.local_full_front -> setupForLocalFront(selectedPublicationName)
            R.id.top_stories_tab -> setupForTopStories()
            R.id.sections_tab -> setupForSectionList()
            R.id.puzzles_tab, R.id.play_tab -> setUpForPuzzles()
            R.id.section_front, R.id.local_front -> shortcutModule?.let {
                setupForSectionFront(it)
                setSelectedTabNoCallback(R.id.sections_tab)
            }
            R.id.search_fragment -> setupForSearch()
            R.id.settings_fragment -> setupForSettings()
            R.id.saved_articles_tab -> setupForSavedArticles()
            R.id.most_popular_tab -> setupForMostPopular()
            R.id.obits_tab -> setupObits(mainNavStructure?.getModuleByName(ApplicationConfiguration.getAppConfig().obitsNavModuleName))
        }
    }

    private fun initView() {
        // Inflates the layout and caches its views, installs the toolbar as action bar and links
        // the bar, toolbar and NavController.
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

        audioPlayerView.closeCallback = object : AudioPlayerView.CloseCallback {
            override fun onClose() {
                audioPlayerView.visibility = View.GONE
            }
        }

        // This must run before configuredActionBar, which throws while supportActionBar is
        // null.
        setSupportActionBar(toolbar)

        configuredActionBar.setDisplayShowTitleEnabled(false)
        AccessibilityUtil.disableAccessibility(breakingBanner)

        // Each selected ribbon tab becomes both the current section and the current module.
        ribbonViewModel.ribbonState.asLiveData().observe(this) {
            with(it) {
                if (selectedTab != null) {
                    setSectionAndModule(selectedTab.module, selectedTab.module)
                }
            }
        }

        // The launch configuration state is collected only while started; both known states
        // currently lead to no action.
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

        // setupWithNavController installs NavigationUI's own item listener; the two calls at the
        // end replace it with this activity, so tab taps go through onNavigationItemSelected.
        NavigationUI.setupWithNavController(navigationBar, navController)
        configureToolbarForBottomNav()
        navController.addOnDestinationChangedListener(destinationChangedListener)

        navigationBar.setOnItemSelectedListener(this)
        navigationBar.setOnItemReselectedListener(this)
    }

    /**
     * Throws IllegalArgumentException when no action bar is set, which initView prevents by
     * calling setSupportActionBar first.
     */
    private val configuredActionBar: ActionBar
        get() = supportActionBar ?: throw IllegalArgumentException("supportActionBar")

    /**
     * Throws instead of returning null; every caller here relies on the controller already having
     * a destination.
     */
    internal val currentDestination: NavDestination
        get() = navController.currentDestination ?: throw IllegalArgumentException("currentDestination")

    /**
     * Every menu item becomes a top-level destination, so tabs show no up arrow. It runs again
     * whenever the menu is rebuilt, because the configuration is built from the menu items present
     * at that moment.
     */
    private fun configureToolbarForBottomNav() {
        val appBarConfiguration =
            AppBarConfiguration.Builder(navigationBar.menu).build()

        NavigationUI.setupWithNavController(
            toolbar,
            navController,
            appBarConfiguration
        )

        // The custom navigation click replaces the handler NavigationUI set on the toolbar, so the
        // arrow goes through goBackSetupOrClose.
        toolbar.setNavigationOnClickListener {
            backArrowTapped = true
            goBackSetupOrClose()
        }
    }

    fun bindNavigationBottomBarState(bottomBar: BottomBar?) {
        // Rebuilds the menu from the bottom bar model, keeping at most maxItemCount items: seven
        // items with a maximum of five keep the first five. An empty title string falls back to
        // the item's title resource.
        navigationBar.menu.clear()

        bottomBar?.items?.take(navigationBar.maxItemCount)?.forEach { item ->
            var title = item.titleString
            if (title.isEmpty()) {
                title = getString(item.titleResId)
            }

            navigationBar.menu.add(
                Menu.NONE,
                item.id,
                Menu.NONE,
                title
            ).setIcon(item.iconDrawableId)
        }

        configureToolbarForBottomNav()

        // After rebuilding: a known tab that is no longer in the bar moves to the first tab; on
        // the first binding the initial tab is chosen once; otherwise the current destination is
        // only reselected without a callback.
        if (bottomBar != null && bottomBar.items.isNotEmpty()) {
            val currentDestination = currentDestination.id
            val firstTabId = bottomBar.items[0].id

            if (isKnownBottomTab(currentDestination) && !isNavigationTab(currentDestination)) {
                navigateToTargetFragment(firstTabId)
            } else if (!initialTabNavigationDone) {
                initialTabNavigationDone = true
                val targetTabId = resolveInitialTabId(bottomBar)
                if (currentDestination != targetTabId) {
                    navigateToTargetFragment(targetTabId)
                }
            } else {
                setSelectedTabNoCallback(currentDestination)
            }
        }
    }

    /**
     * Resolves the initial tab to show on first launch.
     */
    private fun resolveInitialTabId(bottomBar: BottomBar): Int {
        // Example: default home topics with alerts_tab in the bar returns alerts_tab; if the bar
        // lacks that tab, or the choice maps to -1, the first item is used. first() throws on an
        // empty list, which both callers rule out beforehand.
        if (DefaultHomeServiceImpl.isDefaultHomeOptionsAvailable()) {
            val prefs = PreferencesManager.getDefaultHomeSelection(applicationContext)
            val option = DefaultHomeServiceImpl.getCurrentDefaultHome(prefs)
            val defaultTabId = mapDefaultHomeToTabId(option)
            if (defaultTabId != -1 && isNavigationTab(defaultTabId)) {
                return defaultTabId
            }
        }
        return bottomBar.items.first().id
    }

    /**
     * Maps user-facing DefaultHome option to its corresponding navigation tab ID.
     */
    private fun mapDefaultHomeToTabId(defaultHome: String): Int = when (defaultHome) {
        "foryou" -> R.id.for_you_tab
        "topics" -> R.id.alerts_tab
        "saved" -> R.id.saved_articles_tab
        "sections" -> R.id.sections_tab
        "e-edition" -> R.id.e_edition_tab
        else -> -1
    }

    /**
     * True only for ids in the menu now shown, which depends on the last
     * bindNavigationBottomBarState call.
     */
    private fun isNavigationTab(tabId: Int): Boolean = navigationBar.menu.findItem(tabId) != null

    private fun isNavigationAlertsTab(): Boolean = isNavigationTab(R.id.alerts_tab)

    /**
     * A fixed list of ids that can appear as bottom tabs, whether or not the current menu contains
     * them.
     */
    private fun isKnownBottomTab(tabId: Int): Boolean = tabId in intArrayOf(
        R.id.top_stories_tab, R.id.e_edition_tab, R.id.most_popular_tab, R.id.sections_tab, R.id.alerts_tab,
        R.id.saved_articles_tab, R.id.for_you_tab, R.id.obits_tab, R.id.play_tab, R.id.puzzles_tab
    )

    private fun setSelectedTabNoCallback(tabId: Int) {
        // Listeners are detached around selectedItemId so selecting the tab does not trigger
        // navigation; 0 is skipped as no tab.
        if (tabId != 0) {
            navigationBar.setOnItemSelectedListener(null)
            navigationBar.setOnItemReselectedListener(null)
            navigationBar.selectedItemId = tabId
            navigationBar.setOnItemSelectedListener(this)
            navigationBar.setOnItemReselectedListener(this)
        }
    }

    private fun popupSnackbarForCompleteUpdate() {
        // Indefinite snackbar whose RESTART action calls completeUpdate to install the downloaded
        // update.
        val snackbar = Snackbar.make(
            toolbar,
            SNACK_BAR_UPDATE_DOWNLOADED,
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(SNACK_BAR_ACTION_RESTART) { appUpdateManager.completeUpdate() }
        snackbar.setActionTextColor(
            ResourcesCompat.getColor(resources, R.color.accent_color, theme)
        )
        snackbar.show()
    }

    /**
     * Checks the forced upgrade conditions and starts an in-app update, opens the forced
     * upgrade screen or shows the upgrade notice.
     */
    private fun checkForcedUpgradeCondition() {
        // Two paths by config: the Play in-app update (expired starts IMMEDIATE, grace period
        // starts FLEXIBLE) or the app's own flow (expired opens ActivityForcedUpgrade, grace
        // period shows a notice). Grace-period prompts appear only when the intent marks an
        // initial launch; without a forceUpdateConfig nothing happens.
        ApplicationConfiguration.getAppConfig(applicationContext).forceUpdateConfig?.let { config ->
            if (config.useGoogleInAppUpdate()) {
                if (ForcedUpdateUtility.isVersionExpired(
                        this as Context,
                        config
                    )
                ) {
                    startUpdate(AppUpdateType.IMMEDIATE)
                } else if (ForcedUpdateUtility.isVersionInGracePeriod(
                        this as Context,
                        config
                    )
                ) {
                    if (intent.getBooleanExtra(StringTags.FROM_INITIAL_LAUNCH, false)) {
                        startUpdate(AppUpdateType.FLEXIBLE)
                    }
                }
            } else {
                if (ForcedUpdateUtility.isVersionExpired(this as Context, config)) {
                    startActivity(Intent(this as Context, ActivityForcedUpgrade::class.java))
                } else if (ForcedUpdateUtility.isVersionInGracePeriod(
                        this as Context,
                        config
                    )
                ) {
                    if (intent.getBooleanExtra(StringTags.FROM_INITIAL_LAUNCH, false)) {
                        ForcedUpdateUtility.showNoticeDialog(this, config)
                    }
                }
            }
        }
    }

    private fun startUpdate(updateType: Int) {
        // Resets the toast guard so a new flow shows the download toast again.
        updateDownloading = false
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // The update info arrives asynchronously; only an available update, or a
        // developer-triggered update already in progress, starts the flow.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo?.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                || appUpdateInfo?.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                // start an updater
                appUpdateManager.registerListener(this as InstallStateUpdatedListener)
                // The listener is registered before the flow starts, so install states from the
                // flow reach onStateUpdate.
                appUpdateListenerRegistered = true
                try {
                    // The result of the update flow returns with UPDATE_REQUEST_CODE.
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        this as Activity,
                        AppUpdateOptions.defaultOptions(updateType),
                        UPDATE_REQUEST_CODE
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Returning false while paused leaves the bar's selection unchanged; returning true at the
        // end lets the bar mark the item as selected.
        if (!isResumed) return false
        suggestSnackbar?.close()

        if (isInitialNavigation) isInitialNavigation = false else DeepLinkUtilities.setFromDeepLink(false)

        // Any pending view model navigation is cleared before a tab is handled.
        activityNavigationViewModel.navigate(null)

        when (item.itemId) {
            R.id.alerts_tab -> {
                iAnalyticsService.setScreenName("mytopics")
                // The alerts label gains the new-content suffix while a badge result is pending.
                iAnalyticsService.trackTabSelect(
                    if (newTopicsContentFound)
                        "mytopics|newcontenticon"
                    else
                        "mytopics", this
                )

                navigateToMyTopics()
            }

            R.id.for_you_tab -> {
                iAnalyticsService.setScreenName("foryou")
                iAnalyticsService.trackTabSelect("foryou", this)

                navigateToForYou()
            }

            R.id.sections_tab -> {
                // The sections tab returns to the remembered section front when there is one,
                // otherwise it opens the section list.
                shortcutModule?.let {
                    iAnalyticsService.setScreenName("sectionfront")
                    navigateToSection(it, true)
                } ?: run {
                    iAnalyticsService.setScreenName("sections")
                    navigateToSectionList()
                }

                iAnalyticsService.trackTabSelect("sections", this)
            }

            R.id.saved_articles_tab -> {
                iAnalyticsService.setScreenName("saved")
                iAnalyticsService.trackTabSelect("saved articles", this)

                navigateToSavedArticles()
            }

            R.id.e_edition_tab -> {
                iAnalyticsService.setScreenName("enewspaper")
                iAnalyticsService.trackTabSelect("enewspaper", this)

                navigateToEEdition()
            }

            R.id.puzzles_tab,
            R.id.play_tab -> {
                iAnalyticsService.setScreenName("puzzles")
                iAnalyticsService.trackTabSelect("puzzles", this)
                // Both puzzle tabs navigate through the view model: the puzzles tab with Flutter
                // arguments, the play tab with Play arguments.
                val puzzleType = if (item.itemId == R.id.puzzles_tab) {
                    PuzzleArgsFlutter()
                } else {
                    PuzzleArgsPlay(false)
                }
                activityNavigationViewModel.navigate(puzzleType)
            }

            R.id.top_stories_tab -> {
                iAnalyticsService.setScreenName("topstories")
                iAnalyticsService.trackTabSelect("top stories", this)

                navigateToTopStories()
            }

            R.id.most_popular_tab -> {
                iAnalyticsService.setScreenName("popular")
                iAnalyticsService.trackTabSelect("discover", this)

                navigateToMostPopular(false)
            }

            R.id.obits_tab -> {
                iAnalyticsService.setScreenName("obituaries")
                iAnalyticsService.trackTabSelect("obituaries", this)

                navigateToObits()
            }
        }

        // The app bar is expanded after every handled selection, so a collapsed toolbar shows
        // again on the new tab.
        appBarLayout.setExpanded(true)
        return true
    }

    /**
     * Get the ad tag and anon id for the puzzles game
     */
    private fun buildCrosswordsExtras(): Bundle {
        // Ad-supported users get a preroll ad URL and the video slot id; ad-free users get
        // neither. Adjust tokens are added whenever Adjust is enabled.
        val bundle = Bundle()
        if (!adFree) {
            val gupUser = SubscriptionManager.getGupUser(applicationContext)
            // The comma-separated qqid comes from the GUP user and is an empty string when there
            // is none.
            val qqid = if (gupUser != null) gupUser.commaSeparatedQqid else ""
            val params = AdParams.MutableBuilder(applicationContext)
                .setQqid(qqid)
                .setAbTestVariant(RemoteConfig.variantsAssigned("|"))
                .setPageType(AdUtility.PageType.GAMES)
                .setUserGuid(SubscriptionManager.getAnonymousId(applicationContext))
                .setHasEverLoggedIn(SubscriptionManager.isKnownUser())
                .setIsNightMode(PreferencesManager.getNightModeEnabled(applicationContext))
                .setLastActiveTimestamp(
                    PreferencesManager.getLastActivityTimestamp(applicationContext)
                )
                .setTestUserTraitsPair(
                    PreferencesManager.getTestUserTraitEnabled(applicationContext)
                )
                .setContentUrl("https://puzzles.publisher.example/")
                .build()

            // The preroll URL is built from the ad config, the games ad path, PREROLL_UNIT_NAME
            // and the targeting parameters above.
            val url = AdUtility.getPrerollAd(
                applicationContext,
                ApplicationConfiguration.getAdConfig(applicationContext),
                "entertainment/games/crossword",
                PREROLL_UNIT_NAME,
                params
            )

            bundle.putString(StringTags.URL, url)
            bundle.putString(
                "A9_VIDEO_UUID",
                ApplicationConfiguration.getAdConfig(applicationContext)?.a9slotUuidVideo
            )
        }
        if (ApplicationConfiguration.getAppConfig(applicationContext).isAdjustEnabled(
                applicationContext
            )
        ) {
            bundle.putSerializable(
                "ADJUST_TOKENS",
                ApplicationConfiguration.getAppConfig(applicationContext).adjustTokens as Serializable
            )
        }
        return bundle
    }

    /**
     * Hides the action bar and both ribbons; the bottom bar is left visible, and the decor insets
     * listener hides it while the keyboard is open on these tabs.
     */
    private fun setUpForPuzzles() {
        setDefaultStatusBarAndToolbar()
        configuredActionBar.hide()
        setLocalFrontRibbonEnabled(false)
        setSectionFrontRibbonEnabled(false)
        hideToolbarGreeting()
    }

    internal fun navigateToPuzzles(puzzleType: PuzzleType) {
        // Play arguments open the play tab. Flutter arguments either host the puzzle in the
        // puzzles tab with its route and crosswords extras, or launch the crosswords activity with
        // the same extras.
        when (val puzzleArgs = puzzleType.puzzleArgs) {
            is PuzzleArgsPlay -> {
                setUpForPuzzles()
                navController.navigate(R.id.play_tab)
            }
            is PuzzleArgsFlutter -> {
                if (puzzleArgs.inFragment) {
                    setUpForPuzzles()
                    val args = buildCrosswordsExtras().also {
                        // The in-fragment route travels under PUZZLE_INITIAL_ROUTE, while the
                        // standalone activity reads it from PUZZLE_EXTRA_ROUTE.
                        it.putBoolean(PUZZLE_SHOULD_AUTOMATICALLY_HANDLE_ON_BACK_PRESSED, true)
                        it.putString(PUZZLE_INITIAL_ROUTE, puzzleArgs.route)
                    }
                    navController.navigate(R.id.puzzles_tab, args)
                } else {
                    // The crosswords activity lives in an optional module, so it is looked up by name
                    try {
                        // A class that cannot be found is recorded as a non-fatal error and
                        // nothing opens.
                        val clazz = Class.forName("com.alravik.android.crosswords.ui.activity.ActivityCrosswords")
                        executeNavigationIntent(
                            Intent(this, clazz).apply {
                                putExtras(buildCrosswordsExtras())
                                putExtra(PUZZLE_EXTRA_ROUTE, puzzleArgs.route)
                            }
                        )
                    } catch (e: ClassNotFoundException) {
                        CrashContext.recordCrosswordsNonFatalErorr(e)
                    }
                }
            }
        }
        // The view model request is cleared at the end, so the same puzzle request is not handled
        // again.
        activityNavigationViewModel.navigate(null)
    }

    private fun navigateToEEdition() {
        setUpForEEdition()
        // The extras are taken before FORMER_PRINT_USER is removed from the intent, so that flag
        // is handled only once.
        val extras = intent.extras
        extras?.let {
            if (it.containsKey(StringTags.FORMER_PRINT_USER)) {
                intent.removeExtra(StringTags.FORMER_PRINT_USER)
            }
        }
        // Navigation happens only when not already on the tab, so reselecting does not stack a
        // second copy.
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
        // An unset state -1 becomes 4; showRatingSnackBar later turns 4 back into -1 and shows the
        // default rating snackbar.
        if (snackBarState == -1) {
            snackBarState = 4
        }
        // The container is hidden at once, without the fade hideSnackbar uses.
        snackBarContainer.visibility = View.GONE
    }

    private fun setUpForEEditionTutorial() {

        // The tutorial keeps the action bar and bottom bar visible and refreshes the settings
        // gear.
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
        if (!isResumed) return
        // Reselecting scrolls the tab's list to the top; obituaries reloads instead, and the
        // sections tab returns from a section front to the list. The as? casts make a different
        // current fragment a no-op.
        when (item.itemId) {
            R.id.sections_tab -> {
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
            R.id.obits_tab -> (currentFragment as? SectionNewsListFragment)?.loadContent(false, true)
            R.id.alerts_tab -> (currentFragment as? NewsListFragment)?.scrollToTop()
        }
        // The app bar is expanded on every reselection, as on selection.
        appBarLayout.setExpanded(true) // show actionbar upon selection
    }

    fun navigateToTopStories() {
        // initially route to top stories
        setupForTopStories()
        // When default home options exist and home is not the chosen default, top stories is
        // pushed as a new destination; otherwise the stack is popped back to the existing top
        // stories entry, and nothing moves when it is absent.
        if (DefaultHomeServiceImpl.isDefaultHomeOptionsAvailable()) {
            val defaultHomeSelected = PreferencesManager.getDefaultHomeSelection(applicationContext)
            val defaultHome = DefaultHomeServiceImpl.getCurrentDefaultHome(defaultHomeSelected)
            if (defaultHome.equals("home", ignoreCase = true)) {
                navController.popBackStack(R.id.top_stories_tab, false)
            } else {
                navController.navigate(R.id.top_stories_tab)
            }
        } else {
            navController.popBackStack(R.id.top_stories_tab, false)
        }
        // Users without access get the toolbar impression, deferred when the subscription manager
        // is not initialized yet.
        if (!SubscriptionManager.hasAccess(this)) { // Track
            if (!SubscriptionManager.isInitialized) {
                toolbarPromotionImpressionAfterInitialization = true
                return
            }
            trackToolbarPromotionImpression()
        }
    }

    private fun setupForTopStories() {
        // Current section and module come from the ribbon's selected tab before styling.
        val currentTab = ribbonViewModel.ribbonState.value.selectedTab
        currentTab?.let { setSectionAndModule(it.module, it.module) }

        configuredActionBar.show()
        setDefaultStatusBarAndToolbar()
        setLogoOverrideIfConfigured()
        // The flag is set after the override attempt, so later resume callbacks may apply the
        // override too.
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
        // With adSectionsToBackStack the section list is pushed first, so back returns to it.
        if (adSectionsToBackStack) {
            navController.navigate(R.id.sections_tab)
        }

        navController.navigate(
            ActivityNavigationNavGraphDirections.actionGlobalMostPopularTab(
                "popular"
            )
        )
        // When the bar has no popular tab, the sections tab is highlighted instead.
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
        val navModuleName = ApplicationConfiguration.getAppConfig().obitsNavModuleName
        // The configured obits module name is passed as the tab argument, and the obits tab is
        // highlighted without a callback.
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

        // Section, module and title come from the obits module only when it exists; otherwise the
        // previous title stays and is shown.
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
        // For You shares the front styling: scrolling toolbar, visible bar, breaking news and the
        // rating snackbar.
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
        // Unlike the news fronts, the section list pins the app bar, fades out the rating snackbar
        // and refreshes the settings gear.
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
        // Checks the id against a freshly parsed navigation tree, so a blank or unknown id only
        // shows a toast. A valid id pushes the section list, then the section front, and
        // highlights the sections tab.
        if (sectionFrontId.isNullOrEmpty()) {
            showInvalidSectionIdToast(sectionFrontId); return
        }
        NewsContent.getNavigation(
            /* context = */ this,
            /* resId = */ R.raw.nav_config,
            /* transformer = */ NavigationTransformer()
        ).getModuleByName(sectionFrontId) ?: run {
            showInvalidSectionIdToast(sectionFrontId)
            return
        }
        navigateToSectionList()
        navController.navigate(ActivityNavigationNavGraphDirections.actionGlobalSectionFront(sectionFrontId))
        setSelectedTabNoCallback(R.id.sections_tab)
    }

    fun navigateToSectionFromModule(navModule: NavModule) {
        // Pushes top stories and then the section front, so back from the front lands on top
        // stories; the deep-link target is cleared afterwards.
        suggestSnackbar?.close()
        AnalyticsUtility.gaNavigateToSection(this, navModule.name, "sections-module")
        setupForSectionFront(navModule)
        navController.navigate(R.id.top_stories_tab)
        navController.navigate(ActivityNavigationNavGraphDirections.actionGlobalSectionFront(navModule.name))
        setSelectedTabNoCallback(R.id.sections_tab)
        clearDeepLinkTarget()
    }

    private fun showInvalidSectionIdToast(sectionFrontId: String?) {
        // Example: id xyz gives the text Invalid section id xyz; a null id prints null.
        Toast.makeText(/* context = */ this,
                       /* text = */ "$TOAST_INVALID_SECTION_ID_PREFIX$sectionFrontId",
                       /* duration = */ Toast.LENGTH_LONG).show()
    }

    fun navigateToSection(navModule: NavModule, addSectionsToBackstack: Boolean) {
        // Dispatches on the module name first (home, popular, foryou, ignoring case), then on the
        // navigation type; types not listed go to navigateToOtherActivity.
        suggestSnackbar?.close()
        activityNavigationViewModel.navigate(null)
        val appConfig = ApplicationConfiguration.getAppConfig(this)
        val navType = navModule.navigationType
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
            // For list-type fronts: on a section front the pager moves to the module; from the
            // section list the front is pushed; elsewhere the list is pushed first when asked,
            // then the front.
            setupForSectionFront(navModule)
            if (currentDestination.id == R.id.section_front) {
                val currentFragment: Fragment? = currentFragment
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
            // Local fronts push the section list first from any other screen regardless of
            // addSectionsToBackstack; on a local front nothing moves.
            setupForSectionFront(navModule)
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
                navController.navigate(R.id.sections_tab)
                val action : NavDirections =
                    ActivityNavigationNavGraphDirections.actionGlobalLocalFront(
                            navModule.name)
                navController.navigate(action)
                setSelectedTabNoCallback(R.id.sections_tab)
            }
        }
        else if (navType === NavModule.NavType.CROSSWORDS) {
            // Crosswords go through the view model: Play arguments when the dynamic tabs config
            // enables play, Flutter arguments otherwise.
            val dynamicTabsConfig = appConfig?.dynamicTabsConfig
            val puzzleArgs: PuzzleArgs = if (appConfig != null && dynamicTabsConfig != null && dynamicTabsConfig.isPlayEnabled())
                PuzzleArgsPlay(false)
            else
                PuzzleArgsFlutter()
            activityNavigationViewModel.navigate(puzzleArgs)
        }
        else {
            // Other types may push the section list and then leave for another activity, recording
            // the module as most recent.
            if (addSectionsToBackstack)
                navController.navigate(R.id.sections_tab)
            navigateToOtherActivity(navModule)
            SectionUtils.setMostRecentSection(applicationContext, navModule)
        }
        // Every path ends here, so a pending deep-link target cannot fire again on the next
        // resume.
        clearDeepLinkTarget()
    }

    fun navigateToSectionFromRibbon(navModule: NavModule) {
        AnalyticsUtility.gaNavigateToSection(this@ActivityNavigation, navModule.name, "ribbon")
        // Records the ribbon as the analytics source and always pushes the section list first.
        navigateToSection(navModule, true)
    }

    private fun setupForSectionFront(navModule: NavModule) {
        // A module with a parent is shown under that parent; a top-level module is its own
        // section.
        setSectionAndModule(if (navModule.parent != null) navModule.parent.name else navModule.name, navModule.name)
        shortcutModule = navModule
        SectionUtils.setMostRecentSection(applicationContext, navModule)
        // The section appearance clears logoOverrideCanShow; showToolbarLogo after it hides the
        // title it set, and the override may then replace the logo.
        updateStatusBarAndToolbar()
        configuredActionBar.show()
        setUpButtonEnabled(true)
        setAppBarBehaviorEnabled(true)
        showToolbarLogo()
        setLogoOverrideIfConfigured()
        logoOverrideCanShow = true
        showNavBar()
        activityNavigationViewModel.loadBreakingNews()
        // Exactly one ribbon is enabled: the local one for LOCAL modules when a publication is
        // selected, the section ribbon otherwise.
        if (navModule.navigationType === NavModule.NavType.LOCAL) {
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
        // Passes the pending new-content flag and the deep-link FORCE_REFRESH value, then clears
        // the flag because the tab now has it.
        val action : NavDirections =
            ActivityNavigationNavGraphDirections
                .actionGlobalAlertsTab()
                    .setNEWTOPICCONTENT(newTopicsContentFound)
                    .setFORCEREFRESH(deepLinkFragmentArguments.getBoolean("FORCE_REFRESH", false))
        navController.navigate(action)
        newTopicsContentFound = false
    }

    private fun setupForMyTopics() {
        configuredActionBar.show()
        setDefaultStatusBarAndToolbar()
        // The up arrow appears only when the alerts screen is not a bar tab; the badge is hidden
        // because its content is now on screen.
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
        val savedItem: MenuItem? = navigationBar.menu.findItem(R.id.saved_articles_tab)
        // When saved articles is not a bar tab, the screen shows an up arrow and hides the bottom
        // bar.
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
        // The settings gear is hidden here, while most other setups refresh it through
        // showRatingSnackBar.
        hideSettingsGear()
        hideFrontToast()
    }

    private fun navigateToSettings() {
        setupForSettings()
        // SETTINGS_TARGET from a deep link reaches the settings screen as an argument, or null
        // when none was set.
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
        // Settings is full screen: bottom bar hidden, up arrow on, rating snackbar faded out.
        hideNavBar()
        activityNavigationViewModel.hideBreakingNews()
        setLocalFrontRibbonEnabled(false)
        setSectionFrontRibbonEnabled(false)
        hideSnackbar()
        hideToolbarGreeting()
        hideFrontToast()
    }

    private fun setUpForCaughtUp() {
        // Uses supportActionBar?. instead of configuredActionBar, so a missing action bar is
        // skipped rather than thrown.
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
        // SEARCH_QUERY from a deep link becomes the search argument, empty when none was set.
        val action : NavDirections =
            ActivityNavigationNavGraphDirections.actionGlobalSearchFragment()
                    .setSEARCHQUERY(deepLinkFragmentArguments.getString("SEARCH_QUERY", ""))
        navController.navigate(action)
    }

    private fun setupForSearch() {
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
        // Every deep-link argument is merged into the action's arguments, so a deep-link entry
        // with the same key replaces the app id or front name.
        val args = action.arguments
        args.putAll(deepLinkFragmentArguments)
        navController.navigate(action.actionId, args)
    }

    private fun setupForLocalFront(publicationName: String?) {
        setSectionAndModule("local-full-front", null)
        // Stored so the destination listener can reuse the title after recreation.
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
        // The caught-up time is frozen before the screen opens.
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

        // Shortcut modules are replaced by their target from a fresh parse of nav_config without a
        // transformer.
        val targetModule:NavModule =
            if (navModule.navigationType === NavModule.NavType.SHORTCUT) {
                NewsContent.getNavigation(applicationContext, R.raw.nav_config, null)
                    .getModuleByName(navModule.attributes.shortcutTarget)
            }
            else navModule

        // The type's name is upper-cased in the root locale so the default locale cannot change
        // letters; valueOf throws IllegalArgumentException when no ModuleTypeEnum entry matches.
        val mte: ModuleTypeEnum =
            ModuleTypeEnum.valueOf(targetModule.navigationType.toString().uppercase(Locale.ROOT))
        val targetSection = getSectionFromModule(targetModule)
        val intent: Intent?

        // Tablets open the paged gallery, phones the vertical gallery.
        if (mte === ModuleTypeEnum.PHOTOGALLERY) {
            // Tablets open the paged gallery, phones the vertical one, both with section and
            // module extras.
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
            // Ad-supported users go through a preroll intent with ActivityPromo as the follow-up
            // class; ad-free users open the promo directly with sharing hidden. Both return early.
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
        // Any launch from here ends the cold-start state.
        if (ApplicationState.getInstance().isColdStart) {
            ApplicationState.getInstance().isColdStart = false
        }
        // These keys equal the companion's FORCE_REFRESH_DESTINATION_ACTIVITY_TAG and
        // ORIGINATING_NAV_MODULE_TAG values; types without an intent leave intent null, which
        // executeNavigationIntent ignores.
        intent?.putExtra("ActivityNavigationFORCE_REFRESH_DESTINATION_ACTIVITY_TAG", false)
        intent?.putExtra("ActivityNavigationORIGINATING_NAV_MODULE_TAG", currentModule as Serializable?)
        executeNavigationIntent(intent)
    }

    private fun setUpButtonEnabled(enabled: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    private fun showToolbarTitle() {
        // Title and logo are mutually exclusive in the toolbar: showing one hides the other.
        mainToolbarBinding.toolbarLogo.visibility = View.GONE
        mainToolbarBinding.toolbarTitle.visibility = View.VISIBLE
    }

    private fun showToolbarLogo() {
        mainToolbarBinding.toolbarLogo.visibility = View.VISIBLE
        mainToolbarBinding.toolbarTitle.visibility = View.GONE
    }

    private fun setToolbarTitle(title: String?) {
        // The title color is reset to the standard prominent color each time it is set.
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
        // The greeting is hidden only when a config exists and disables Firefly; a missing config
        // still shows it.
        val fireFlyConfig = appConfig.fireFlyConfig
        if (fireFlyConfig != null && !fireFlyConfig.isFireflyEnabled) {
            hideToolbarGreeting()
        } else {
            greetingLayout.visibility = View.VISIBLE
            updateGreeting()
        }
    }

    private fun updateGreeting() {
        // The subscribe link shows only without access; each call sets a fresh click listener that
        // records the promotion click and opens the preview with CPNTOPNAVBAR.
        val userHasAccess = SubscriptionManager.hasAccess(applicationContext)

        if (userHasAccess) {
            subscribeButton.visibility = View.GONE
        } else {
            subscribeButton.visibility = View.VISIBLE
            subscribeButton.setOnClickListener {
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
            // Example: a welcome name of Reader gives Hi, Reader, with the click listener removed;
            // a signed-out user sees Sign In, which opens login.
            val welcomeName = gupUser.welcomeName
            greeting.text = MessageFormat.format("Hi, {0}", welcomeName)
            greeting.setOnClickListener(null)
        } else {
            greeting.text = GREETING_SIGN_IN
            greeting.setOnClickListener { SubscriptionManager.launchLogin(this@ActivityNavigation) }
        }
    }

    private fun setAppBarBehaviorEnabled(enabled: Boolean) {

        // SCROLL with ENTER_ALWAYS lets the collapsing toolbar scroll away and return on any
        // upward scroll; 0 pins it. The params are assigned back so the change takes effect.
        if (enabled) {
            // Enable AppBar behaviors in the toolbar
            val params = collapsingToolbarLayout
                .layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            collapsingToolbarLayout.layoutParams = params
            // Ensure the AppBar is expanded
            appBarLayout.setExpanded(true)
        } else {
            // Disable AppBar behaviors in the toolbar
            val params = collapsingToolbarLayout
                .layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = 0
            collapsingToolbarLayout.layoutParams = params
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the snackbar state, publication name, first-tab flag and, when set, the shortcut
        // module name; onCreate and initTarget read them back.
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_SNACK_BAR_STATE, snackbarState)
        outState.putString(KEY_SELECTED_PUBLICATION_NAME, selectedPublicationName)
        outState.putBoolean(KEY_INITIAL_TAB_NAVIGATION_DONE, initialTabNavigationDone)
        shortcutModule?.let { module ->
            outState.putString(KEY_SHORTCUT_MODULE_NAME, module.name)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Runs after onStart, so the restored name is ready before the first onResume.
        super.onRestoreInstanceState(savedInstanceState)
        selectedPublicationName = savedInstanceState.getString(KEY_SELECTED_PUBLICATION_NAME)
    }

    /**
     * A nested class, not inner, holds no reference to this activity. The activity arrives as a
     * callback argument instead.
     *
     * Both buttons record an analytics action; only the positive one also starts login.
     */
    private class SigninDialogListener : FragmentAlertDialog.OnButtonClickListener {

        override fun onPositiveClicked(activity: Activity) {
            AnalyticsUtility.gaModuleAction(activity, GA_SIGN_IN_MODAL, GA_SIGN_IN_MODAL_SIGN_IN)
            SubscriptionManager.launchLogin(activity)
        }

        override fun onNegativeClicked(activity: Activity) {
            AnalyticsUtility.gaModuleAction(activity, GA_SIGN_IN_MODAL, GA_SIGN_IN_MODAL_DISMISS)
        }
    }

    private fun reSignInModal() {
        // The in-view impression is recorded before the dialog appears, and the dialog uses a
        // fixed tag.
        AnalyticsUtility.trackModuleImpression(this, modulesTracked, GA_SIGN_IN_MODAL_IN_VIEW, null)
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
            // Requests permission with code 3, the code onRequestPermissionsResult checks.
            PermissionsUtility.requestLocationPermission(activity, 3)
        }

        override fun onNegativeClicked(activity: Activity) {
            // no-op
        }
    }

    private fun requestLocationPermission() {
        // Marks the onboarding request as made before the soft ask appears; the dialog has no
        // negative button.
        PreferencesManager.setOnBoardingLocationPermissionRequested(applicationContext, true)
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
        // Only the coarse location entry is checked; a grant of fine location alone does not
        // refresh the location.
        if (requestCode == 3) {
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

        // Refreshes location with a helper that also updates weather through the preferences
        // repository and URL producer.
        LocationUtility.getInstance(
            this,
            WeatherLocationUpdateUtility(this, preferencesRepository, weatherUrlProducer)
        ).updateLocation()
    }

    private fun setSectionAndModule(sectionName: String, moduleName: String?) {
        // Falls back from the named section to home and then to the first headlines module; the
        // module is looked up inside that section and defaults to it. Example: local-full-front
        // with a null module gives home as both when no module of that name exists.
        var moduleFirst = mainNavStructure?.getModuleByName(sectionName)
        if (moduleFirst == null) {
            moduleFirst = mainNavStructure?.getModuleByName("home")
            if (moduleFirst == null) {
                moduleFirst = mainNavStructure?.firstHeadlinesModule
            }
        }
        val moduleSecond = moduleFirst?.getModuleByName(moduleName) ?: moduleFirst

        setSectionAndModule(moduleFirst, moduleSecond)
    }

    private fun setLocalFrontRibbonEnabled(enabled: Boolean) {
        // Enabling is refused without selected publications, and tabs and selection refresh on
        // every enable.
        if (enabled && PreferencesManager.getSelectedPublicationsList(this).isNotEmpty()) {
            if (localFrontRibbon == null) {
                localFrontRibbon = localFrontRibbonStub.inflate() as? LocalFrontRibbon
                localFrontRibbon?.setClickListener(localFrontRibbonClickListener)
            }
            localFrontRibbon?.visibility = View.VISIBLE
            localFrontRibbon?.updateTabs()
            localFrontRibbon?.updateSelectedTab()
        } else {
            localFrontRibbon?.visibility = View.GONE
        }
    }

    private fun setSectionFrontRibbonEnabled(enabled: Boolean) {
        // Inflates on first enable and passes the current section and module on every enable.
        if (enabled) {
            if (sectionFrontRibbon == null) {
                sectionFrontRibbon = sectionFrontRibbonStub.inflate() as SubsectionTabRibbon?
                sectionFrontRibbon?.setOnTabClickedListener(sectionFrontRibbonClickListener)
            }
            sectionFrontRibbon?.visibility = View.VISIBLE
            sectionFrontRibbon?.setData(currentSection, currentModule)
        } else {
            sectionFrontRibbon?.visibility = View.GONE
        }
    }

    private fun updateStatusBarAndToolbar() {
        setStatusBarAndToolbarAppearance(this, currentSection)
    }

    /**
     * updateSettingsGear sets the right light/dark theme for settings gear icon and handles logic
     * for if coachmark should be displayed or not
     */
    private fun updateSettingsGear() {
        // Night mode uses the light gear icon.
        val settingsIcon = if (PreferencesManager.getNightModeEnabled(applicationContext)) {
            R.drawable.ic_settings_light
        } else {
            R.drawable.ic_settings
        }
        showSettingsGear()
        settingsGear.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                settingsIcon
            )
        )
        settingsGear.setOnClickListener {
            onSettingsIconClicked()
            hideSettingsGear()
            hideSettingsBlueDot = true
        }
        // During a sign-in coach mark session, until the gear is tapped, a badge circle is layered
        // onto the icon, inset 16 dp from the left and bottom so it sits at the top right.
        if (FrontUtils.isSignInCoachMarkSession(applicationContext)) {
            if (!hideSettingsBlueDot) {
                val unread = ContextCompat.getDrawable(
                    applicationContext,
                    settingsIcon
                )
                val layers = arrayOf(unread)
                val layerDrawable = LayerDrawable(layers)
                val unreadCount = ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.topics_tab_badge_circle
                )
                val unreadDrawable = InsetDrawable(
                    unreadCount,
                    applicationContext.dpToPx(16),
                    applicationContext.pxToDp(1),
                    0,
                    applicationContext.dpToPx(16)
                )
                layerDrawable.addLayer(unreadDrawable)
                settingsGear.setImageDrawable(layerDrawable)
            }
        }
    }

    private fun setDefaultStatusBarAndToolbar() {
        // Resets to the compact logo: status bar color, override and title hidden.
        setStatusBarColorResId(this, R.color.navigation_news_status_bar_color)
        mainToolbarBinding.toolbarLogoOverride.visibility = View.GONE
        mainToolbarBinding.toolbarTitle.visibility = View.GONE
        mainToolbarBinding.toolbarLogo.visibility = View.VISIBLE
        mainToolbarBinding.toolbarLogo.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_logo_compact)
        )
    }

    private fun setStatusBarAndToolbarAppearance(activity: Activity, toolbarSection: NavModule) {
        // Section styling: status bar color per section and the section's display name as title.
        // The logo is the local logo when the current module is LOCAL, otherwise the section
        // enum's logo.
        setStatusBarColorResId(
            activity, Utils.getStatusBarColorForSection(activity, toolbarSection)
        )

        mainToolbarBinding.toolbarTitle.visibility = View.VISIBLE
        mainToolbarBinding.toolbarTitle.setText(toolbarSection.displayName)

        mainToolbarBinding.toolbarLogoOverride.visibility = View.GONE
        logoOverrideCanShow = false
        mainToolbarBinding.toolbarLogo.visibility = View.GONE
        // Check if this is a local section
        if (currentModule.navigationType === NavModule.NavType.LOCAL) {
            mainToolbarBinding.toolbarLogo.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.logo_local
                )
            )
        } else {
            mainToolbarBinding.toolbarLogo.setImageResource(
                SectionEnum.toUpperCaseValueOf(
                    toolbarSection.name,
                    activity.applicationContext
                ).abLogoResourceId
            )
        }
    }

    private fun setStatusBarColorResId(activity: Activity, statusBarColorResId: Int) {
        // Resolves the color resource and sets it on the activity's window.
        activity.window.statusBarColor = ContextCompat.getColor(activity, statusBarColorResId)
    }

    private fun showRatingSnackBar() {
        // State 4 turns back into -1 first. Then 1 and 2 show second-snackbar variants, 3 shows
        // none, and every other value shows the rating snackbar; the gear is refreshed every time.
        if (snackbarState == 4) setSnackBarState(-1)
        when (snackbarState) {
            1 -> FrontUtils.createSecondSnackBar(true, snackBarContainer, this)
            2 -> FrontUtils.createSecondSnackBar(false, snackBarContainer, this)
            3 -> {}
            else -> FrontUtils.displayRatingSnackBar(snackBarContainer, this)
        }
        updateSettingsGear()
    }

    /**
     * Displays breaking news on the frontend based on information passed through [breakingNewsArticle]
     */
    internal fun showBreakingNews(breakingNewsArticle: BreakingNewsArticle) {
        // The close button and banner click are rebound for this article each time.
        breakingNewsCloseButton.setOnClickListener { onBreakingNewsCloseClicked() }
        setBreakingBannerClickListener(breakingNewsArticle)
        fillInBreakingNewsText(breakingNewsArticle, false)
        breakingBanner.visibility = View.VISIBLE
        breakingNewsContainer.visibility = View.VISIBLE
        // The first display runs a 400 ms resize animation starting at the toolbar height; a
        // banner already showing only slides the new text in.
        if (!isBreakingNewsDisplayed) {
            val yFrom = toolbar.height
            val animation = ResizeAnimation(breakingBanner, yFrom, 0)
            animation.setDuration(400L)
            breakingBanner.startAnimation(animation)
        } else {
            fillInBreakingNewsText(breakingNewsArticle, true)
        }
        isBreakingNewsDisplayed = true
    }

    /**
     * Hides the breaking news banner from the current view
     * @param immediate hide the banner without animating it
     */
    internal fun hideBreakingNews(immediate: Boolean) {
        // immediate uses a 0 ms duration, so the banner collapses without visible animation.
        val yFrom = breakingBanner.height
        val animation = ResizeAnimation(breakingBanner, 0, yFrom)
        animation.setDuration((if (immediate) 0 else 400).toLong())
        breakingBanner.startAnimation(animation)
        isBreakingNewsDisplayed = false
    }

    /**
     * Removes the active breaking news.
     */
    private fun onBreakingNewsCloseClicked() {
        // Removal goes through the view model, which then decides what the banner shows next.
        activityNavigationViewModel.removeActiveBreakingNews()
    }

    private fun hideSnackbar() {
        // Fades alpha to 0 over 400 ms on a hardware layer, and the listener sets the container to
        // GONE.
        snackBarContainer.animate().setDuration(400.toLong()).alpha(0f).withLayer()
            .setListener(VisibilityAnimationListener(snackBarContainer, View.GONE))
    }

    private fun hideNavBar() {
        navigationBar.visibility = View.GONE
    }

    private fun showNavBar() {
        navigationBar.visibility = View.VISIBLE
    }

    // Fills in breaking news text and determines what color the banner background should be (red or blue).
    private fun fillInBreakingNewsText(newBn: BreakingNewsArticle, rotateImage: Boolean) {
        // Breaking stories use red, others blue.
        val color = ContextCompat.getColor(
            this,
            if (newBn.isBreakingNews) R.color.breaking_news_red else R.color.breaking_news_blue
        )
        breakingBanner.setBackgroundColor(color)
        val bnText = SpannableStringBuilder(newBn.title)
        textViewBreakingNews.setText(bnText, TextView.BufferType.SPANNABLE)
        if (rotateImage) {
            // The text starts 50 px up and slides down 50 px over 200 ms.
            textViewBreakingNews.translationY = -50F
            textViewBreakingNews.animate().translationYBy(50f).setDuration(200L).start()
        }
    }

    /**
     * Sets the listener for the breaking news banner.
     */
    private fun setBreakingBannerClickListener(breakingNewsArticle: BreakingNewsArticle) {
        // A non-empty URL with no asset id, or with an in-depth path, goes through deep-link
        // resolution. Otherwise, no asset id opens a developing story from title and description,
        // and an asset id opens in the standalone viewer with the current section.
        breakingBanner.setOnClickListener {
            if (breakingNewsArticle.associatedUrl != null && breakingNewsArticle.associatedUrl.isNotEmpty() && (breakingNewsArticle.associatedAssetId == null || breakingNewsArticle.associatedUrl.contains(
                    "/in-depth/"
                ))
            ) {
                DeepLinkUtilities.determineIntent(
                    this,
                    breakingNewsArticle.associatedUrl,
                    object : DeepLinkUtilities.ResponseListener {
                        override fun onIntentDetermined(intent: Intent?) {
                            if (intent != null) {
                                startActivity(intent)
                            }
                        }

                        override fun onError(exception: Exception?) {
                        }
                    },
                )
                // The banner is closed right after the lookup is requested, without waiting for
                // onIntentDetermined. If the lookup yields a null intent, nothing opens, but the banner is
                // gone anyway.
                onBreakingNewsCloseClicked()
                return@setOnClickListener
            }
            if (breakingNewsArticle.associatedAssetId == null) {
                startActivity(
                    ActivityStandaloneNews.getDevelopingBreakingNewsIntent(
                        this, breakingNewsArticle.title, breakingNewsArticle.description
                    )
                )
            } else {
                startActivity(
                    ActivityStandaloneNews.getBreakingNewsIntent(
                        this,
                        breakingNewsArticle.associatedAssetId,
                        currentSection.name
                    )
                )
            }
            onBreakingNewsCloseClicked()
        }
    }

    override fun setSnackBarState(state: Int) {
        // The FrontSnackBar listener reads and writes the state here, and it is saved with the
        // instance.
        snackbarState = state
    }

    override fun getSnackBarState(): Int = snackbarState

    override fun onTopicFollowed(topicId: String, topicName: String) {
        // Stored so the modal's buttons can still show the snackbar for this topic.
        this.topicId = topicId
        this.topicName = topicName
        areNotificationsEnabled = Utils.areNotificationsEnabled(applicationContext)
        // With notifications on and the modal seen, the snackbar shows. Below Android 13 the modal
        // is shown instead and marked seen; on Android 13 and later nothing is shown in that case.
        if (areNotificationsEnabled && PreferencesManager.hasNotificationsModalBeenSeen(this)) {
            showTopicFollowedSnackBar(topicId, topicName)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (!PreferencesManager.hasNotificationsModalBeenSeen(this)) {
                PreferencesManager.setNotificationsModalSeen(this, true)
            }
            val notificationsModalView = NotificationsModalView(this, areNotificationsEnabled)
            notificationsModalView.setListener(this)
            rootView.addView(notificationsModalView)
        }
    }

    override fun onTopicUnfollowed(topicId: String, topicName: String, oldIndex: Int, oldStatus: Int) {
        // Hide the snackbar
        removeSnackBar()
    }

    /**
     * A topic snackbar already on screen is retargeted; anything else is replaced by a new one
     * above the bottom bar. Either way the hide runnable runs 5000 ms later.
     */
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
            // The bottom margin equals the bar height, so the snackbar sits above the bottom bar.
            layoutParams.bottomMargin = navigationBar.height
            snackBar.layoutParams = layoutParams
            snackBar.animation = slideAnimation
            snackBar.setTopicInfo(topicId, topicName)
            this.snackBar = snackBar

            // Animate in snackBar
            rootView.addView(this.snackBar)
        }
        snackBarHideRunnable?.let { snackBar?.postDelayed(it, 5000) }
    }

    private fun removeSnackBar() {
        // Does nothing without a snackbar; otherwise cancels the pending hide, removes the view
        // and clears the field.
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
        // The view's handler is null while detached, in which case nothing is removed.
        if (snackBar != null && snackBar!!.handler != null && snackBarHideRunnable != null) {
            snackBar!!.handler.removeCallbacks(snackBarHideRunnable!!)
        }
    }

    override fun removeActionViewTemplate(frontElementType: FrontElementType) {
        // Only enhanced feedback is removed, and only from a section news list.
        if (frontElementType == FrontElementType.ENHANCED_FEEDBACK) {
            val currentFragment = currentFragment
            if (currentFragment is SectionNewsListFragment) {
                currentFragment.removeEnhancedFeedback()
            }
        }
    }

    /**
     * Returns the parent when present, otherwise the module itself; only one level is climbed.
     */
    private fun getSectionFromModule(navModule: NavModule): NavModule {
        var navModule = navModule
        if (navModule.parent != null) {
            navModule = navModule.parent!!
        }
        return navModule
    }

    private fun executeNavigationIntent(navigationToIntent: Intent?) {
        // A null intent is ignored; SAME_ACTIVITY false marks each launch from here.
        navigationToIntent ?: return
        navigationToIntent.putExtra(StringTags.SAME_ACTIVITY, false)
        startActivity(navigationToIntent)
    }

    private fun launchCoupons(navModule: NavModule) {
        // Coupons open in the promo activity.
        startActivity(ActivityPromo.getCouponsIntent(applicationContext, navModule.url))
    }

    private fun launchPromo(navModule: NavModule) {
        // The URL resolves asynchronously; errors are dropped and a null intent opens nothing.
        DeepLinkUtilities.determineIntent(this, navModule.url, object : DeepLinkUtilities.ResponseListener {
            override fun onIntentDetermined(intent: Intent?) {
                executeNavigationIntent(
                    intent?.let { addModuleExtras(it, getSectionFromModule(navModule), navModule) })
            }

            override fun onError(exception: Exception?) {
            }
        })
    }

    fun launchActivityPublicationSelection() {
        // Opens publication selection for local fronts.
        startActivity(ActivityPublicationSelection.getActivityPublicationSelectionIntent(this))
    }

    private fun buildStandardIntent(
        targetSection: NavModule,
        navModule: NavModule,
        targetClass: Class<*>
    ): Intent {
        // Built on the application context, with the same extras as other module launches.
        val intent = Intent(applicationContext, targetClass)
        return addModuleExtras(intent, targetSection, navModule)
    }

    private fun addModuleExtras(navigationToIntent: Intent, targetSection: NavModule,
                                navModule: NavModule): Intent {
        // SECTION and MODULE_NAME are the same keys initTarget reads.
        navigationToIntent.putExtra(StringTags.SECTION, targetSection.name)
        navigationToIntent.putExtra(StringTags.MODULE_NAME, navModule.name)
        navigationToIntent.putExtra("NAV_ITEM_DISPLAY_NAME", navModule.displayName)
        return navigationToIntent
    }

    private fun clearDeepLinkTarget() {
        // Clears every pending target and payload at once.
        targetFragment = -1
        targetModule = null
        frontTarget = null
        deepLinkFragmentArguments.clear()
    }

    fun showAlertsTabToolTip() {
        // Needs the night-mode preference off or app night mode forced on, an alerts tab,
        // following enabled and no ad-free modal this session or pending.
        if (!PreferencesManager.getNightModeEnabled(applicationContext) || AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            if (isNavigationAlertsTab() &&
                followTopicsEnabled &&
                !FrontUtils.isAdFreeModalSession(this) &&
                !PreferencesManager.shouldDisplayAdFreeModal(this)) {

                // Marked seen before the view lookup, so it counts as seen even when no tab view
                // is found.
                PreferencesManager.setCoachMarkHomeSeen(this, true)
                val followedTopics = PreferencesManager.getFollowedTopicsList(applicationContext)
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

    override fun onNegativeButtonClick() {
        // With notifications on, the negative button opens topic management; otherwise it shows
        // the follow snackbar for the remembered topic.
        if (areNotificationsEnabled) {
            val manageTopicsIntent = Intent(this, ManageFollowTopicsActivity::class.java)
            startActivity(manageTopicsIntent)
        } else if (topicId != null && topicName != null) {
            showTopicFollowedSnackBar(topicId!!, topicName!!)
        }
    }

    override fun onPositiveButtonClick() {
        // Without notifications the positive button opens system settings; otherwise it shows the
        // follow snackbar.
        if (!areNotificationsEnabled) {
            val notificationsIntent = Utils.getSystemNotificationsIntent(this)
            startActivity(notificationsIntent)
        } else {
            if (topicId != null && topicName != null) {
                showTopicFollowedSnackBar(topicId!!, topicName!!)
            }
        }
    }

    override fun onSwipeToNavModule(navModule: NavModule?) {
        shortcutModule = navModule
        // Requires a non-null module with a parent; it becomes both the shortcut module and the
        // current module.
        setSectionAndModule(navModule!!.parent.name, navModule.name)
        try {
            if (sectionFrontRibbon == null) {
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
        // Null until the local ribbon is inflated.
        return localFrontRibbon
    }

    private fun launchAdFreeDialog() {
        // The dialog view gets its dialog so it can close itself; the dialog is stored for
        // closeAdFreeSubscriptionDialog.
        val adFreeDialogView = AdFreeDialogView(this)

        // launch the ad free session dialog
        val alert = AlertDialog.Builder(this)
        alert.setView(adFreeDialogView)
        adFreeSubscriptionDialog = alert.create()
        adFreeDialogView.setDialog(adFreeSubscriptionDialog)
        if (adFreeSubscriptionDialog != null) adFreeSubscriptionDialog!!.show()
    }

    fun closeAdFreeSubscriptionDialog() {
        // Works when no dialog is open, and always clears the field.
        if (adFreeSubscriptionDialog != null) adFreeSubscriptionDialog!!.dismiss()
        adFreeSubscriptionDialog = null
    }

    override fun onStartFreeTrialButtonClick() {
        // The preview's entry point is the winback-adjusted session-modal value. Its GPS source is
        // the winback-adjusted form of the source mapped from session-modal, or of an empty string
        // when none is mapped.
        val entryPointWithoutSessionCheck = "session-modal"
        val winbackEntryPoint = WinbackUtils.winbackAdjustedEntryPoint(
            this,
            entryPointWithoutSessionCheck
        )

        val gpsSource = AnalyticsUtility.getGpsSourceFromEntryPoint(applicationContext, entryPointWithoutSessionCheck)

        val entryPoint = WinbackUtils.winbackAdjustedEntryPoint(this, gpsSource ?: "")

        // launch subscription
        ActivitySubscriptionSelection.showPreview(
            this,
            entryPoint = winbackEntryPoint,
            offerCode = null,
            gpsSource = entryPoint
        )
    }

    private class NewTopicContentListener(act: ActivityNavigation?) :
        ContentRetrievalListener<Array<Content>> {
        /**
         * Holds the activity weakly, so a fetch finishing after the activity is gone does nothing.
         */
        private val ref: WeakReference<ActivityNavigation?> = WeakReference(act)
        override fun onResponse(data: Array<Content>) {
            val act = ref.get()
            if (act != null) {
                for (content in data) {
                    // Content counts as new when modified after the last topics visit and a visit
                    // time exists (0 means none). The first new, unviewed item shows the badge and
                    // ends the loop. Example: last visit 1000, item modified 1500 and unread,
                    // badge shows.
                    val newContentSinceLastCheck = (
                        content.dateModified.timeInMillis >
                            PreferencesManager.getMostRecentTopicsVisitTime(act) &&
                            PreferencesManager.getMostRecentTopicsVisitTime(act) != 0L)
                    val isViewed = RealmDb.isViewed(content.id)
                    if (newContentSinceLastCheck && !isViewed) {
                        act.showNewTopicContentBadge()
                        break
                    }
                }
            }
        }

        override fun onError(e: Exception) {
            // Errors are only logged; no badge changes.
            Timber.tag("ActivityNavigation").d(e, "Error searching for new topics content: ")
        }
    }

    /**
     * Companion members are shared by every instance of this activity. Values set here outlive a
     * single instance and carry over to a recreated one in the same process.
     *
     * This state is static, so it is shared by every instance of this activity and outlives a
     * recreated activity within the process.
     */
    companion object {
        private val TAG = "ActivityNavigation"
        private val LOCATION_DIALOG_FRAGMENT_TAG =
            TAG + "_LOCATION_DIALOG_FRAGMENT_TAG"

        private val RESIGN_IN_DIALOG_FRAGMENT_TAG = TAG + "_RESIGN_IN_DIALOG_FRAGMENT_TAG"
        private val FORCE_REFRESH_DESTINATION_ACTIVITY_TAG =
            TAG + "FORCE_REFRESH_DESTINATION_ACTIVITY_TAG"
        private val ORIGINATING_NAV_MODULE_TAG =
            TAG + "ORIGINATING_NAV_MODULE_TAG"
        private val INITIAL_TAB_NAVIGATION_DONE = "initial_tab_navigation_done"

        /**
         * Action strings compared with the FRONT_TARGET extra.
         */
        private val SETTINGS_ACTION = "settings"
        private val CREATE_ACCOUNT_ACTION = "account_create"
        private val SUBSCRIBE_ACTION = "subscribe"
        private val REFRESH_SAVED_ACTION = "refresh_saved"
        private val ALERTS_ACTION = "alerts"
        const val AD_FREE_DIALOG_ACTION = "ad_free_dialog"
        private val AD_FREE_SUBSCRIBE_ACTION = "ad_free_subscribe"
        private val MY_TOPICS_ACTION = "mytopics"
        private val NEXT_ACTION = "next"
        private val WAS_SUBSCRIBE_ACTION = "was_subscribe"
        /**
         * Campaign id text that counts as no campaign.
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
         * Request codes passed to the Play Services error dialog and the update flow.
         */
        private val PLAY_SERVICES_FAILURE_REQUEST_CODE = 1000
        private val UPDATE_REQUEST_CODE = 2000

        private val SELECTED_PUBLICATION_NAME = "selectedPublicationName"

        private val SUBSCRIBE_OFFER = "offer"

        private const val ENTRY_POINT_DEEPLINK = "deeplink"

        /**
         * It is shared across instances once assigned.
         */
        private var defaultNavigation: Navigation? = null

        /**
         * JvmField exposes this process-wide list to Java as a plain static field.
         */
        @JvmField
        var topicsContentList: List<Content> = ArrayList()
        /**
         * Set through the companion setSectionAndModule; the resolvers fall back while these are
         * null.
         */
        private var currentSectionOrNull: NavModule? = null
        private var currentModuleOrNull: NavModule? = null

        // Name of the home module
        // target_home is compared with module names ignoring case.
        private const val target_home = "home"
        const val PREROLL_UNIT_NAME = "preroll"

        /**
         * These keys equal the literals onCreate and initTarget read, so saved values come back.
         */
        val KEY_SELECTED_PUBLICATION_NAME = "selectedPublicationName"
        val KEY_SNACK_BAR_STATE = "snackbar_state"
        val KEY_INITIAL_TAB_NAVIGATION_DONE = "initial_tab_navigation_done"
        val KEY_SHORTCUT_MODULE_NAME = "SHORTCUT_MODULE_NAME"

        // If it's null, the section should be the one with name "home"
        private fun setDefaultNavigation(navigation: Navigation?) {
            // Stores the parsed tree for the resolvers below.
            defaultNavigation = navigation
        }

        /**
         * Stores both values unchecked; the instance overload resolves names to modules first.
         */
        private fun setSectionAndModule(section: NavModule?, module: NavModule?) {
            currentSectionOrNull = section
            currentModuleOrNull = module
        }

        /**
         * Example: with nothing set and no home module, the first headlines module is returned;
         * without a tree it throws IllegalStateException.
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
            // The module falls back to the section.
            return currentModuleOrNull ?: resolveSection()
        }

        /**
         * JvmStatic function and JvmName getter give Java distinct names, avoiding a clash with
         * the property getter.
         */
        @JvmStatic
        fun getCurrentSection(): NavModule {
            return resolveSection()
        }

        @get:JvmName("currentSectionValue")
        val currentSection: NavModule
            get() = resolveSection()

        @JvmStatic
        fun getCurrentModule(): NavModule = resolveModule()

        @get:JvmName("currentModuleValue")
        val currentModule: NavModule
            get() = resolveModule()

        /**
         * Process-wide value shared by every instance.
         */
        var topics: String? = null

        /**
         * Process-wide list, starting empty.
         */
        var featuredTopicsContent: List<Content> = emptyList()
    }
}
