/*
 * Binds the app review prompt settings from JSON. Each @JsonProperty maps a plain key such as
 * "enabled" or "reset" onto an is-prefixed Kotlin property, so the JSON names and the property
 * names differ. Absent keys fall back to false, 0 or an empty exclusion list.
 */
package com.alravik.android.configuration.impl

import com.alravik.android.configuration.entities.AppReviewConfig
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AppReviewConfigImpl(
    @JsonProperty("enabled") override val isEnabled: Boolean = false,
    @JsonProperty("reset") override val isReset: Boolean = false,
    @JsonProperty("cadencePathEnabled") override val isCadencePathEnabled: Boolean = false,
    @JsonProperty("happyUserPathEnabled") override val isHappyUserPathEnabled: Boolean = false,
    @JsonProperty("usesUntilPrompt") override val usesUntilPrompt: Int = 0,
    @JsonProperty("usesUntilRemindAgain") override val usesUntilRemindAgain: Int = 0,
    @JsonProperty("positiveStoryThreshold") override val positiveStoryThreshold: Int = 0,
    @JsonProperty("sstsExclusions") override val sstsExclusions: List<String> = emptyList()
) : AppReviewConfig
