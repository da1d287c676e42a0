/*
 * Turns the raw puzzle fields into the grid that CrosswordPuzzle exposes. transform runs after
 * every field is set. It normalizes the solution, marks the letter cells and maps positions to
 * clue numbers. It then reads the across and down clues into Clue objects that hold their cell
 * positions, and links all clues into one ring with the across clues first. A size mismatch or an
 * unknown clue number throws InvalidEntityException.
 */
package com.alravik.android.crosswords.content.impl

import android.util.SparseArray
import com.alravik.android.crosswords.content.entities.Clue
import com.alravik.android.crosswords.content.entities.CrosswordPuzzle
import com.alravik.android.exceptions.InvalidEntityException

/**
 * Filled field by field from the puzzle map, then [transform] builds the grid: `layoutMap` rows hold
 * space-separated clue numbers (0 = none), clue strings hold `number|clue` lines.
 */
class CrosswordPuzzleImpl : CrosswordPuzzle {
    var editor: String? = null
    override var title: String? = null
    override var author: String? = null
    override var type: String? = null
    override var width = 0
    override var height = 0
    var solutionList: List<Char> = emptyList()
    var solutions: Map<String, String> = emptyMap()
    var layoutMap: Map<String, String> = emptyMap()
    var acrossCluesString: String? = null
    var downCluesString: String? = null

    override var solution: List<Char> = emptyList()
        private set
    override var solutionLetterCount = 0
        private set
    override var layout = BooleanArray(0)
        private set
    override val cluesAtPositions = SparseArray<String>()
    override val acrossClues = SparseArray<Clue>()
    override val downClues = SparseArray<Clue>()

    @Throws(InvalidEntityException::class)
    fun transform() {
        val size = width * height
        if (size == 0 || solutionList.size != size) throw InvalidEntityException("solution does not fill $width x $height")
        // Any non-letter becomes a block, so '#', '.' and '-' all read as ' '; letters are
        // uppercased.
        solution = solutionList.map { if (it.isLetter()) it.uppercaseChar() else ' ' }
        layout = BooleanArray(size) { solution[it] != ' ' }
        solutionLetterCount = layout.count { it }

        // Rows are read in the map's iteration order and then split on whitespace. With width 3,
        // the rows "1 0 2" and "0 0 0" put clue 1 at position 0 and clue 2 at position 2.
        val numbers = layoutMap.values.flatMap { row -> row.trim().split(Regex("\\s+")) }
        if (numbers.size != size) throw InvalidEntityException("layout does not fill $width x $height")
        numbers.forEachIndexed { position, n ->
            if (n != "0") cluesAtPositions.put(position, n)
        }
        // Across clues step by 1 and down clues by width, so in a 5-wide grid a down clue starting
        // at cell 2 covers 2, 7, 12 and on.
        readClues(acrossCluesString, false, acrossClues, 1)
        readClues(downCluesString, true, downClues, width)

        val all = (0 until acrossClues.size()).map { acrossClues.valueAt(it) } +
            (0 until downClues.size()).map { downClues.valueAt(it) }
        // The index arithmetic wraps at both ends: the last down clue's next is the first across
        // clue, and the first across clue's previous is the last down clue.
        all.forEachIndexed { i, clue ->
            clue.nextClue = all[(i + 1) % all.size]
            clue.previousClue = all[(i - 1 + all.size) % all.size]
        }
    }

    private fun readClues(text: String?, isDown: Boolean, into: SparseArray<Clue>, step: Int) {
        text?.lineSequence()?.filter { it.isNotBlank() }?.forEach { line ->
            val number = line.substringBefore('|').trim().toIntOrNull()
                ?: throw InvalidEntityException("bad clue line: $line")
            // Matches by text against the layout strings, so the layout must write numbers as
            // plain integers; "07" would not match clue 7.
            val start = (0 until cluesAtPositions.size()).firstOrNull { cluesAtPositions.valueAt(it) == number.toString() }
                ?.let { cluesAtPositions.keyAt(it) }
                ?: throw InvalidEntityException("clue $number is not in the layout")
            val positions = generateSequence(start) { p ->
                (p + step).takeIf { it < solution.size && (isDown || it % width != 0) }
            }.takeWhile { layout[it] }.toList()
            into.put(number, Clue(number, line.substringAfter('|').trim(), isDown).apply {
                this.positions = positions.toIntArray()
            })
        }
    }
}
