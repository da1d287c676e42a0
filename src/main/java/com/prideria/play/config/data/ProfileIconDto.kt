/*
 * Serializable profile icon settings; each field takes its default when missing from input.
 */
package com.prideria.play.config.data

import kotlinx.serialization.Serializable

@Serializable
data class ProfileIconDto(
    val imageUrl: String? = null,
    val supportsInitials: Boolean = false,
    val isDefault: Boolean = false
)
