/*
 * Shows the user's topic feeds in a swipeable pager: a "Following" tab always, and a featured tab
 * only when app configuration enables it. onCreate reads the configuration and fragment arguments
 * first, so that onCreateView can build the adapter from the chosen featured config and refresh
 * flags. A TabLayoutMediator labels the tabs from the adapter's page titles. A menu provider tied
 * to the view lifecycle offers a manage action that opens ManageFollowTopicsActivity, and a
 * page-change callback reports screen analytics for each tab. onDestroyView tears all of this down
 * again before the view goes away.
 */
package com.alravik.android.news.features.my_topics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.alravik.android.configuration.entities.SuggestedTopicsConfig
import com.alravik.android.configuration.impl.FeaturedTopicsConfig
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.utils.ParselyUtility
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class MyTopicsFragment : Fragment() {
    /**
     * Created in onCreateView; the tab mediator reads page titles from it, so it must be assigned
     * before the mediator attaches.
     */
    private lateinit var adapter: TabAdapter

    private var topicsTabLayoutMediator: TabLayoutMediator? = null
    private var listener: MyTopicsFragmentInteractionListener? = null
    private var manageItemView: View? = null
    /**
     * Taken from app configuration in onCreate; onCreateView and createTabAdapter read the
     * configuration again rather than this field.
     */
    var isFeaturedTabEnabled = false
    /**
     * Both flags stay false when the fragment has no arguments or the keys are missing, and both
     * are passed to every page fragment.
     */
    private var forceRefresh = false
    private var newContentAvailable = false

    /**
     * Holds the first configured entry, or a default-constructed config; createTabAdapter and
     * onPageSelected read it, so onCreate must run first.
     */
    lateinit var featuredTopicsConfig: FeaturedTopicsConfig
    lateinit var pager: ViewPager2
    lateinit var topicsTabLayout: TabLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView: View = inflater.inflate(R.layout.my_topics_pager, container, false)
        pager = rootView.findViewById(R.id.topics_pager)
        // The callback property is initialised when the fragment is constructed, so it already
        // exists here even though it is declared further down.
        pager.registerOnPageChangeCallback(topicsPageChangeCallback)

        topicsTabLayout = rootView.findViewById(R.id.topics_tabs)
        // With the featured tab off the pager has a single page, so the tab strip is hidden.
        if (!ApplicationConfiguration.getAppConfig(context).isFeaturedTopicTabEnabled) {
            topicsTabLayout.visibility = View.GONE
        }

        adapter = this.createTabAdapter()
        pager.adapter = adapter
        // attach() builds one tab per adapter page through the lambda; the mediator is kept so
        // onDestroyView can detach it.
        topicsTabLayoutMediator =
            TabLayoutMediator(topicsTabLayout, pager) { tab, position ->
                tab.text = adapter.getPageTitle(position)
            }.also { it.attach() }

        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appConfig = ApplicationConfiguration.getAppConfig(context)

        // Get the feature status
        isFeaturedTabEnabled = appConfig.isFeaturedTopicTabEnabled

        // Get the featured topics configurations.
        val suggestedTopicsConfig: SuggestedTopicsConfig = appConfig.suggestedTopicsConfig!!
        val suggestedTopicsConfigs = suggestedTopicsConfig.featuredTopicsConfigs

        // Check for empty and get the proper featured topics.
        featuredTopicsConfig = if (suggestedTopicsConfigs == null || suggestedTopicsConfigs.isEmpty()) {
            FeaturedTopicsConfig()
        } else {
            // Only the first configured entry is used.
            appConfig.suggestedTopicsConfig!!.featuredTopicsConfigs[0]
        }

        arguments?.let {
            forceRefresh = it.getBoolean("FORCE_REFRESH")
            newContentAvailable = it.getBoolean("NEW_TOPIC_CONTENT")
        }
    }

    private fun createTabAdapter(): TabAdapter {
        val adapter = TabAdapter(this)
        // Following is always position 0 and the featured page is position 1; onPageSelected
        // relies on this order.
        adapter.addFragment(MyTopicsPagerFragment.newInstance(false, forceRefresh, newContentAvailable), "Following")
        if (ApplicationConfiguration.getAppConfig(context).isFeaturedTopicTabEnabled) {
            // Fall back to "Featured" when no label is configured
            val tabName = featuredTopicsConfig.featuredTopicsTabLabel?.takeIf { !it.isBlank() } ?: "Featured"
            adapter.addFragment(MyTopicsPagerFragment.newInstance(true, forceRefresh, newContentAvailable), tabName)
        }
        return adapter
    }

    // ViewPager2's FragmentStateAdapter tags its pages "f" + position
    private val currentTopicsFragment: MyTopicsPagerFragment
        get() = childFragmentManager.findFragmentByTag("f" + pager.currentItem) as MyTopicsPagerFragment

    override fun onResume() {
        super.onResume()

        // Rebuilds the options menu so the manage icon's visibility is computed again from the
        // current followed-topics list, for example after returning from the manage screen.
        activity?.invalidateOptionsMenu()
        AnalyticsUtility.setScreenName("mytopics")
        context?.let {
            AnalyticsUtility.gaScreenView(it, null, null, null, null, "mytopics", null, null, false, null)
        }

        ParselyUtility.trackPageView(ParselyUtility.myTopicsUrl())
    }

    override fun onDestroyView() {
        // Runs while the pager and its child fragments still exist, because finding the current
        // page needs pager.currentItem and the child fragment tag.
        currentTopicsFragment.presenter.cancelRequest()
        pager.unregisterOnPageChangeCallback(topicsPageChangeCallback)
        topicsTabLayoutMediator?.detach()
        topicsTabLayoutMediator = null
        pager.adapter = null
        clearToolTip()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val menuHost: FragmentActivity = requireActivity()
        // Bound to viewLifecycleOwner at RESUMED, so the menu items are added while the view is
        // resumed and removed when it pauses or is destroyed.
        menuHost.addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(
                    menu: Menu,
                    inflater: MenuInflater,
                ) {
                    inflater.inflate(R.menu.my_topics_fragment_menu, menu)

                    val manageOption = menu.findItem(R.id.alerts_manage)

                    // Clicks on the manage action view are routed to onMenuItemSelected.
                    manageOption?.let {
                        it.actionView?.setOnClickListener {
                            onMenuItemSelected(manageOption)
                        }
                    }
                    manageItemView = manageOption?.actionView

                    // Show the manage icon only when there are topics followed
                    menu.findItem(R.id.alerts_manage)?.isVisible =
                        PreferencesManager.getFollowedTopicsList(context).isNotEmpty()
                }

                override fun onMenuItemSelected(item: MenuItem): Boolean =
                    when (item.itemId) {
                        // The event is consumed and true is returned even when there is no context
                        // and nothing is launched.
                        R.id.alerts_manage -> {
                            context?.let {
                                AnalyticsUtility.trackAction("mytopics|manage", it)

                                val intent = Intent(it, ManageFollowTopicsActivity::class.java)
                                startActivity(intent)
                            }
                            true
                        }
                        else -> false
                    }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )
    }

    /**
     * Forwards to whichever page is showing; the cast in currentTopicsFragment throws if that page
     * fragment has not been created yet.
     */
    fun showNewStoriesButton() = currentTopicsFragment.showNewStoriesButton()

    /**
     * Also called from onDestroyView, so the tooltip of the visible page is cleared before the
     * adapter is dropped.
     */
    fun clearToolTip() = currentTopicsFragment.clearToolTip()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener; attaching to any other context throws.
        if (context is MyTopicsFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement SearchFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface MyTopicsFragmentInteractionListener {
        fun onSettingsIconClicked()
    }

    private val topicsPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                // Do Nothing
            }

            override fun onPageSelected(position: Int) {
                // Position 1 is the featured tab. With a tag of "sports" the event name would be
                // "mytopicshome|sportstab".
                if (position == 1) {
                    AnalyticsUtility.trackGenericEvent(
                        "mytopicshome|" + featuredTopicsConfig.featuredTopicsTag + "tab",
                        context,
                    )
                    AnalyticsUtility.setScreenName("featuredtopics")
                } else {
                    AnalyticsUtility.setScreenName("mytopics")
                }

                // The screen-view call passes "mytopics" for both tabs; only the screen name set
                // above tells them apart.
                context?.let {
                    AnalyticsUtility.gaScreenView(it, null, null, null, null, "mytopics", null, null, false, null)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Do Nothing
            }
        }
}
