/*
 * Names one crop and its path; both default to empty strings when absent.
 */
package com.alravik.android.content.news.articles.impl.contentapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class Crop(var name: String = "", var path: String = "") : Serializable
