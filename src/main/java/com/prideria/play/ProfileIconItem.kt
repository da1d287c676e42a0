/*
 * Describes one profile icon: image URL, initials support, and selection state.
 */
package com.prideria.play

public data class ProfileIconItem(
    val imageUrl: String,
    val supportsInitials: Boolean,
    val isSelected: Boolean
)
