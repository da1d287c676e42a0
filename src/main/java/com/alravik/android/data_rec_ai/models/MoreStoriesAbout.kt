/*
 * Request and result for the next-story call. The result ignores unknown fields, and a missing
 * assetID reads as an empty string.
 */
package com.alravik.android.data_rec_ai.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The next story recommended after an article. */
object MoreStoriesAbout {
    data class Request(
        val siteCode: String,
        val contentId: String,
        val visitorId: String,
        val contentProtectionState: String,
    )

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Result(
        val assetID: String = "",
        val attributionToken: String? = null,
    )
}
