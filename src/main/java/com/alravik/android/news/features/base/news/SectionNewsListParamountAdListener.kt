package com.alravik.android.news.features.base.news

import com.alravik.android.ads.AdUtility

/**
 * Implementation of [AdUtility.ParamountAdRequestListener] that manages callback behaviors for the current instance
 * of [SectionNewsListFragment].
 *
 * For more information, refer to [AdUtility.ParamountAdRequestListener]
 */
class SectionNewsListParamountAdListener(private val fragment: SectionNewsListFragment) :
    AdUtility.ParamountAdRequestListener {

    /**
     * Forwards a retrieved Paramount ad to the fragment's view model.
     *
     * @param adCount - count of ads.
     */
    override fun onParamountAdRetrieved(adCount: Int) {
        // The view model is read from the fragment on every callback, so the listener holds only
        // the fragment.
        fragment.sectionNewsListFragmentViewModel.onParamountAdRetrieved(adCount)
    }

    /**
     * Forwards a retrieved non-Paramount ad to the fragment's view model.
     *
     * @param adCount - count of ads.
     */
    override fun onNonParamountAdRetrieved(adCount: Int) {
        // adCount is passed through unchanged, with no filtering or validation here.
        fragment.sectionNewsListFragmentViewModel.onNonParamountAdRetrieved(adCount)
    }

    /**
     * Forwards an ad that was not retrieved to the fragment's view model.
     *
     * @param adCount - count of ads.
     */
    override fun onAdNotRetrieved(adCount: Int) {
        // SectionNewsListAdInteractionListener.collapseAd also calls this, so collapsed ads arrive
        // here too.
        fragment.sectionNewsListFragmentViewModel.onAdNotRetrieved(adCount)
    }
}
