/*
 * Jackson target for the autofragments key. A missing key gives an empty list rather than null,
 * and unknown keys are ignored.
 */
package com.alravik.android.content.news.articles.entities

import com.alravik.android.content.news.articles.impl.AutoFragmentItemImpl
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** The fragments an article offers for placement. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AutoFragment(
    @JsonProperty("autofragments") val autofragments: List<AutoFragmentItemImpl> = emptyList()
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
