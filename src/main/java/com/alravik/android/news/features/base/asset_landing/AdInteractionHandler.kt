package com.alravik.android.news.features.base.asset_landing

import android.view.View
import com.alravik.android.ads.AdUtility

/**
 * Ad events of one ad row of the asset landing page: a collapsed ad empties and hides the row's
 * ad frame.
 */
class AdInteractionHandler(
    private val adViewHolder: AssetLandingPageAdapter.AdViewHolder
) : AdUtility.AdInteractionListener() {

    override fun collapseAd(adCount: Int) {
        adViewHolder.adFrame.removeAllViews()
        adViewHolder.adFrame.visibility = View.GONE
    }
}
