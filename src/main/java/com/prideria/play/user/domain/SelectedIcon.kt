/*
 * Pairs a required icon image URL with its supportsInitials flag.
 */
package com.prideria.play.user.domain

data class SelectedIcon(
    val imageUrl: String,
    val supportsInitials: Boolean
)
