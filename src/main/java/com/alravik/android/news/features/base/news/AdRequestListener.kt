/*
 * Passes each ad-request result for one ad row on to the adapter's shared
 * paramountAdRequestListener. When no ad comes back, it also hides this row's ad layout, header
 * and footer.
 */
package com.alravik.android.news.features.base.news

import android.view.View
import com.alravik.android.ads.AdUtility

class AdRequestListener(
    private val adapter: SectionNewsListAdapter,
    private val holder: SectionNewsListAdapter.AdViewHolder,
) : AdUtility.ParamountAdRequestListener {
    override fun onParamountAdRetrieved(adCount: Int) {
        adapter.paramountAdRequestListener.onParamountAdRetrieved(adCount)
    }

    override fun onNonParamountAdRetrieved(adCount: Int) {
        adapter.paramountAdRequestListener.onNonParamountAdRetrieved(adCount)
    }

    override fun onAdNotRetrieved(adCount: Int) {
        adapter.paramountAdRequestListener.onAdNotRetrieved(adCount)
        // This runs after the adapter is notified, and it hides only this holder's views.
        with(holder) {
            paramountLayout.visibility = View.GONE
            header.visibility = View.GONE
            footer.visibility = View.GONE
        }
    }
}
