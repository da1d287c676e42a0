/*
 * Shows the sections menu as a SectionsView built from the raw navigation config, and forwards
 * section taps, search taps and shortcut clearing to the host activity, which must implement the
 * listener interface. onCreateView reads the destination's "tag" argument into label before
 * touching the view model, because the view model's factory needs that label. Scroll position and
 * expanded module go to the view model in onStop and are read back on the next onCreateView. The
 * expanded module name is also put in the instance state Bundle, and that value takes precedence
 * when present.
 */
package com.alravik.android.news.features.sections

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment

import com.alravik.android.configuration.entities.SearchConfig
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.news.R
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.utils.SavedState
import com.alravik.android.utils.IParselyUtility
import com.alravik.android.utils.NavigationTransformer

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback

import javax.inject.Inject

@AndroidEntryPoint
class SectionsFragment : Hilt_SectionsFragment() {
    /**
     * Set in onAttach and cleared in onDetach, so every call through it is skipped while detached.
     */
    private var listener: SectionListFragmentInteractionListener? = null

    @Inject
    lateinit var parselyUtility: IParselyUtility

    /**
     * Reading this before onCreateView assigns it throws, and so would the view model's first
     * creation.
     */
    private lateinit var label : String

    // The assisted factory receives the label, which onCreateView sets before the view model is first used.
    private val sectionsFragmentViewModel : SectionsFragmentViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<SectionsFragmentViewModel.Factory> { factory ->
                factory.create(label)
            }
        }
    )

    /**
     * Key for the expanded module name in the instance state Bundle: the class's qualified name
     * followed by the suffix.
     */
    private val EXPANDED_MODULE = javaClass.kotlin.qualifiedName.toString() + "EXPANDED_MODULE"

    /**
     * Snapshot stored in FragmentStateRepository under this fragment's label; either field may be
     * null.
     */
    data class SectionsFragmentSavedState(
        val scrollState: Parcelable?,
        val expandedModule : String?
    ) : com.alravik.android.news.utils.SavedState { }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        parselyUtility.pause()

        // Any missing step in the chain yields null, and null.toString() gives the text "null", so
        // label is never null.
        label = NavHostFragment.findNavController(this)
            .currentDestination
            ?.arguments
            ?.get("tag")
            ?.defaultValue
            .toString()

        val view = SectionsView(context)
        // First access to the view model, which creates it with the label set just above.
        val state = sectionsFragmentViewModel.getState()

        // The Bundle value wins over the view model's; if neither exists, getModuleByName receives
        // null.
        val savedExpandedModuleName = savedInstanceState?.getString(EXPANDED_MODULE) ?: state?.expandedModule

        // Null when the fragment has no context, and setData then receives null navigation.
        val navigation = context?.let { NewsContent.getNavigation(
            it,
            R.raw.nav_config,
            NavigationTransformer()
        ) }

        view.setData(
            this,
            navigation,
            navigation?.getModuleByName(savedExpandedModuleName))

        // Scroll position is restored only from the view model state, never from the Bundle.
        state?.scrollState?.let { view.restoreScrollState(it) }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menuHost : MenuHost = requireActivity()
        // Bound to the view lifecycle at RESUMED, so the menu is added on resume and removed when
        // the view drops below that state.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.sections_fragment_menu, menu)

                val appConfiguration : SearchConfig? = ApplicationConfiguration.getAppConfig(context).searchConfig
                // Search stays hidden when the config or its flag is missing.
                val searchEnabled = appConfiguration?.searchEnabled() ?: false
                val searchMenuItem = menu.findItem(R.id.search_the_app)
                searchMenuItem?.isVisible = searchEnabled

                context?.let { context ->
                    val isNightModeEnabled: Boolean = PreferencesManager.getNightModeEnabled(context)
                    // Picks the night or day search icon from the stored night-mode preference.
                    val icon : Drawable? = if(isNightModeEnabled) {ContextCompat.getDrawable(context, R.drawable.ic_search_night)} else {ContextCompat.getDrawable(context, R.drawable.ic_search_day)}
                    menu.findItem(R.id.search_the_app)?.icon = icon
                }

            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.search_the_app -> {
                        // Reports the item as handled even when no listener is attached.
                        listener?.onSearchIconClicked()
                        return true
                    }
                    else -> false
                }
            }
        }, this.viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onResume() {
        super.onResume()
        listener?.clearShortcutModule()
    }

    override fun onStop() {
        super.onStop()
        val sectionsView = view as? SectionsView
        if (sectionsView != null) {
            // Stored under the label so the next onCreateView for the same destination can restore
            // it.
            sectionsFragmentViewModel.saveState(
                scrollState = sectionsView.saveScrollState(),
                expandedModule = sectionsView.getExpandedModule()?.name
            )
        }
    }

    override fun onDestroyView() {
        // Cast without a check; any other root view type would throw here.
        val sectionsView = view as SectionsView
        sectionsView.onDestroy()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stays null when no view exists, so the Bundle holds null and onCreateView falls back to
        // the view model state.
        var expandedModuleName: String? = null
        val sectionsView = view as? SectionsView
        
        if (sectionsView != null) {
            expandedModuleName = sectionsView.getExpandedModule()?.name
        }

        outState.putString(EXPANDED_MODULE, expandedModuleName);
    }

    fun navigateToSection(navModule : NavModule){
        // "sections-menu" tells the listener where the tap came from.
        listener?.onSectionClicked(navModule, "sections-menu")
    }

    interface SectionListFragmentInteractionListener {
        fun onSearchIconClicked()
        fun onSettingsIconClicked()
        fun clearShortcutModule()
        fun onSectionClicked(navModule : NavModule, fromView : String)
    }

    fun scrollToTop() {
        (this.view as SectionsView).resetScroll()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener makes attaching fail with a
        // RuntimeException.
        if (context is SectionListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement SearchFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
