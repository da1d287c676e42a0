/*
 * Hosts a horizontal pager of hero articles with a dot-style tab strip, and remembers which page
 * was selected. The constructor fixes the pager's height from the screen width. setData tears down
 * the previous tab mediator and page listener, installs a fresh adapter, and restores the saved
 * page from a Bundle keyed by module name. onDetachedFromWindow releases the same listener and
 * mediator.
 */
package com.alravik.android.news.features.base.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import com.alravik.android.common.ui.view.MetricsKtx
import com.alravik.android.extensions.unwrap
import com.alravik.android.news.R
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.news.SectionNewsListViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class FrontStackedHeroArticlePager : FrameLayout {
    private val viewPager: ViewPager2
    private val tabLayout: TabLayout
    private val frameLayout: FrameLayout
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var pageStateCallback: ViewPager2.OnPageChangeCallback? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.hero_page, this)
        viewPager = findViewById(R.id.pager)
        tabLayout = findViewById(R.id.tab_layout)
        frameLayout = findViewById(R.id.tab_frame)
        val displayMetrics = DisplayMetrics()
        (context.unwrap() as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)

        // The multiplication happens before the integer division. A 1080 px wide screen gives 1080
        // * 5 / 4 = 1350 px, the same 5:4 height-to-width shape the article tiles use.
        viewPager.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayMetrics.widthPixels * 5/4)
    }

    fun setData(
        data: SectionNewsListViewModel.NewsListHeroContentItem,
        sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
        analyticsModuleName: String,
        stateBundle: Bundle
    ) {
        // The old mediator and callback are removed before the new adapter is set, so a rebind
        // cannot leave an earlier listener writing into another module's bundle entry.
        if (tabLayoutMediator != null) {
            tabLayoutMediator?.detach()
        }
        tabLayoutMediator = null
        if (pageStateCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageStateCallback!!)
        }
        pageStateCallback = null
        viewPager.adapter = FrontHeroPagerAdapter(data, sectionNewsListClickListener, analyticsModuleName)
        // The tab configuration lambda is empty, so the tabs get no text or icons and act only as
        // page indicators.
        tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager){ _, _ -> }
        tabLayoutMediator!!.attach()
        // Remember the selected page per module so it can be restored later
        pageStateCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                stateBundle.putInt(analyticsModuleName, position)
            }
        }
        viewPager.registerOnPageChangeCallback(pageStateCallback!!)
        // getInt returns 0 when no position is saved, so the first page is shown. The callback is
        // already registered, so this jump stores the same position back under the module's key.
        viewPager.setCurrentItem(stateBundle.getInt(analyticsModuleName), false)
        if (data.extraHeroContent != null && data.extraHeroContent!!.isNotEmpty()) {
            val pagerSize = data.extraHeroContent!!.size + 1
            val tLParams = tabLayout.layoutParams
            // The strip is 20 dp per page, counting the main hero plus its extras. For example, 2
            // extras give 3 pages and a 60 dp width.
            tLParams.width = MetricsKtx.dpToPx(context, 20 * pagerSize)
            frameLayout.visibility = VISIBLE
        } else {
            // With no extra hero content there is only one page, so the whole indicator frame is
            // hidden.
            frameLayout.visibility = GONE
        }
    }

    fun getViewPager(): ViewPager2 {
        return viewPager
    }

    fun getTabLayout(): TabLayout {
        return tabLayout
    }

    fun getFrameLayout(): FrameLayout {
        return frameLayout
    }

    /**
     * The listener and mediator are released before the superclass detaches. A later setData
     * creates them again.
     */
    override fun onDetachedFromWindow() {
        if (pageStateCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageStateCallback!!)
            pageStateCallback = null
        }
        if (tabLayoutMediator != null) {
            tabLayoutMediator!!.detach()
        }
        tabLayoutMediator = null
        super.onDetachedFromWindow()
    }
}
