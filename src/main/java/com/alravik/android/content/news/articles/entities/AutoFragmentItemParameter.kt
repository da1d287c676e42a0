package com.alravik.android.content.news.articles.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/** A key/value pair put into the fragment's URL. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AutoFragmentItemParameter(var key: String? = null, var value: String? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
