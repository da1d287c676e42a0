/*
 * Jackson-mapped app-link rule holding a type and a path regex string, which is compiled once into
 * a Pattern the first time the pattern property is read.
 */
package com.alravik.android.configuration.impl

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.alravik.android.configuration.entities.AppLinksConfig
import java.util.regex.Pattern

@JsonIgnoreProperties(ignoreUnknown = true)
data class AppLinksConfigImpl(
        @JsonProperty("type")
        override val type: String? = null,

        @JsonProperty("pathMatchesPattern")
        override val pathMatchesPattern: String? = null
) : AppLinksConfig {

    companion object {
        private const val serialVersionUID = 1L
    }

    /**
     * Kept out of JSON because it is derived from pathMatchesPattern; lazy means the compiled
     * result is cached for the object's lifetime.
     */
    @get:JsonIgnore
    override val pattern: Pattern? by lazy {
        pathMatchesPattern?.let {
            try {
                Pattern.compile(pathMatchesPattern)
            } catch (e: Exception) {
                // A regex that fails to compile gives a null pattern instead of throwing, as a
                // missing string does.
                null
            }
        }
    }
}
