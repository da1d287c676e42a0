/*
 * Maps a configuration string to one of two fixed home-screen categories.
 */
package com.alravik.android.configuration.impl

sealed class DefaultHomeCategory(val label: String) : java.io.Serializable {
    object Main : DefaultHomeCategory("MAIN")
    object Sections : DefaultHomeCategory("SECTIONS")

    companion object {
        /**
         * Matching ignores case, so "Main" gives Main; any other value throws
         * IllegalStateException.
         */
        fun fromConfig(category: String): DefaultHomeCategory {
            return if (category.equals("main", true)) Main
            else if (category.equals("sections", true)) Sections
            else throw IllegalStateException("HomeScreenOptionsCategory: category: ($category) not found")
        }
    }
}
