/*
 * Holds one device's larger-card positions, tag IDs and types from JSON; as sets, repeated entries
 * collapse.
 */
package com.alravik.android.configuration.impl

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LargerUiCardContent(
    @JsonProperty("positions") val positions: Set<Int>,
    @JsonProperty("tagIds") var tagIds: Set<String>,
    @JsonProperty("types") var types: Set<String>
)
