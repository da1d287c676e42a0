/*
 * Holds one grid cell: its answer letter, the typed letter and whether it was revealed, with
 * isAnswerWrong kept in step with every input.
 */
package com.alravik.android.crosswords.ui.view.model

data class CrosswordCellDataModel(val solution: Char,
                                  var revealed: Boolean = false) {

    var isCheckedForError = false
        private set

    var userInput: Char = '\u0000'
        set(value) {
            field = value
            // A cell whose solution is a space counts as wrong whatever is typed.
            isAnswerWrong = value != solution || solution == ' '
        }

    var isAnswerWrong: Boolean = true
        private set

    fun solveCell(): Boolean {
        // True when solving actually changed the input.
        val wasSolved = userInput != solution
        userInput = solution
        // Forced false after the setter, which would mark a space cell wrong.
        isAnswerWrong = false
        revealed = true

        return wasSolved
    }

    /**
     * Clears any user input
     */
    fun clearCell() {
        userInput = '\u0000'
        isAnswerWrong = true
        revealed = false
        isCheckedForError = false
    }
}
