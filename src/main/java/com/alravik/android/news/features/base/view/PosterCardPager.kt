/*
 * Shows a horizontally paged carousel of poster cards with a tab-strip page indicator, and reports
 * a module impression for each page that gets selected. The constructor inflates the binding and
 * fixes the pager height when the screen is not wide. setData throws away the previous tab
 * mediator and page callback, maps each Content to a display model, installs a new
 * PosterCardPagerAdapter, and wires a fresh mediator and callback. onModuleImpression supplies the
 * set of tracked modules and reports the first page. onDetachedFromWindow releases the callback
 * and mediator until setData runs again.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.alravik.android.common.utils.ScreenSizes
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.core.ui.sizeClass
import com.alravik.android.news.databinding.PosterCardPagerBinding
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.Pair

class PosterCardPager :
    FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = PosterCardPagerBinding.inflate(LayoutInflater.from(context), this, true)
        // On wide screens the pager keeps the size given in the layout file.
        isWideScreen = context.sizeClass == SizeClass.Wide
        if (!isWideScreen) {
            val width = ScreenSizes.getScreenWidth(context)
            // On non-wide screens the pager is full width and 4/3 of the screen width tall.
            // For example, a 1080 px wide screen gives a 1440 px tall pager.
            this.binding.viewPager.setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 4 / 3))
        }
    }

    private lateinit var binding: PosterCardPagerBinding
    private val isWideScreen: Boolean
    /**
     * This is replaced as a whole by onModuleImpression and only passed through to analytics.
     */
    private var modulesTracked: Set<String> = mutableSetOf()
    private var analyticsPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * It stays null until setData finishes, so impressions are skipped before any data is bound.
     */
    private var analyticsModuleName: String? = null
    private var modulePosition: Int = 0
    private var tabLayoutMediator: TabLayoutMediator? = null
    lateinit var contentModels: List<Pair<Content, FrontContentViewModel>>

    fun setData(
        contents: List<Content>,
        sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener?,
        analyticsModuleName: String,
        cst: String,
        modulePosition: Int
    ) {
        // Tearing down the old mediator and callback first means a repeated setData does not stack
        // callbacks that would report each page twice.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        analyticsPageChangeCallback?.let {
            binding.viewPager.unregisterOnPageChangeCallback(it)
        }
        analyticsPageChangeCallback = null
        // Each pair keeps the original Content, which analytics and click handling need, next to
        // its display model; wide screens ask for a "4_3" image and others for "3_4".
        contentModels = contents.map { it to FrontContentViewModel.Mapper.map(
            it,
            it.shortHeadline,
            it.promoImage,
            context,
            FrontContentViewModel.Theme.THEME_LIGHT,
            FrontContentViewModel.FrontType.HOME,
            if (isWideScreen) "4_3" else "3_4"
        ) }
        // The adapter gets the zero-based position and adds 1 itself on taps, so a module at
        // position 2 reports 3 for both taps and impressions.
        binding.viewPager.adapter = PosterCardPagerAdapter(contentModels, sectionNewsListClickListener, analyticsModuleName, cst, modulePosition)
        // The empty configure lambda leaves the tabs without text or icons, so they act only as
        // page dots.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ ->  }
        tabLayoutMediator?.attach()
        analyticsPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                registerModuleImpression(position)
            }
        }
        binding.viewPager.registerOnPageChangeCallback(analyticsPageChangeCallback!!)
        // A single card has no other page to go to, so the indicator is hidden.
        binding.tabsContainer.visibility = if (contents.size == 1) View.GONE else View.VISIBLE
        this.analyticsModuleName = analyticsModuleName
        // The position is stored one-based for impression reporting.
        this.modulePosition = modulePosition + 1
    }

    fun onModuleImpression(modulesTracked: Set<String>) {
        this.modulesTracked = modulesTracked
        // This reports page 0 directly instead of waiting for a page-selection event.
        registerModuleImpression(0)
    }

    /**
     * It does nothing before setData has stored a module name; getOrNull skips a position that is
     * outside the list, such as any position when contents is empty.
     */
    private fun registerModuleImpression(position: Int) {
        analyticsModuleName?.let { moduleName ->
            contentModels.getOrNull(position)?.let {
            AnalyticsUtility.gaModuleImpressionInformation(
                context,
                modulesTracked,
                moduleName,
                modulePosition,
                it.first,
                contentModels.size
            )
        }
        }
    }

    /**
     * After detachment, the indicator sync and the impressions stop until setData is called again.
     */
    override fun onDetachedFromWindow() {
        analyticsPageChangeCallback?.let {
            binding.viewPager.unregisterOnPageChangeCallback(it)
            analyticsPageChangeCallback = null
        }
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDetachedFromWindow()
    }
}
