/*
 * Lists every route from three enums, with Destinations entries first, and holds the web view path
 * constants that BottomNavDestinations refers to.
 */
package com.prideria.play

import javax.inject.Inject

class AppRouteRepository @Inject constructor() {

    val allRoutes: List<AppRoute> = Destinations.entries +
            BottomNavDestinations.entries + DevelopmentBottomNavDestination.entries

    companion object {
        const val PATH_FOR_YOU = "for-you"
        const val PATH_SPOTLIGHT = "puzzles"
        const val PATH_PROFILE = "profile"
    }
}
