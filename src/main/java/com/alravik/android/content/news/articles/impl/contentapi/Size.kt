/*
 * Holds a width and height from JSON, each 0 when absent; unknown keys are ignored.
 */
package com.alravik.android.content.news.articles.impl.contentapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class Size(var width: Int = 0, var height: Int = 0) : Serializable
