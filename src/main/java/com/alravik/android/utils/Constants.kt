/*
 * Collects shared numeric values, a minimum size for editors' picks sections, a crosswords
 * activity class name and ad slot names.
 */
package com.alravik.android.utils

object Constants {

    const val ZERO = 0
    const val ONE = 1
    const val ONE_THOUSAND = 1000
    const val TWO_THOUSAND = 2000

    const val SECTION_EDITORS_PICKS_MINIMUM_SIZE = 6

    const val CROSSWORDS_ACTIVITY = "com.alravik.android.crosswords.ui.activity.ActivityCrosswords"

    const val AD_NAME_FRONT_TOP = "section_front_top"
    const val AD_NAME_FRONT_BOTTOM = "section_front_bottom"
    const val AD_NAME_NATIVE_FRONT_TILE = "native-front_tile"
}
