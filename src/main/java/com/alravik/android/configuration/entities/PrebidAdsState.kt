/*
 * Jackson-bound Prebid on/off flag for one device class. Unknown JSON fields are ignored.
 */
package com.alravik.android.configuration.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PrebidAdsState(
    @JsonProperty("enablePrebid") val enablePrebid: Boolean,
)
