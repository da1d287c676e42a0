/*
 * Pairs a content source code with its name, bound from the JSON fields code and name, and
 * serializable with a fixed version id.
 */
package com.alravik.android.content.news.articles.entities

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class ContentSource(
    @JsonProperty("code") val code: String,
    @JsonProperty("name") val name: String
): Serializable {

    companion object {
        @Suppress("KotlinConstantConditions")
        private const val serialVersionUID = 1L  //DO NOT DELETE
    }
}
