/*
 * Navigates to the puzzles destination matching a screen's puzzle type, unless that tab is already
 * the current destination.
 */
package com.alravik.android.news.features.front

import com.alravik.android.content.news.crosswords.entities.PuzzleType
import com.alravik.android.news.R

import kotlinx.coroutines.flow.FlowCollector

class ScreenStateCollector(private val navigation: ActivityNavigation) : FlowCollector<Screen> {

    override suspend fun emit(value: Screen) {
        when (value) {
            is Screen.Puzzles -> {
                // Only the Flutter and Play puzzle types navigate; any other type is ignored.
                when (val puzzleType = value.puzzleType) {
                    is PuzzleType.Flutter -> {
                        // Checking the current destination avoids navigating again to the tab
                        // already shown.
                        if (navigation.currentDestination.id != R.id.puzzles_tab) {
                            navigation.navigateToPuzzles(puzzleType)
                        }
                    }
                    is PuzzleType.Play -> {
                        if (navigation.currentDestination.id != R.id.play_tab) {
                            navigation.navigateToPuzzles(puzzleType)
                        }
                    }
                    else -> {}
                }
            }
            // An empty screen causes no navigation.
            Screen.Empty -> {}
        }
    }
}
