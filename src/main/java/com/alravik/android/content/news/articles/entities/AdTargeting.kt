/*
 * Holds ad targeting category values read from JSON with unknown fields ignored, and supports Java
 * serialization with a fixed version id.
 */
package com.alravik.android.content.news.articles.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class AdTargeting(
    var categoryvalue: List<String>? = null
) : Serializable {

    companion object {
        @Suppress("KotlinConstantConditions")
        private const val serialVersionUID = 1L  //DO NOT DELETE
    }
}
