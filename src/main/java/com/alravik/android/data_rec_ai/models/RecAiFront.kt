/*
 * Request and result for the front call; the request carries a PremiumFilter. The result ignores
 * unknown fields and gives an empty ID list when no IDs arrive.
 */
package com.alravik.android.data_rec_ai.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The stories recommended for a reader's front. */
object RecAiFront {
    data class Request(
        val siteCode: String,
        val visitorId: String,
        val contentProtectionState: PremiumFilter,
        val pageSize: Int,
    )

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Result(
        val assetIDs: List<String> = listOf(),
        val attributionToken: String? = null,
    )
}
