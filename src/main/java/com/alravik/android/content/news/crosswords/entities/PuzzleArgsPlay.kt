/*
 * Arguments for the Play puzzle variant; reselected has no default, so callers must supply it.
 */
package com.alravik.android.content.news.crosswords.entities

data class PuzzleArgsPlay(
    val reselected: Boolean,
) : PuzzleArgs
