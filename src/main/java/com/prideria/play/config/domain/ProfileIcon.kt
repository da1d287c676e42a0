/*
 * Describes one profile icon by its image URL, where supportsInitials must always be given and
 * isDefault is false unless stated.
 */
package com.prideria.play.config.domain

data class ProfileIcon(
    val imageUrl: String,
    val supportsInitials: Boolean,
    val isDefault: Boolean = false,
)
