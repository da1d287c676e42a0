package com.alravik.android.crosswords.content.entities

import android.util.SparseArray

/** A parsed puzzle: cells are row-major, a ' ' solution marks a block. */
interface CrosswordPuzzle {
    val title: String?
    val author: String?
    val type: String?
    val width: Int
    val height: Int
    val solution: List<Char>
    val solutionLetterCount: Int
    val layout: BooleanArray
    val cluesAtPositions: SparseArray<String>
    val acrossClues: SparseArray<Clue>
    val downClues: SparseArray<Clue>
}
