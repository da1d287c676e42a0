/*
 * Holds one serializable URL entry; an absent url key decodes as null.
 */
package com.prideria.play.config.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NavigationUrlPatternDto(
    @SerialName("url")
    val url: String? = null
)
