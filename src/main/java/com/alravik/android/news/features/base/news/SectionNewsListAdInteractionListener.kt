package com.alravik.android.news.features.base.news

import com.alravik.android.ads.AdUtility

/**
 * Custom implementation of [AdUtility.AdInteractionListener] to manage callbacks related to specific interactions that
 * occur during the lifecycle of the [SectionNewsListFragment] that contains this implementation.
 *
 * @constructor Creates a [SectionNewsListAdInteractionListener] with a parent [SectionNewsListParamountAdListener]
 *
 * @param paramountAdRequestListener - The listener notified when an ad is collapsed.
 */
class SectionNewsListAdInteractionListener(private val paramountAdRequestListener: SectionNewsListParamountAdListener) :
    AdUtility.AdInteractionListener() {

    /**
     * Reports a collapsed ad as not retrieved to [paramountAdRequestListener].
     *
     * @param adCount - count of ads which are hidden.
     */
    override fun collapseAd(adCount: Int) {
        // A collapsed ad takes the same path as an ad that was never retrieved, so the view model
        // cannot tell the two apart. adCount passes through unchanged.
        paramountAdRequestListener.onAdNotRetrieved(adCount)
    }
}
