/*
 * Picks one video rendition by encoding rate. By default it takes the fastest; for 360 video it
 * takes the fastest one below VIDEO_BITRATE_HIGH, or the slowest if none is below it.
 */
package com.alravik.android.imaPlayer

import com.alravik.android.content.news.articles.entities.Rendition

const val VIDEO_BITRATE_HIGH = 1_250_000L

@JvmOverloads
fun pickRenditionOnBitrate(renditions: List<Rendition>, is360: Boolean = false): Rendition {
    val renditionsSortedByBitspeed = renditions.sortedByDescending { it.encodingRate }

    return if (is360) {
        renditionsSortedByBitspeed
                .filter { rendition -> rendition.encodingRate < VIDEO_BITRATE_HIGH }
                .let { filteredRenditions ->
                    if (filteredRenditions.isNotEmpty()) {
                        filteredRenditions[0]
                    } else {
                        // Every rate is at or above the cap, so the slowest one is used; for rates
                        // 2,000,000 and 1,500,000 this gives 1,500,000.
                        renditionsSortedByBitspeed.last()
                    }
                }
    } else {
            // An empty list throws here, as last() does in the 360 branch.
            renditionsSortedByBitspeed[0]
    }
}
