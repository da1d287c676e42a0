package com.alravik.android.configuration.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON fields are ignored. Only lorvemexConfig is nullable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Ads(
    @JsonProperty("lorvemexConfig") val lorvemexConfig: LorvemexConfig?,
    @JsonProperty("prebidAds") val prebidAds: PrebidAds
)
