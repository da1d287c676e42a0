/*
 * Wraps one optional Content asset for JSON binding that ignores unknown keys, and is Serializable
 * with a fixed serialVersionUID.
 */
package com.alravik.android.content.news.articles.impl.contentapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.alravik.android.content.news.articles.entities.Content
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class ContentContainer(var asset: Content? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
