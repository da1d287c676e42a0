/*
 * Serializable Taboola fronts settings with two enable flags and item groupings.
 */
package com.alravik.android.configuration.entities

import java.io.Serializable

interface TaboolaFrontsConfig : Serializable {
    var enabled: Boolean
    var hp4uEnabled: Boolean
    var groupings: List<TaboolaItemConfig>
}
