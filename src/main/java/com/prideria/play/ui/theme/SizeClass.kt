/*
 * Two-case width category, Narrow or Wide, that currentSizeClass returns.
 */
package com.prideria.play.ui.theme

sealed class SizeClass {
    data object Narrow : SizeClass()
    data object Wide : SizeClass()
}
