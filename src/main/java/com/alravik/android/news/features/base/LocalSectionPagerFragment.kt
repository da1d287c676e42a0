/*
 * Shows one news list page per local publication in a ViewPager2, or a promo landing page when the
 * user has none. The host must supply the ribbon listener in onAttach. onCreate resolves the
 * navigation module by the name in the arguments or saved state. onCreateView then builds the
 * views and calls updateProperties, which needs that module. The inner adapter maps the selected
 * publications to configured local properties, and the page callback finds the live child fragment
 * to report analytics.
 */
package com.alravik.android.news.features.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alravik.android.configuration.entities.LocalProperty
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.news.R
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.view.LocalFrontRibbon
import com.alravik.android.news.features.base.view.LocalPromoView
import com.alravik.android.news.features.configuration.entities.LocalPropertiesConfiguration
import com.alravik.android.news.features.manage_publications.ActivityPublicationSelection
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsLimitUseCase
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsUseCase
import com.alravik.android.news.features.manage_publications.domain.GetSelectedLocalPublicationUseCase
import com.alravik.android.utils.NavigationTransformer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LocalSectionPagerFragment : Hilt_LocalSectionPagerFragment() {
  private lateinit var adapter: LocalSectionPagerAdapter
  private var listener: LocalSectionPagerFragmentListener? = null
  /**
   * On each page change, the front is reported only when that page's fragment already exists as a
   * child and has displayed data. A page whose fragment is not yet created or still loading is not
   * tracked here.
   */
  private val analyticsPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      val localPropertyFragment = adapter.getFragmentAtPosition(position)
      if (localPropertyFragment is SectionNewsListFragment) {
        if (localPropertyFragment.isDataDisplayed) {
          localPropertyFragment.trackFront(localPropertyFragment.frontAdapter?.model?.cst)
        }
      }
    }
  }

  lateinit var pager: ViewPager2
  lateinit var localModule: NavModule
  lateinit var landingPage: LocalPromoView

  @Inject
  lateinit var publicationsUseCase: GetLocalPublicationsUseCase

  @Inject
  lateinit var publicationsLimitUseCase: GetLocalPublicationsLimitUseCase

  @Inject
  lateinit var selectedPublicationUseCase: GetSelectedLocalPublicationUseCase

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.local_section_pager_fragment, container, false)
    pager = view.findViewById(R.id.section_pager)
    landingPage = view.findViewById(R.id.local_front_landing_page)
    landingPage.hideCloseButton()
    landingPage.setLocalPromoViewClickListener(
      object : LocalPromoView.LocalPromoViewClickListener {
        override fun onChoosePublicationsClicked(v: View) {
          // Context is null once detached, so a click is ignored then.
          context?.let { context ->
            val intent =
              ActivityPublicationSelection.getActivityPublicationSelectionIntent(context)
            context.startActivity(intent)
          }
        }

          // Left empty to match the close button hidden above.
          override fun onCloseButtonClicked(v: View?) {
          }
      },
    )
    updateProperties()
    pager.registerOnPageChangeCallback(analyticsPageChangeCallback)

    listener?.getLocalFrontRibbon()?.setupWithViewPager2(pager)
    return view
  }

  override fun onDestroyView() {
    // The callback is a fragment field that outlives the view, so it is removed before each
    // teardown to pair with the registration in onCreateView.
    pager.unregisterOnPageChangeCallback(analyticsPageChangeCallback)
    super.onDestroyView()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    context?.let {
      val nav = NewsContent.getNavigation(it, R.raw.nav_config, NavigationTransformer())
      val moduleName = arguments?.getString("NAV_MODULE_ARG")
        ?: savedInstanceState?.getString("NAV_MODULE_ARG")
      // Set only when a context is available; updateProperties and the adapter read localModule
      // later, so it must be assigned before onCreateView runs.
      localModule = nav.getModuleByName(moduleName)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Any host that does not implement the listener crashes the fragment on attach.
    if (context is LocalSectionPagerFragmentListener) {
      listener = context
    } else {
      throw RuntimeException("${context}must implement LocalSectionPagerFragmentListener")
    }
  }

  /**
   * Builds a new adapter from the current publications on every call, so it can be called again
   * after the selection changes. With no publications it only switches to the landing page.
   */
  fun updateProperties() {
    context?.let {
      val hasLocalPublications = publicationsUseCase().isNotEmpty()
      if (!hasLocalPublications) {
        showLandingPage()
      } else {
        adapter = LocalSectionPagerAdapter(localModule)
        pager.adapter = adapter
        // Jumps without animation to the stored selection, which the adapter has already clamped
        // into range.
        pager.setCurrentItem(adapter.getSelectedPropertyPosition(), false)
        showPager()
        // Links the ribbon again because the pager now has a new adapter.
        listener?.getLocalFrontRibbon()?.setupWithViewPager2(pager)
      }
    }
  }

  private fun showLandingPage() {
    landingPage.visibility = View.VISIBLE
    pager.visibility = View.GONE
  }

  private fun showPager() {
    landingPage.visibility = View.GONE
    pager.visibility = View.VISIBLE
  }

  /**
   * Reads the adapter, so it is only valid after updateProperties has found publications.
   */
  fun isPropertyOnScreen(id: String?): Boolean {
    val position = pager.currentItem
    val property = adapter.getPropertyAtPosition(position)
    return id == property.id
  }

  interface LocalSectionPagerFragmentListener {
    fun getLocalFrontRibbon(): LocalFrontRibbon?
  }

  private inner class LocalSectionPagerAdapter(val localModule: NavModule) : FragmentStateAdapter(this@LocalSectionPagerFragment) {
    val properties = mutableListOf<LocalProperty>()

    /**
     * Keeps only publications that have an entry in the local properties config, in the order the
     * use case returns them. Unknown ones are dropped, so the page count can be smaller than the
     * publication count.
     */
    init {
      val localPropertiesConfig = LocalPropertiesConfiguration.getLocalPropsConfig(context)
      val publications = publicationsUseCase()
      for (publication in publications) {
        val position = localPropertiesConfig.getLocalPropertyByAppId(publication)
        if (position != null) {
          properties.add(position)
        }
      }
    }

    override fun createFragment(position: Int): Fragment {
      val name = localModule.name
      return SectionNewsListFragment.newInstance(name, properties[position].id)
    }

    override fun getItemCount(): Int {
      return properties.size
    }

    /**
     * Stable ids come from the property id's hash, so FragmentStateAdapter can keep page fragments
     * and their state when the list is rebuilt. containsItem uses the same hash so the two agree.
     */
    override fun getItemId(position: Int): Long {
      return properties[position].id.hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
      return properties.any { property ->
        property.id.hashCode().toLong() == itemId
      }
    }

    fun getSelectedPropertyPosition(): Int {
      val propertyId = selectedPublicationUseCase()
      val index = properties.indexOfFirst { property -> property.id == propertyId }
      // indexOfFirst gives -1 when the selection is missing, and clamping maps it to 0. With 3
      // items, -1 becomes 0 and 2 stays 2; with 0 items the range is 0..0, so it returns 0.
      return index.coerceIn(0, itemCount.minus(1).coerceAtLeast(0))
    }

    fun getPropertyAtPosition(position: Int): LocalProperty {
      return properties[position]
    }

    /**
     * Finds the page's fragment among the child fragments by its module and property arguments,
     * and returns null when that page has not been created yet.
     */
    fun getFragmentAtPosition(position: Int): Fragment? {
      val property = properties[position]

      val name = localModule.name
      val fragments = childFragmentManager.fragments

      return fragments.firstOrNull { fragment ->
        fragment is SectionNewsListFragment && fragment.arguments?.let { args ->
          args.getString("NAV_MODULE_ARG") == name &&
            args.getString("LOCAL_PROPERTY_ARG") == property.id
        } == true
      }
    }
  }
}
