/*
 * Three bottom tabs, each pairing a navigation route with a web view path from AppRouteRepository.
 * The two strings differ, for example for_you as the route versus for-you as the path.
 */
package com.prideria.play

enum class BottomNavDestinations(
    override val label: String,
    override val route: String,
    override val icon: Int,
    override val webViewPath: String
) : BottomNavDestination {
    FOR_YOU(
        "For You",
        "for_you",
        R.drawable.for_you,
        AppRouteRepository.PATH_FOR_YOU
    ),
    SPOTLIGHT(
        "Spotlight",
        "spotlight",
        R.drawable.spotlight,
        AppRouteRepository.PATH_SPOTLIGHT
    ),
    PROFILE(
        "Profile",
        "profile_graph",
        R.drawable.profile,
        AppRouteRepository.PATH_PROFILE
    )
}
