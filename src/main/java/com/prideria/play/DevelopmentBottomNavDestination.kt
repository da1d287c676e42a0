package com.prideria.play

import androidx.annotation.DrawableRes

/**
 * DevelopmentBottomNavDestination contains the list of Bottom Navigation Destinations, the human-readable label, the route, the icon,
 * and the path for the associated web view.
 */
enum class DevelopmentBottomNavDestination(
    override val label: String,
    override val route: String,
    @param:DrawableRes override val icon: Int,
    override val webViewPath: String
) : BottomNavDestination {
    /**
     * Only PROFILE_DEV has a non-empty webViewPath. Entries are listed in declaration order.
     */
    PROD("Prod", "prod", R.drawable.for_you, ""),
    STAGE("Stage", "stage", R.drawable.outline_adb_24, ""),
    PROFILE_DEV("Profile", "profile_dev", R.drawable.profile, "profile"),
    LOCAL_ENV("Local Env", "local_env", R.drawable.baseline_developer_mode_24, "")
}
