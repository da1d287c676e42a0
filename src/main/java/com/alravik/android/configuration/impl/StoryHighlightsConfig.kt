/*
 * An on/off switch and optional title for story highlights; unknown JSON keys are ignored.
 */
package com.alravik.android.configuration.impl

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class StoryHighlightsConfig(val enabled: Boolean = false, val title: String? = null) : Serializable
