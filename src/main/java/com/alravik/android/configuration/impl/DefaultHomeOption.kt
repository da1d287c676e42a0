/*
 * Turns home-screen option maps into immutable Serializable values. fromConfig reads the option
 * fields. When a nested "recommend" map is present, fromConfig passes it to
 * DefaultHomeOptionRecommend.fromConfig. The category falls back to Main when it is absent or when
 * DefaultHomeCategory.fromConfig yields null.
 */
package com.alravik.android.configuration.impl

import java.io.Serializable

/** One entry of the "defaultHome" list: a screen the reader may pick as the app's home. */
data class DefaultHomeOption(
    val name: String,
    val displayName: String,
    val category: DefaultHomeCategory = DefaultHomeCategory.Main,
    val recommend: DefaultHomeOptionRecommend? = null
) : Serializable {
    companion object {
        @JvmStatic
        fun fromConfig(option: Map<String, *>): DefaultHomeOption {
            // A missing name becomes the empty string, and displayName falls back to the name, so
            // {"name": "local"} gets displayName "local".
            val name = option["name"]?.toString() ?: ""
            return DefaultHomeOption(
                name = name,
                displayName = option["displayName"]?.toString() ?: name,
                category = option["category"]?.toString()?.let { DefaultHomeCategory.fromConfig(it) }
                    ?: DefaultHomeCategory.Main,
                recommend = (option["recommend"] as? Map<*, *>)?.let { DefaultHomeOptionRecommend.fromConfig(it) }
            )
        }
    }
}

/** The prompt that offers an option as the home screen. */
data class DefaultHomeOptionRecommend(
    val actionCode: Int = 0,
    val title: String = "",
    val message: String = "",
    val leftCTA: String = "",
    val rightCTA: String = "",
    val reason: String = "",
    val gaLeftCTA: String = "",
    val gaRightCTA: String = "",
    val cadence: Int = 0
) : Serializable {
    /**
     * These aliases expose the config-named fields under UI names: message as subtitle, the left
     * and right CTAs as the positive and negative buttons, reason as the module name, and the ga
     * fields as analytics names.
     */
    val subtitle get() = message
    val positiveButton get() = leftCTA
    val negativeButton get() = rightCTA
    val moduleName get() = reason
    val analyticsActionName get() = gaLeftCTA
    val analyticsDismissName get() = gaRightCTA

    companion object {
        /**
         * A non-numeric actionCode or cadence becomes 0. Every other field is rendered with
         * toString, or is empty when absent.
         */
        fun fromConfig(map: Map<*, *>): DefaultHomeOptionRecommend {
            fun text(key: String) = map[key]?.toString() ?: ""
            return DefaultHomeOptionRecommend(
                (map["actionCode"] as? Number)?.toInt() ?: 0, text("title"), text("message"),
                text("leftCTA"), text("rightCTA"), text("reason"), text("gaLeftCTA"), text("gaRightCTA"),
                (map["cadence"] as? Number)?.toInt() ?: 0
            )
        }
    }
}
