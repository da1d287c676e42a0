/*
 * Serializable load-more settings with interval, count and an enabled flag. FORYOU is the "foryou"
 * string constant.
 */
package com.alravik.android.configuration.entities

import java.io.Serializable

interface PremiumContinuousLoadMoreConfig : Serializable {
    var searchInterval: Int
    var searchCount: Int
    var enabled: Boolean

    companion object {
        const val FORYOU = "foryou"
    }
}
