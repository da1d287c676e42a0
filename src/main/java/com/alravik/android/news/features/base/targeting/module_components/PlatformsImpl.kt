package com.alravik.android.news.features.base.targeting.module_components

import com.alravik.android.configuration.targeted_config.Audience
import com.alravik.android.news.features.base.targeting.TransformUtil

/**
 * The platforms segment: a map per platform ("ios", "android"), each with optional "min" and
 * "max" app versions. Without any platform entry every platform is included; otherwise this app
 * is included only when "android" is listed and its version lies within the bounds (inclusive).
 */
class PlatformsImpl : Audience.Segments.Platform {
    var platforms: MutableMap<String, Map<String, Any>> = mutableMapOf()

    override fun included(): Boolean {
        if (platforms.isEmpty()) {
            return true
        }
        val android = platforms[Audience.Segments.Platform.ANDROID] ?: return false
        val min = android[Audience.Segments.Platform.MIN_VERSION] as? String
        val max = android[Audience.Segments.Platform.MAX_VERSION] as? String
        return (min == null || compareVersions(APP_VERSION, min) >= 0) &&
                (max == null || compareVersions(APP_VERSION, max) <= 0)
    }

    override fun transform(input: Map<String, Any>): PlatformsImpl {
        TransformUtil.transform({ map ->
            map[Audience.Segments.Platform.IOS]?.let {
                platforms[Audience.Segments.Platform.IOS] = it as Map<String, Any>
            }
            map[Audience.Segments.Platform.ANDROID]?.let {
                platforms[Audience.Segments.Platform.ANDROID] = it as Map<String, Any>
            }
        }, input, this.javaClass.simpleName)

        return this
    }

    // Compares dot-separated versions segment by segment; missing or non-numeric segments count
    // as 0.
    private fun compareVersions(a: String, b: String): Int {
        val aParts = a.split(".")
        val bParts = b.split(".")
        for (i in 0 until maxOf(aParts.size, bParts.size)) {
            val x = aParts.getOrNull(i)?.toIntOrNull() ?: 0
            val y = bParts.getOrNull(i)?.toIntOrNull() ?: 0
            if (x != y) {
                return x.compareTo(y)
            }
        }
        return 0
    }

    companion object {
        /**
         * The app version the segments test against, the same one SegmentsImpl uses.
         */
        const val APP_VERSION = "8.14.0"
    }
}
