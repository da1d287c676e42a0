/*
 * Shows the pages of one navigation section in a ViewPager2, one child fragment per module, with
 * swiping turned off so pages change only through calls into this fragment. onViewCreated loads
 * the navigation config and picks a module name from saved state or arguments. startAt then
 * records that module and its section, and setModule builds a fresh adapter and jumps to the page.
 * Selected pages are reported to the host through SectionPagerFragmentListener, and a child
 * lifecycle callback tracks the visible page once it resumes. onSaveInstanceState stores the
 * current page name under the argument key, so recreation returns to that page.
 */
package com.alravik.android.news.features.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.nav.entities.Navigation
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.news.R
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.media_news_list.MediaNewsListFragment
import com.alravik.android.utils.NavigationTransformer

class SectionPagerFragment : Fragment() {

    private lateinit var section: NavModule
    private lateinit var startingModule: NavModule
    private var sectionInitialized = false
    private var listener: SectionPagerFragmentListener? = null
    lateinit var pager: ViewPager2
    lateinit var adapter: SectionPagerAdapter
    private val onNavModuleChangedListener = OnNavModuleChangedListener()
    private var canPromoGoBack = true

    /**
     * Runs for every resumed child but tracks only the one on screen. The tag match works because
     * FragmentStateAdapter's default item id equals the position. The check is repeated inside
     * post because the page may change, or the fragment may pause, before the posted block runs.
     */
    private val analyticsLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            if (!::adapter.isInitialized || !::pager.isInitialized) return
            // Pager child fragments are tagged "f" + item id
            if (f.tag == "f${pager.currentItem}") {
                pager.post {
                    if (f.isResumed && f.tag == "f${pager.currentItem}") {
                        trackFragment(f)
                    }
                }
            }
        }
    }

    fun getCanPromoGoBack(): Boolean {
        return canPromoGoBack
    }

    /**
     * Only the two news list types are tracked, and only once their data is displayed; promo pages
     * and blank fragments are ignored.
     */
    private fun trackFragment(fragment: Fragment) {
        when(fragment) {
            is SectionNewsListFragment -> {
                if (fragment.isDataDisplayed) {
                    fragment.trackFront(fragment.getFrontAdapter()?.model?.cst)
                }
            }
            is MediaNewsListFragment -> {
                if (fragment.isDataDisplayed()) {
                    fragment.trackFront(fragment.mediaPresenter?.contentLoader?.mainFeed?.sectionCst)
                }
            }
        }
    }

    /**
     * Returns null when not added, so childFragmentManager is not used while detached.
     */
    private fun currentFragment(): Fragment? {
        return if (isAdded) {
            childFragmentManager.findFragmentByTag("f${pager.currentItem}")
        } else {
            null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.section_pager_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pager = view.findViewById(R.id.section_pager)
        // With input disabled, the pager moves only through setModule and goToNavModule.
        pager.isUserInputEnabled = false
        childFragmentManager.registerFragmentLifecycleCallbacks(analyticsLifecycleCallbacks, false)

        val navigation: Navigation = NewsContent.getNavigation(requireContext(), R.raw.nav_config, NavigationTransformer())
        // A saved page takes precedence, so the argument is used only when no page was saved.
        val moduleName = savedInstanceState?.getString("NAV_MODULE_ARG") ?: arguments?.getString("NAV_MODULE_ARG")

        startAt(navigation.getModuleByName(moduleName))
    }

    /**
     * Makes the module the starting one, shows its section and pages to it.
     */
    private fun startAt(module: NavModule) {
        startingModule = module
        // A module without a parent is its own section; the adapter then decides whether it is a
        // folder of pages or a single page.
        section = module.parent ?: module
        sectionInitialized = true
        setModule(module)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The adapter may not exist if no view was created, and an empty folder has no page;
        // getNavModuleAtPosition would throw on an empty list.
        if (::adapter.isInitialized && ::pager.isInitialized && adapter.itemCount > 0) {
            outState.putString("NAV_MODULE_ARG", adapter.getNavModuleAtPosition(pager.currentItem).name)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SectionPagerFragmentListener) {
            listener = context
        } else {
            // Fails fast, because page selections must be delivered to the host.
            throw RuntimeException("${context}must implement SectionPagerFragmentListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // A fragment can be detached without ever creating its view, so pager may be unset here.
        if (::pager.isInitialized) {
            pager.adapter = null
        }
    }

    override fun onDestroyView() {
        // Unlike onDetach, this assumes the view was created and pager is set.
        pager.unregisterOnPageChangeCallback(onNavModuleChangedListener)
        childFragmentManager.unregisterFragmentLifecycleCallbacks(analyticsLifecycleCallbacks)
        pager.adapter = null
        super.onDestroyView()
    }

    private fun setModule(module: NavModule) {
        // The callback is off while the adapter is replaced and the pager jumps, so the
        // programmatic move is not reported back to the listener as a swipe.
        pager.unregisterOnPageChangeCallback(onNavModuleChangedListener)
        adapter = SectionPagerAdapter(section, this)
        pager.adapter = adapter

        goToNavModule(module)

        pager.registerOnPageChangeCallback(onNavModuleChangedListener)
    }

    private fun goToNavModule(navModule: NavModule) {
        // Modules are matched by name. A name not in the adapter gives -1, and the pager stays
        // where it is.
        val position = adapter.getNavModulePosition(navModule)
        if (position != -1) pager.setCurrentItem(position, false)
    }

    fun pageToNavModule(navModule: NavModule) {
        // Example: the section is "news" with children "local" and "sports". A call with "sports"
        // only pages. A call with a child of another section rebuilds around that section if the
        // starting module had a parent. Otherwise it pages, which finds the module only if it is
        // in the current adapter.
        if (sectionInitialized && navModule.parent != null && section.name == navModule.parent.name) {
            goToNavModule(navModule)
        } else if (startingModule.parent != null) {
            startAt(navModule)
        } else {
            goToNavModule(navModule)
        }
    }

    fun isNavModuleOnScreen(navModule: NavModule): Boolean {
        // If the adapter has no pages, no module is on screen.
        return (adapter.itemCount > 0 && navModule.name == adapter.getNavModuleAtPosition(pager.currentItem).name)
    }

    interface SectionPagerFragmentListener {
        fun onSwipeToNavModule(navModule: NavModule?)
    }

    private inner class OnNavModuleChangedListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            val module = adapter.modules[position]

            // Pages built from a parentless module are not reported to the host.
            if (module.parent != null) {
                listener?.onSwipeToNavModule(module)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * Pages are fixed in init: a FOLDER section gives its accepted children in their order, and
     * any other section gives itself as the only page. A different section therefore needs a new
     * adapter.
     */
    class SectionPagerAdapter(section: NavModule, sectionPagerFragment: SectionPagerFragment) : FragmentStateAdapter(sectionPagerFragment) {
        val modules: MutableList<NavModule> = mutableListOf()

        override fun createFragment(position: Int): Fragment {
            val module = modules[position]
            when (module.navigationType) {
                NavModule.NavType.HEADLINES,
                NavModule.NavType.AR,
                NavModule.NavType.USATFEATURE -> {
                    return SectionNewsListFragment.newInstance(module.name)
                }

                NavModule.NavType.VIDEO,
                NavModule.NavType.GALLERY,
                NavModule.NavType.TAGGALLERYINDEX,
                NavModule.NavType.VRVIDEOINDEX -> {
                    return MediaNewsListFragment.newInstance(module.name)
                }

                NavModule.NavType.WEBPAGE -> {
                    return FragmentInlinePromo.newInstance(module)
                }

                else -> return Fragment()
            }
        }

        override fun getItemCount(): Int {
            return modules.size
        }

        fun getNavModulePosition(navModule: NavModule): Int {
            // Linear scan; the first module with an equal name wins.
            modules.forEachIndexed() { index, module ->
                if (module.name == navModule.name) {
                    return index
                }
            }
            return -1
        }

        fun getNavModuleAtPosition(position: Int): NavModule {
            return modules[position]
        }

        init {
            if (section.navigationType == NavModule.NavType.FOLDER) {
                section.children.forEach {
                    if (ACCEPTED_NAV_TYPES.contains(it.navigationType)) {
                        modules.add(it)
                    }
                }
            } else {
                modules.add(section)
            }
        }
    }

    companion object {
        /**
         * The same eight types that createFragment maps to real fragments. The list filters only
         * the children of folder sections.
         */
        val ACCEPTED_NAV_TYPES: List<NavModule.NavType> = listOf(
                NavModule.NavType.HEADLINES,
                NavModule.NavType.GALLERY,
                NavModule.NavType.TAGGALLERYINDEX,
                NavModule.NavType.VIDEO,
                NavModule.NavType.VRVIDEOINDEX,
                NavModule.NavType.WEBPAGE,
                NavModule.NavType.AR,
                NavModule.NavType.USATFEATURE
        )

        @JvmStatic
        fun getAcceptedNavTypes(): List<NavModule.NavType> {
            return ACCEPTED_NAV_TYPES
        }
    }
}
