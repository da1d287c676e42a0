/*
 * Pairs the phone and tablet larger-card settings read from JSON, and unknown keys are ignored.
 */
package com.alravik.android.configuration.impl

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LargerUiCard(
    @JsonProperty("phone") var phone: LargerUiCardContent,
    @JsonProperty("tablet") var tablet: LargerUiCardContent
)
