/*
 * Holds one crossword clue, its neighbouring clues and the cells it covers. indexOf returns a
 * cell's index in positions, or -1 if absent.
 */
package com.alravik.android.crosswords.content.entities

data class Clue(val clueNumber: Int, val clue: String, val isDown: Boolean) {
    val orientation = if (isDown) DOWN else ACROSS
    var nextClue: Clue? = null
    var previousClue: Clue? = null
    var positions = intArrayOf()

    fun indexOf(pos: Int): Int {
        for (i in positions.indices)
            if (positions[i] == pos)
                return i
        return -1
    }

    companion object {
        const val ACROSS = 0
        const val DOWN = 1
    }
}
