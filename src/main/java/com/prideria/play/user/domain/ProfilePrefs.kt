/*
 * Serializable profile settings; the icon URL is stored under the name iconURL.
 */
package com.prideria.play.user.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfilePrefs(
    @SerialName("iconURL") val iconUrl: String? = null
)
