/*
 * Holds an asset's id and its ad targeting as a serializable data class; JSON keys it doesn't know
 * are skipped.
 */
package com.alravik.android.content.news.articles.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/** The ad exclusions of an asset. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Exclusion(var assetId: String? = null, var adTargeting: AdTargeting? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
