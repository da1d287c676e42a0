/*
 * Wraps a page URL in its long form, read from the JSON key long.
 */
package com.alravik.android.content.news.articles.impl.contentapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class PageUrl(var long: String? = null) : Serializable
