/*
 * Holds a site's code, name and logo URL as a serializable data class that skips unknown JSON
 * keys.
 */
package com.alravik.android.content.news.articles.impl.contentapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class AssetGroup(var siteCode: String? = null, var name: String? = null, var logoURL: String? = null) : Serializable
