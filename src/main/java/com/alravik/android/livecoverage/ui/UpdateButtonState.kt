/*
 * Bundles the update button's visibility, update count and two callbacks into one value.
 */
package com.alravik.android.livecoverage.ui

data class UpdateButtonState(
    val shown: Boolean,
    val updates: Int,
    val onUpdate: (Boolean) -> Unit,
    val updatesConsumed: () -> Unit
)
