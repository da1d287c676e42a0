/*
 * Hosts the e-edition screen, which is drawn with Compose and driven by EEditionViewModel.
 * onCreate may redirect a migrating print reader to onboarding. It then creates the storage
 * permission manager and installs a token-expiry delegate on the injected SDK container.
 * onCreateView feeds permission results into the view model, logs access analytics, adds a search
 * menu item, and returns a ComposeView. That view receives both view models, the permission
 * manager and the same SDK container. The delegate and the screen share that container, so a token
 * expiry clears its fragment and asks the view model to reload the SDK.
 */
package com.alravik.android.news.features.e_edition

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.alravik.android.configuration.impl.DefaultHomeOption
import com.alravik.android.configuration.impl.DefaultHomeOptionRecommend
import com.alravik.android.content.IAnalyticsService
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.design.AlravikNewsTheme
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.news.SectionNewsListFragment.SectionNewsListFragmentInteractionListener
import com.alravik.android.news.features.base.utils.WinbackUtils
import com.alravik.android.news.features.base.view.SetAsHomeScreenModalViewModel
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.onboarding.ActivityOnBoard
import com.alravik.android.news.features.subscription_selection.ActivitySubscriptionSelection
import com.alravik.android.news.settings.home_selection.DefaultHomeServiceImpl
import com.alravik.android.news.utils.SubscriptionMessagingHelper
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.subscriptions.data.GupLocalDataSource
import com.alravik.android.utils.PermissionManager
import com.alravik.android.utils.StringTags
import com.quadevia.tabridge.listeners.TaFragmentDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class EEditionFragment : Hilt_EEditionFragment() {

    /**
     * The same container instance is given to the token delegate and to the Compose screen, so
     * state cleared by one is seen by the other.
     */
    @Inject
    lateinit var sdkContainer: ENewspaperSdkContainer

    private val viewModel: EEditionViewModel by viewModels()

    /**
     * Resolved once, when the fragment object is constructed, for the "e-edition" key; it can be
     * null.
     */
    private val homeOption: DefaultHomeOption? = DefaultHomeServiceImpl.getHomeOption("e-edition")

    /**
     * Created lazily on first access, which happens inside the Compose content after injection, so
     * analyticsService is already set by then.
     */
    private val setAsHomeScreenModalViewModel: SetAsHomeScreenModalViewModel by viewModels {
        SetAsHomeScreenModalViewModel.provideFactory(
            // Fall back to a default home screen prompt when the option has none
            if (homeOption?.recommend == null) {
                // If homeOption itself is null, this safe-call copy also yields null, so the
                // factory receives null rather than the fallback prompt.
                homeOption?.copy(
                    recommend = DefaultHomeOptionRecommend(
                        actionCode = 999,
                        title = "Make the eNewspaper your home screen?",
                        message = "You'll start here when you open the app. It can be changed back anytime in Settings.",
                        leftCTA = "Okay",
                        rightCTA = "Not Now",
                        reason = "enewspaperprompt",
                        gaLeftCTA = "module_okay",
                        gaRightCTA = "module_dismiss"
                    )
                )
            } else homeOption,
            analyticsService
        )
    }

    @Inject
    lateinit var analyticsService: IAnalyticsService

    @Inject
    lateinit var gupLocalDataSource: GupLocalDataSource

    private lateinit var externalStoragePermissionManager: PermissionManager

    /**
     * Only token expiry does real work here; recreate requests are ignored.
     */
    private val taFragmentDelegate: TaFragmentDelegate = object : TaFragmentDelegate {
        override fun recreate() {
            // Intentionally empty
        }

        // The old SDK fragment and the saved token combo are both cleared before reloadSdk is
        // called, so the reload starts with neither of them.
        override fun handleTokenExpired(): Boolean {
            // lets destroy the taFragment
            sdkContainer.taFragment = null
            // clear the stored token combo
            gupLocalDataSource.saveEEditionTokenCombo(null)
            //lets restart the SDK
            viewModel.reloadSdk()
            return true
        }
    }

    /**
     * Lets the host ask whether the e-paper can handle a back press itself; the answer comes
     * entirely from the view model.
     */
    fun canEPaperGoBack(): Boolean {
        return viewModel.canEPaperGoBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var isFormerPrintUser = false
        // This is true when the deep link query contains "quadevia_migration", e.g.
        // "src=quadevia_migration". It stays false when there are no arguments or no query.
        arguments?.let { args ->
            isFormerPrintUser =
                args.getString(StringTags.DEEP_LINK_QUERY, "")
                    ?.contains("quadevia_migration")
                    ?: false
        }
        // Even after finish() is requested, onCreate keeps running, so the permission manager and
        // SDK delegate below are still set up for this instance.
        if (isFormerPrintUser) {
            PreferencesManager.setStoreCampaign(
                requireContext(),
                "quadevia_migration"
            )
            analyticsService.gaStoreCampaignUserProp("quadevia_migration")
            val activity = requireActivity()
            val intentOnboard = Intent(requireContext(), ActivityOnBoard::class.java).apply {
                // The onboarding activity receives a boolean flag, unlike the query string checked
                // above.
                putExtra(StringTags.FORMER_PRINT_USER, true)
            }
            activity.startActivity(intentOnboard)
            requireActivity().finish()
        }
        // This must be created here, because onCreateView observes its liveData and passes it to
        // the screen; using the lateinit before this point would throw.
        externalStoragePermissionManager =
            PermissionManager(Manifest.permission.WRITE_EXTERNAL_STORAGE, this, requireActivity())

        sdkContainer.delegate = taFragmentDelegate
    }

    /**
     * Set only when the host activity implements the listener interface; otherwise it stays null
     * and search taps do nothing.
     */
    private var listener: SectionNewsListFragmentInteractionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        if (requireActivity() is SectionNewsListFragmentInteractionListener) {
            listener = requireActivity() as SectionNewsListFragmentInteractionListener
        }
        // Bound to the view lifecycle, so a recreated view registers a fresh observer and the old
        // one is dropped with the old view.
        externalStoragePermissionManager.liveData.observe(viewLifecycleOwner) { status ->
            viewModel.permissionUpdated(status)
        }
        // Read as a boolean argument that defaults to false, separately from the deep link query
        // check in onCreate.
        val isFormerPrintUser =
            arguments?.getBoolean(StringTags.FORMER_PRINT_USER, false) ?: false
        viewModel.isFormerPrintUser(isFormerPrintUser)

        context?.let {
            var maybeCpc: String? = null
            var isLocked = false
            // Without access, the screen is logged as locked and a roadblock event is sent with
            // cpc "CPNEEDITION". With access, isLocked is false and cpc is null.
            if (!SubscriptionManager.hasAccess(it)) {
                AnalyticsUtility.gaRoadblock(it, Bundle())
                isLocked = true
                maybeCpc = "CPNEEDITION"
            }
            AnalyticsUtility.gaScreenView(it, isLocked = isLocked, cpc = maybeCpc)
        }
        val activity = requireActivity()
        // Because the provider is registered with viewLifecycleOwner and RESUMED, the menu appears
        // only while the fragment is resumed and is removed with the view.
        activity.addMenuProvider(object : MenuProvider {
            /**
             * Menu callbacks
             */
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.top_stories_fragment_menu, menu)
                // Hide search if config says so
                val search = ApplicationConfiguration.getAppConfig(requireContext()).searchConfig
                // A missing searchConfig counts as disabled, so the search item is hidden.
                val isEnabled = search?.searchEnabled() ?: false
                menu.findItem(R.id.search_the_app)?.isVisible = isEnabled
                // The search icon variant follows the stored night-mode preference, not the
                // current system theme.
                var isNightModeEnabled = PreferencesManager.getNightModeEnabled(requireContext())
                menu.findItem(R.id.search_the_app)?.icon = ContextCompat.getDrawable(
                    requireContext(),
                    if (isNightModeEnabled) R.drawable.ic_search_night else R.drawable.ic_search_day
                )
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Only the search item is consumed. Any other item returns false, so other menu
                // handlers can still act on it.
                when (menuItem.itemId) {
                    R.id.search_the_app -> {
                        listener?.onSearchIconClicked()
                        return true
                    }
                }
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        return ComposeView(requireContext()).apply {
            setContent {
                AlravikNewsTheme {
                    // When the offer is accepted, the callback opens the subscription preview with
                    // a winback-adjusted "e-edition" entry point. It then logs a promotion click
                    // that uses the subscription product id of the first product in the
                    // "e-edition" offer.
                    EEditionComposables.EEditionScreen(
                        viewModel = viewModel,
                        setAsHomeScreenModalViewModel = setAsHomeScreenModalViewModel,
                        permissionManager = externalStoragePermissionManager,
                        onAcceptOffer = {
                            ActivitySubscriptionSelection.showPreview(
                                requireActivity(),
                                entryPoint = WinbackUtils.winbackAdjustedEntryPoint(
                                    requireContext(),
                                    "e-edition"
                                ),
                                gpsSource = "CPNEEDITION"
                            )
                            val gupPreviewOffer = SubscriptionMessagingHelper(this.context)
                                .getOffer(
                                    "e-edition",
                                    SubscriptionManager.hasAccess(context),
                                    false
                                )
                                .products[0].subscriptionProductId

                            AnalyticsUtility.gaPromotionClick(
                                this.context,
                                gupPreviewOffer,
                                "subscribelink",
                                "enewspaper",
                                contentType = null,
                                gpsSource = "CPNEEDITION"
                            )
                        },
                        fragmentManager = parentFragmentManager,
                        sdkContainer = sdkContainer
                    )
                }
            }
        }
    }

}
