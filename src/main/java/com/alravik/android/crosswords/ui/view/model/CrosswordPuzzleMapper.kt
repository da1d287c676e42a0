/*
 * Builds a CrosswordPuzzleViewModel from a parsed puzzle and an optional gameState map. It creates
 * one cell per solution letter with its revealed flag, splits the saved letters, and copies the
 * grid and clue tables. The stored session fields come last.
 */
package com.alravik.android.crosswords.ui.view.model

import com.alravik.android.crosswords.content.entities.CrosswordPuzzle

internal object CrosswordPuzzleMapper {

    fun map(crosswordPuzzle: CrosswordPuzzle, gameStateMap: Map<String, Any>?): CrosswordPuzzleViewModel {
        val width = crosswordPuzzle.width
        val height = crosswordPuzzle.height
        val state = gameStateMap?.get("state") as? List<String>

        val stateLetters = ArrayList<String>()
        // Each row string is split into one-letter strings, e.g. ["AB","C"] gives ["A","B","C"].
        state?.forEach { it.forEach { stateLetters.add(it.toString()) } }

        val revealedTiles = gameStateMap?.get("revealedTiles") as? List<Any> ?: emptyList()
        // Sized as width*height; the solution must not be longer, and cells past its end stay
        // null.
        val cells = arrayOfNulls<CrosswordCellDataModel>(width * height)

        for (e in 0 until crosswordPuzzle.solution.size) {
            // Indices are matched as strings, so cell 5 is revealed only if the list holds "5".
            val tileIsRevealed = revealedTiles.contains(e.toString())
            cells[e] = CrosswordCellDataModel(crosswordPuzzle.solution[e], tileIsRevealed)
        }

        val newCrosswordPuzzle = CrosswordPuzzleViewModel(cells,
            crosswordPuzzle.solutionLetterCount
        )

        newCrosswordPuzzle.run {

            this.state = stateLetters
            this.width = width
            this.height = height

            type = crosswordPuzzle.type

            layoutArray = crosswordPuzzle.layout
            // size counts layout entries, not grid cells.
            size = layoutArray.size

            cluesAtPositions = crosswordPuzzle.cluesAtPositions
            downClueMap = crosswordPuzzle.downClues
            title = crosswordPuzzle.title
            author = crosswordPuzzle.author

            // Each value goes through as?, so a missing key or a different type sets that field to
            // null; without gameState the fields keep their defaults.
            gameStateMap?.apply {
                userID = get("userID") as? String
                gameDataID = get("gameDataID") as? String
                updateDate = (get("updateDate") as? String)
                status = get("status") as? String
                id = get("ID") as? String
                completeDate = (get("completeDate") as? String)
                timeSpent = (get("timeSpent") as? Int)
                startDate = get("startDate") as? String

                // as? checks only for HashMap; the key and value types are not checked.
                stats = (get("stats") as? HashMap<String, Int>)
            }
        }

        return newCrosswordPuzzle
    }
}
