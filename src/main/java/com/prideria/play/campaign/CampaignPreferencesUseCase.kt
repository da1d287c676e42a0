/*
 * Stores one campaign string under a single fixed preferences key, so each save replaces the
 * previous value and get returns whatever was saved last.
 */
package com.prideria.play.campaign

import com.prideria.play.storage.PlayPreferencesStore

import javax.inject.Inject

class CampaignPreferencesUseCase @Inject constructor(
    private val preferencesStore: PlayPreferencesStore
) {
    fun save(campaign: String) {
        preferencesStore.putString(KEY_STORE_CAMPAIGN, campaign)
    }

    /**
     * The result is nullable, and the tracking use case skips its work when it is null.
     */
    fun get(): String? = preferencesStore.getString(KEY_STORE_CAMPAIGN)

    private companion object {
        const val KEY_STORE_CAMPAIGN = "store_campaign"
    }
}
