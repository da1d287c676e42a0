/*
 * Handles taps on the footer of the your-sections module by logging a module-more analytics event,
 * then navigating to the currently selected section when there is one.
 */
package com.alravik.android.news.features.base.news

import android.content.Context
import com.alravik.android.extensions.unwrap
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.news.features.front.modules.yoursections.FrontFooterYS

class SstsMoreModuleFooterInteractionListener : FrontFooterYS.InteractionListener {

    override fun onMoreFromTap(context: Context) {
        AnalyticsUtility.gaModuleMoreFrom(context, "yourSections")
        val navModule = (Utils.getCurrentlySelectedYourSection(context.applicationContext))
        // Nothing happens when no section is selected, and the unwrapped context must be an
        // ActivityNavigation or the cast throws.
        navModule?.let {
            (context.unwrap() as ActivityNavigation).navigateToSectionFromModule(it)
        }
    }

}
