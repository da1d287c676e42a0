/*
 * JSON-bound config holding an on/off flag and a count. Unknown fields are ignored, and the
 * defaults are false and 0.
 */
package com.alravik.android.configuration.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class AdditionalTopicsContentConfigImpl(
    override val enabled: Boolean = false,
    override val count: Int = 0
) : AdditionalTopicsContentConfig, Serializable
