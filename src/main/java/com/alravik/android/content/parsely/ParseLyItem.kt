package com.alravik.android.content.parsely

/**
 * A post as Parse.ly names it: the content id of the asset.
 */
data class ParseLyItem(
    val id: String,
)
