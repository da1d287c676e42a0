/*
 * Handles the your-sections module header. A manage tap logs an analytics event and opens the
 * section-management screen, while a section selection goes on to the click listener given at
 * construction.
 */
package com.alravik.android.news.features.base.news

import android.content.Context
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.front.modules.yoursections.FrontHeaderYS
import com.alravik.android.news.features.yoursections.ActivityManageSections

class SstsMoreModuleHeaderInteractionListener(private val sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener) : FrontHeaderYS.InteractionListener {

    override fun onManageTap(context: Context) {
        AnalyticsUtility.gaModuleSectionManage(context, "yourSections")
        context.startActivity(ActivityManageSections.getIntent(context))
    }

    override fun onSectionSelected() {
        sectionNewsListClickListener.onNestedFrontYourSectionSelected()
    }
}
