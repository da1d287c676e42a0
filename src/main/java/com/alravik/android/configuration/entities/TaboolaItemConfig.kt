package com.alravik.android.configuration.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * One Taboola grouping: on which fronts ("include" listed ones, or "exclude" them), on which page
 * types, and at which list positions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TaboolaItemConfig(
    val id: String = "",
    val enabled: Boolean = false,
    val type: String = "include",
    val fronts: List<String> = emptyList(),
    val pages: List<String> = emptyList(),
    val positions: List<Int>? = null
) : Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class Vendor(val id: String? = null) : Serializable

/** Criteo header bidding: publisher and banner units (ad unit suffix and size). */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CriteoConfig(
    val enabled: Boolean = false,
    val publisherId: String = "",
    val units: List<CriteoAdUnit> = emptyList()
) : Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class CriteoAdUnit(val suffix: String = "", val width: Int = 0, val height: Int = 0) : Serializable

/** A topic shown by a personalized module when the reader follows none. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FallbackTopic(val front: String? = null, val name: String? = null) : Serializable
