/*
 * Lets Jackson read a maxRetries value from JSON while ignoring any other properties.
 */
package com.alravik.android.configuration.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LorvemexConfig(
        @JsonProperty("maxRetries") val maxRetries: Int
)
