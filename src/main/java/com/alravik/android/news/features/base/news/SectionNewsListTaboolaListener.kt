package com.alravik.android.news.features.base.news

import com.alravik.android.news.features.base.utils.TaboolaUtils
import com.taboola.android.listeners.TBLHomePageListener

/**
 * Implementation of [TBLHomePageListener] specific to the current [SectionNewsListFragment].
 */
class SectionNewsListTaboolaListener(private val fragment: SectionNewsListFragment) : TBLHomePageListener() {

    /**
     * Triggers a call to [TaboolaUtils.requestTaboolaMid] and [TaboolaUtils.requestTaboolaBottom] whenever Taboola
     * is not active.
     */
    override fun onHomePageStatusChanged(active: Boolean) {
        // The base handling runs before the extra unit requests below.
        super.onHomePageStatusChanged(active)
        // The mid and bottom units are requested only when the home page turns inactive. Becoming
        // active requests nothing here.
        if (!active) {
            // requireContext throws IllegalStateException if the fragment is detached when this
            // callback arrives.
            TaboolaUtils.requestTaboolaMid(fragment.requireContext(), fragment.navModule)
            TaboolaUtils.requestTaboolaBottom(fragment.requireContext(), fragment.navModule)
        }
    }

    /**
     * Overridden in order to trigger [TaboolaUtils.taboolaOrganicItemClick] when a click occurs from a Taboola organic item.
     *
     * @return false for organic items, otherwise the default result.
     */
    override fun onHomePageItemClick(
        sectionName: String, itemId: String, clickUrl: String,
        isOrganic: Boolean, customData: String,
    ): Boolean {
        if (isOrganic) {
            TaboolaUtils.taboolaOrganicItemClick(fragment.requireContext(), clickUrl)
            // Organic clicks are handled here and report false, and the base implementation is
            // never called for them.
            return false
        }
        // Only non-organic items reach this line, so the literal false equals isOrganic.
        return super.onHomePageItemClick(sectionName, itemId, clickUrl, false, customData)
    }

    /**
     * Overridden in order to request the mid and bottom Taboola units.
     */
    override fun crossIntegrationFetchAvailable() {
        super.crossIntegrationFetchAvailable()
        // This sends the same pair of requests as the inactive branch above, mid before bottom.
        TaboolaUtils.requestTaboolaMid(fragment.requireContext(), fragment.navModule)
        TaboolaUtils.requestTaboolaBottom(fragment.requireContext(), fragment.navModule)
    }
}
