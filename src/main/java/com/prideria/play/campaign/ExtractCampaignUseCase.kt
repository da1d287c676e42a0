/*
 * Reads a campaign name from a link's query string, preferring utm_campaign over itm_campaign and
 * treating blank values as absent.
 */
package com.prideria.play.campaign

import android.net.Uri

import javax.inject.Inject

class ExtractCampaignUseCase @Inject constructor() {

    operator fun invoke(uri: Uri): String? {
        // Android's getQueryParameter throws on opaque URIs, so those return null here.
        if (!uri.isHierarchical) return null

        val utmCampaign = uri.getQueryParameter(UTM_CAMPAIGN)?.takeUnless { it.isBlank() }
        val itmCampaign = uri.getQueryParameter(ITM_CAMPAIGN)?.takeUnless { it.isBlank() }
        // Example: ?utm_campaign=&itm_campaign=spring gives spring, because the blank utm value
        // was dropped.
        return utmCampaign ?: itmCampaign
    }

    private companion object {
        const val UTM_CAMPAIGN = "utm_campaign"
        const val ITM_CAMPAIGN = "itm_campaign"
    }
}
