/*
 * Models what the front screen shows: nothing, or a puzzle type plus a reselection flag.
 */
package com.alravik.android.news.features.front

import com.alravik.android.content.news.crosswords.entities.PuzzleType

sealed class Screen {
    object Empty : Screen()
    data class Puzzles(val puzzleType: PuzzleType, val reselected: Boolean) : Screen()
}
