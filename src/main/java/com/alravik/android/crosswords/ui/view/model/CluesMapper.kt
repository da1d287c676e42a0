/*
 * Fills the clue fields of a CrosswordPuzzleViewModel: complete() copies the across clues, picks
 * the starting clue and cell, and builds per-cell lookup arrays for across and down clues.
 */
package com.alravik.android.crosswords.ui.view.model

import android.util.SparseArray

import com.alravik.android.crosswords.content.entities.Clue
import com.alravik.android.crosswords.content.entities.CrosswordPuzzle

internal object CluesMapper {

    fun complete(crosswordPuzzleModel: CrosswordPuzzleViewModel, puzzle: CrosswordPuzzle) {

        val length = puzzle.width * puzzle.height

        crosswordPuzzleModel.acrossClueMap = puzzle.acrossClues
        // Assumes at least one across clue with at least one position.
        crosswordPuzzleModel.currentClue = crosswordPuzzleModel.acrossClueMap.valueAt(0)
        crosswordPuzzleModel.currentHighlightPosition = crosswordPuzzleModel.currentClue.positions[0]
        crosswordPuzzleModel.positionAcrossClues = generatePositionMap(crosswordPuzzleModel.acrossClueMap, length)
        // Down clues are read from the model, so downClueMap must already be set there.
        crosswordPuzzleModel.positionDownClues = generatePositionMap(crosswordPuzzleModel.downClueMap, length)
    }

    /**
     * Index i holds the clue covering cell i, or null; where clues share a cell, the later one
     * wins. E.g. positions [0,1,2] fill indices 0 to 2, and each position must be below length.
     */
    private fun generatePositionMap(clues: SparseArray<Clue>, length: Int): Array<Clue?> {

        val acrossCluesByClue = arrayOfNulls<Clue>(length)

        for (clueIndex in 0 until clues.size()) {

            val acrossClue = clues.valueAt(clueIndex)

            for (positionIndex in acrossClue.positions) {
                acrossCluesByClue[positionIndex] = acrossClue
            }
        }
        return acrossCluesByClue
    }

}
