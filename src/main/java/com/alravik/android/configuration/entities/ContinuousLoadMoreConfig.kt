/*
 * Declares mutable, serializable load-more settings (a flag, a search interval and a count) and a
 * HOME string constant.
 */
package com.alravik.android.configuration.entities

import java.io.Serializable

interface ContinuousLoadMoreConfig : Serializable {
    var enabled: Boolean
    var searchInterval: Int
    var searchCount: Int

    companion object {
        const val HOME = "home"
    }
}
