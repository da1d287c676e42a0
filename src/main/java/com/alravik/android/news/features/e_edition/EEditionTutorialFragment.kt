/*
 * Shows the e-edition tutorial as a Compose pager inside a fragment while taking temporary control
 * of the activity's bottom navigation bar. Pages come from the e-edition config, and the
 * your-topics page is dropped on tablets or when For You is off. Each page change highlights a
 * matching bar tab without navigating. While the tutorial runs, a swallowing selection listener
 * and per-item touch listeners stand in for the activity's own listener; a real tap, the finish or
 * skip actions, or onPause put the activity listener back. The companion decides whether the
 * tutorial should be shown at all.
 */
package com.alravik.android.news.features.e_edition

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.Navigation

import com.alravik.android.configuration.entities.DynamicTabId
import com.alravik.android.configuration.entities.isTabEnabled
import com.alravik.android.configuration.impl.EEditionConfig
import com.alravik.android.news.R
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView

class EEditionTutorialFragment : Fragment() {
    /**
     * Set only when the hosting activity implements the interface; it is used to forward search
     * icon taps.
     */
    private var listener: SectionNewsListFragment.SectionNewsListFragmentInteractionListener? = null
    private var navigationBar: BottomNavigationView? = null
    private var iconColorState: ColorStateList? = ColorStateList(emptyArray(), intArrayOf(0, 0))
    private var textColorState: ColorStateList? = ColorStateList(emptyArray(), intArrayOf(0, 0))
    /**
     * Read once, when the fragment object is constructed, not again on each view creation.
     */
    private val forYouEnabled =
        ApplicationConfiguration.getAppConfig(this.context).dynamicTabsConfig.isTabEnabled(
            DynamicTabId.FOR_YOU
        )
    /**
     * The your-topics page (config index 1) is left out on tablets or when For You is off.
     */
    private fun skipsTopicsPage() = resources.getBoolean(R.bool.isTablet) || !forYouEnabled
    /**
     * Rebuilt on every call. It keeps config order and drops only index 1, and only when
     * skipsTopicsPage is true. Example: three config pages on a tablet give two pages, welcome and
     * then epaper.
     */
    private val pages: () -> List<EEditionTutorialPageModel> = {
        val ret = mutableListOf<EEditionTutorialPageModel>()
        EEditionConfig.tutorial.pages.forEachIndexed { index, page ->
            if (index != 1) {
                // Builds the message text with its configured spans styled by a W700 weight.
                val text = createAnnotatedText(
                    page.message.spans, page.message.text,
                    SpanStyle(fontWeight = FontWeight.W700),
                )
                // Index 0 gets the new-navigation image, and any index of 2 or more gets the
                // epaper image.
                val imageResId = when(index) {
                    0 -> R.drawable.e_edition_tut_new_nav
                    1 -> R.drawable.e_edition_tut_your_topics
                    else -> R.drawable.e_edition_tut_epaper
                }
                // The text color comes from the config string through toColorInt, which throws on
                // a malformed value.
                ret.add(EEditionTutorialPageModel(imageResId,
                    text,
                    Color(page.message.textColor.toColorInt()))
                )
                return@forEachIndexed
            }
            if (skipsTopicsPage()) {
                // NOTE: skipping the your topics page on tablets
                // or when For You tab is disabled
                return@forEachIndexed
            }
            val text = createAnnotatedText(
                page.message.spans, page.message.text,
                SpanStyle(fontWeight = FontWeight.W700),
            )
            ret.add(EEditionTutorialPageModel(R.drawable.e_edition_tut_your_topics,
                text,
                Color(page.message.textColor.toColorInt()))
            )
        }
        ret
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tutorial is marked shown as soon as the fragment is created, so leaving early still
        // counts as seen.
        PreferencesManager.setEEditionTutorialShown(requireContext(), true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (requireActivity() is SectionNewsListFragment.SectionNewsListFragmentInteractionListener) {
            listener =
                requireActivity() as SectionNewsListFragment.SectionNewsListFragmentInteractionListener
        }
        navigationBar = requireActivity().findViewById(R.id.navigation_bar)
        iconColorState = navigationBar?.itemIconTintList
        textColorState = navigationBar?.itemTextColor
        // Selections made during the tutorial are accepted so the tab highlights, but they never
        // reach the activity's handler. onCurrentPage relies on this when it sets selectedItemId.
        navigationBar?.setOnItemSelectedListener { true }
        // Hands control back on the first real touch. It restores the activity listener, removes
        // this item's touch hook and replays the selection to the activity, so the tap navigates
        // normally.
        val onTouchListener: (MenuItem) -> Boolean = {
            setCheckable(true)
            // once a tap has been recognized (down or up), simulate the selection of the menu item
            val activityListener = resetNavListener()
            navigationBar?.setItemOnTouchListener(it.itemId, null)
            activityListener?.onNavigationItemSelected(it)
            // returning false allows touch events to continue on to the menu item
            false
        }
        // Hooks every bar item; hooks still left on the other items are cleared in onPause.
        val size = navigationBar?.menu?.size() ?: 0
        for (i in 0 until size) {
            navigationBar?.menu?.getItem(i)?.let {
                navigationBar?.setItemOnTouchListener(it.itemId) { _, _ ->
                    onTouchListener(it)
                }
            }
        }

        // Bound to the view lifecycle at RESUMED, so the search item is present only while the
        // view is resumed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.top_stories_fragment_menu, menu)
                // If the search config is null or if the search flag on the config is not true then
                // this disappears the search icon
                var showSearch = false
                val searchConfig = ApplicationConfiguration.getAppConfig(requireContext()).searchConfig
                if (searchConfig?.searchEnabled() == true) {
                    showSearch = true
                }
                menu.findItem(R.id.search_the_app)?.isVisible = showSearch
                val isNightModeOn = PreferencesManager.getNightModeEnabled(requireContext())
                // The icon is picked from the stored night-mode preference.
                menu.findItem(R.id.search_the_app)?.icon = ContextCompat.getDrawable(requireContext(),
                    if (isNightModeOn) R.drawable.ic_search_night else R.drawable.ic_search_day)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.search_the_app) {
                    // Search taps go to the activity listener; if there is none, the item is still
                    // reported as consumed.
                    listener?.onSearchIconClicked()
                    return true
                }
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        val root = ComposeView(requireContext())
        // Both finishing actions restore the activity listener and checkability before navigating:
        // letsGo goes to the e-edition tab and skip goes home. The background color is parsed from
        // config.
        root.setContent {
            // onCurrentPage receives the pager position. When the topics page is skipped,
            // positions from 1 upward are shifted by one to match config indices. Example: on a
            // tablet, position 1 becomes 2, the epaper page.
            EEditionTutorial(pages.invoke(),
                onCurrentPage = {
                    when(if (it >= 1 && skipsTopicsPage()) it + 1 else it) {
                        // Positions are mapped to the config order: 0 welcome, 1 topics, 2 epaper.
                        2 -> {
                            // select the e-edition nav tab for the epaper page
                            setCheckable(true)
                            // While the listener from onCreateView is installed, this only
                            // highlights the tab and does not navigate.
                            navigationBar?.selectedItemId = R.id.e_edition_tab
                        }
                        1-> {
                            // select the for you or e-edition nav tab for the topics page
                            setCheckable(true)
                            // Only reached on phones with For You on; non-USAT builds have no
                            // For You tab to point at, so the e-edition tab is used.
                            if (!root.resources.getBoolean(R.bool.isUsat)) {
                                navigationBar?.selectedItemId = R.id.e_edition_tab
                            } else {
                                navigationBar?.selectedItemId = R.id.for_you_tab
                            }
                        }
                        else -> {
                            // uncheck bottom bar nav for welcome page
                            setCheckable(false)
                        }
                    }
                },
                letsGo = {
                    resetNavListener()
                    setCheckable(true)
                    (requireActivity() as? ActivityNavigation)?.navigateToTargetFragment(R.id.e_edition_tab)
                },
                skip = {
                    resetNavListener()
                    setCheckable(true)
                    (activity as? ActivityNavigation)?.navigateToHome()
                },
                color = Color(EEditionConfig.tutorial.background.color.toColorInt())
            )
        }
        return root
    }

    /**
     * Undoes every temporary bar change, so the activity's navigation works again however the
     * tutorial is left.
     */
    override fun onPause() {
        super.onPause()
        val size = navigationBar?.menu?.size() ?: 0
        for (i in 0 until size) {
            navigationBar?.menu?.getItem(i)?.let {
                navigationBar?.setItemOnTouchListener(it.itemId, null)
            }
        }
        resetNavListener()
        setCheckable(true)
    }

    /**
     * Sets the checkability of menu group 0 with exclusive checking; passing false removes the
     * visible selection for the welcome page.
     */
    private fun setCheckable(shouldCheck: Boolean) {
        navigationBar?.menu?.setGroupCheckable(0, shouldCheck, true)
    }

    /**
     * Reinstalls the activity as the bar's listener when it implements the interface, and returns
     * it. Otherwise it returns null and leaves the current listener in place.
     */
    private fun resetNavListener(): NavigationBarView.OnItemSelectedListener? {
        var listener: NavigationBarView.OnItemSelectedListener? = (activity as? NavigationBarView.OnItemSelectedListener)
        listener?.let { navigationBar?.setOnItemSelectedListener(it) }
        return listener
    }

    companion object {
        /**
         * Returns true for an enabled, not-yet-shown tutorial after an app update, when the update
         * time is later than the install time, so never on a fresh install. It also returns true
         * when the nav controller already sits on the tutorial destination.
         */
        fun shouldShow(context: AppCompatActivity): Boolean {
            try {
                val packageInfo =
                    context.packageManager.getPackageInfo(context.packageName, 0)
                val eEdShown = PreferencesManager.getEEditionTutorialShown(context)
                // This lookup runs before the checks, so if it throws, the method falls through
                // even when the first condition would hold.
                val currentDestination = Navigation.findNavController(context, R.id.my_nav_host_fragment).currentDestination
                if (EEditionConfig.tutorial.enabled &&
                    packageInfo.lastUpdateTime > packageInfo.firstInstallTime &&
                    !eEdShown) {
                    return true
                }
                if (currentDestination?.id == R.id.e_edition_tutorial) {
                    return true
                }
            }
            catch (e: Exception) {} //swallow if can't get package info
                // Reached whenever true is not returned, including after an exception. As a
                // result, a fresh install marks the tutorial shown, and a later update will not
                // show it.
                PreferencesManager.setEEditionTutorialShown(context, true)
            return false
        }
    }

    /**
     * One rendered tutorial page: its image, its styled message and its text color.
     */
    data class EEditionTutorialPageModel(
        @DrawableRes val imageResourceId: Int,
        val text: AnnotatedString,
        val textColor: Color,
    )

}
