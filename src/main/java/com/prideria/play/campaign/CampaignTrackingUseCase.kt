/*
 * Records a store campaign by saving it and passing it to the analytics tracker; reapplyStored
 * pushes the last saved value to the tracker again and does nothing when none exists.
 */
package com.prideria.play.campaign

import com.prideria.play.analytics.PlayAnalyticsTracker

import javax.inject.Inject

class CampaignTrackingUseCase @Inject constructor(
    private val campaignPreferencesUseCase: CampaignPreferencesUseCase,
    private val analyticsTracker: PlayAnalyticsTracker
) {
    fun track(campaign: String) {
        // The value is saved before the tracker call, so it stays stored even if that call throws.
        campaignPreferencesUseCase.save(campaign)
        analyticsTracker.setStoreCampaign(campaign)
    }

    fun reapplyStored() {
        campaignPreferencesUseCase.get()?.let(analyticsTracker::setStoreCampaign)
    }
}
