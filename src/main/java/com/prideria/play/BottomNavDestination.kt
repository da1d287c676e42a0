/*
 * A route that adds a display label, a drawable resource icon and a web view path.
 */
package com.prideria.play

import androidx.annotation.DrawableRes

interface BottomNavDestination : AppRoute {
    val label: String
    @get:DrawableRes val icon: Int
    val webViewPath: String
}
