package com.alravik.android.news.features.base.front

/** Front layout variations, named as in the front config's "layouts" and a feed's layoutName. */
object FrontLayout {

    enum class FrontLayoutType(val nameInRemoteConfig: String, val oneColumn: Boolean) {
        STANDARD("standard", true),
        TALL_HERO("tallHero", true),
        HORIZONTAL_FOUR("horizontalFour", false),
        POPULAR("popular", false);

        companion object {
            /** The layout named [name] (case ignored); STANDARD for any other name. */
            @JvmStatic
            fun getByNameInRemoteConfig(name: String?): FrontLayoutType =
                entries.firstOrNull { it.nameInRemoteConfig.equals(name, ignoreCase = true) } ?: STANDARD

            /** The one-column layout named [name] (case ignored); STANDARD for any other name. */
            @JvmStatic
            fun getByNameInRemoteConfigForOneColumn(name: String?): FrontLayoutType =
                entries.firstOrNull { it.oneColumn && it.nameInRemoteConfig.equals(name, ignoreCase = true) } ?: STANDARD
        }
    }
}
