/*
 * Jackson-bound Prebid ad settings: separate states for Android phones and tablets, and Vendor
 * entries keyed by string. Unknown JSON fields are ignored.
 */
package com.alravik.android.configuration.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PrebidAds(
    @JsonProperty("androidPhone") val androidPhone: PrebidAdsState,
    @JsonProperty("androidTablet") val androidTablet: PrebidAdsState,
    @JsonProperty("vendors") val vendors: Map<String, Vendor>,
)
