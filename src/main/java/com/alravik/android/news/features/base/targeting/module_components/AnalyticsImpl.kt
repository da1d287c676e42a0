package com.alravik.android.news.features.base.targeting.module_components

import com.alravik.android.configuration.targeted_config.Analytics
import com.alravik.android.news.features.base.targeting.TransformUtil

/**
 * One analytics entry of a targeting module: its type ("view" or "tap") and the value tracked
 * for it.
 */
class AnalyticsImpl : Analytics {
    var type: String? = null
    var value: String? = null

    /**
     * Keys missing from input keep their current values; a value that is present must be a String.
     */
    override fun transform(input: Map<String, Any>): AnalyticsImpl {
        TransformUtil.transform({ map ->
            map[Analytics.TYPE]?.let { type = it as String }
            map[Analytics.VALUE]?.let { value = it as String }
        }, input, this.javaClass.simpleName)

        return this
    }
}
