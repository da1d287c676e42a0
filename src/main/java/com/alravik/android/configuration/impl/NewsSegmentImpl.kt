/*
 * Turns the raw segment priority list into NewsSegment values.
 */
package com.alravik.android.configuration.impl

import com.alravik.android.configuration.entities.NewsSegment

data class NewsSegmentImpl(
    override val segment: String,
    override val display: String,
    override val notification_hat_enabled: Boolean
) : NewsSegment {
    companion object {
        /** The "segmentPriority" list in its order; entries without a segment are skipped. */
        @JvmStatic
        fun transform(value: Any?): List<NewsSegment> = (value as? List<*>).orEmpty().mapNotNull {
            // Non-map items, and items whose segment is not a String, are dropped. display
            // defaults to empty, and the hat flag is true only for a Boolean true.
            val m = it as? Map<*, *> ?: return@mapNotNull null
            val segment = m["segment"] as? String ?: return@mapNotNull null
            NewsSegmentImpl(segment, m["display"]?.toString() ?: "", m["notification_hat_enabled"] == true)
        }
    }
}
