/*
 * Decides whether the current device and app fall within an audience's segments. transform fills
 * the device list, version bounds and the nested market, capability and platform objects from a
 * config map. init stores the context and derives the device kind from a resource flag. include
 * then runs every check. The context reaches only the capability checks, which receive null when
 * init was not called.
 */
package com.alravik.android.news.features.base.targeting.module_components

import android.content.Context

import com.alravik.android.configuration.targeted_config.Audience
import com.alravik.android.news.R
import com.alravik.android.news.features.base.targeting.TransformUtil

class SegmentsImpl() : Audience.Segments {
    /**
     * Default used when init is never called.
     */
    var device: String = "phone"
    var context: Context? = null

    var devices: MutableList<String> = mutableListOf()
    var markets: Audience.Segments.Market = MarketImpl()
    var requiredMinAppVersion: String? = null
    var requiredMaxAppVersion: String? = null
    var capabilities: MutableList<Audience.Segments.Capability> = mutableListOf()
    var platforms: Audience.Segments.Platform = PlatformsImpl()

    /**
     * The cast holds because markets is still the default MarketImpl during construction.
     */
    constructor(device: String, market: String) : this() {
        this.device = device
        (markets as MarketImpl).market = market
    }

    fun init(context: Context) {
        this.context = context
        val isTablet = context.resources.getBoolean(R.bool.isTablet)
        device = if (isTablet) "tablet" else "phone"
    }

    override fun include(): Boolean {
        // The checks run in order, and all stops at the first false, so later lambdas such as the
        // capability checks are skipped once one fails; an empty devices list accepts any device.
        val validations: List<() -> Boolean> = listOf(
            { devices.any { it == device } || devices.isEmpty() },
            { markets.include() },
            { includeVersion(requiredMinAppVersion, less) && includeVersion(requiredMaxAppVersion, greater) },
            { capabilities.all { it.canPerform(context) } },
            { platforms.included() })

        return validations.all { it() }
    }


    override fun transform(input: Map<String, Any>): SegmentsImpl {
        TransformUtil.transform({ map ->
            map["devices"]?.let { devices = it as MutableList<String> }
            // Reassigns devices from emptyJsonArray, given the raw map value and the list set just
            // above.
            devices = emptyJsonArray(map["devices"], devices)
            map["markets"]?.let { markets = markets.transform(it as Map<String, Any>) }
            map["minAppVersion"]?.let { requiredMinAppVersion = it as String }
            map["maxAppVersion"]?.let { requiredMaxAppVersion = it as String }
            map["capabilities"]?.let {
                // The capability list is replaced as a whole, not merged.
                capabilities = CapabilityImpl.transformList(it as MutableList<Map<String, Any>>)
            }
            map["platforms"]?.let {
                platforms = PlatformsImpl().transform(it as Map<String, Any>)
            }
        }, input, this.javaClass.simpleName)

        return this
    }

    // Compares the app version with the given version segment by segment; the first
    // differing segment decides whether the requirement is met.
    private fun includeVersion(version: String?, lessOrGreater: Int): Boolean {
        // A missing bound means there is no requirement, so it passes.
        if (version == null) {
            return true
        }

        val comparison: MutableList<Int> = mutableListOf()
        val testVersionSegments: List<String> = version.split(".")

        // The app version is a fixed string here; it is padded with zero segments so that a longer
        // required version can still be compared index by index.
        var adjProviderVersion: MutableList<String> = "8.14.0".split(".").toMutableList()
        while (adjProviderVersion.count() < testVersionSegments.count()) {
            adjProviderVersion.add("0")
        }

        // Only as many segments as the required version has are compared, and any segment that
        // fails to parse is skipped without adding a result.
        testVersionSegments.forEachIndexed() { index, value ->
            try {
                val providerValue: Int = Integer.parseInt(adjProviderVersion[index])
                val testValue = Integer.parseInt(value)
                if (providerValue == testValue) {
                    comparison.add(equal)
                } else if (providerValue > testValue) {
                    comparison.add(greater)
                } else {
                    comparison.add(less)
                }
            } catch (error: NumberFormatException) {
            }
        }

        var alwaysTrue: Boolean? = null
        // The first non-equal entry decides. For a minimum (less), a larger app segment passes and
        // a smaller one fails; for a maximum (greater), it is the reverse. With app 8.14.0,
        // minimum "8.2" gives equal then greater, so true; maximum "8.10.1" gives equal then
        // greater, so false.
        comparison.forEach { compare ->
            if (compare == greater && lessOrGreater == less && alwaysTrue == null) {
                alwaysTrue = true
            }

            if (compare == less && lessOrGreater == greater && alwaysTrue == null) {
                alwaysTrue = true
            }

            if (compare == greater && lessOrGreater == greater && alwaysTrue == null) {
                alwaysTrue = false
            }

            if (compare == less && lessOrGreater == less && alwaysTrue == null) {
                alwaysTrue = false
            }
        }

        // All segments equal, or none parsed, counts as meeting the requirement.
        return alwaysTrue ?: true
    }

    companion object {
        /**
         * Distinct tags for comparison results, also reused as the direction argument: less marks
         * a minimum bound and greater a maximum.
         */
        val equal = 1
        val greater = 2
        val less = 3
    }
}
