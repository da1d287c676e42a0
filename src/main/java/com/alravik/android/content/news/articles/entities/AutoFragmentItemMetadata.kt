/*
 * Holds only a fragment's id, which is null when absent; other metadata keys are ignored.
 */
package com.alravik.android.content.news.articles.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class AutoFragmentItemMetadata(var id: String? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
