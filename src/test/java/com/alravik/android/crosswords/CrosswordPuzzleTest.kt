package com.alravik.android.crosswords

import com.alravik.android.crosswords.content.impl.CrosswordPuzzleImpl
import com.alravik.android.crosswords.ui.view.model.CluesMapper
import com.alravik.android.crosswords.ui.view.model.CrosswordPuzzleMapper
import com.alravik.android.exceptions.InvalidEntityException
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stand-in server's puzzle, parsed and mapped as the puzzle view factory does. */
@RunWith(RobolectricTestRunner::class)
class CrosswordPuzzleTest {

    private fun puzzle(layout: List<String>? = null) = CrosswordPuzzleImpl().apply {
        val json = JSONObject(File("stubs/server/data/crosswords/2025-06-02.json").readText())
        fun rows(key: String) = (0 until json.getJSONArray(key).length()).map { json.getJSONArray(key).getString(it) }
        width = json.getInt("width")
        height = json.getInt("height")
        solutionList = rows("solution").flatMap { it.toList() }
        layoutMap = (layout ?: rows("layout")).withIndex().associate { "Line${it.index + 1}" to it.value }
        acrossCluesString = json.getString("acrossClue")
        downCluesString = json.getString("downClue")
        transform()
    }

    @Test
    fun servedPuzzleBuildsGridAndTakesALetter() {
        val source = puzzle()
        val model = CrosswordPuzzleMapper.map(source, null)
        CluesMapper.complete(model, source)

        assertEquals(9, model.cellData.size)
        assertEquals(intArrayOf(1, 4, 7).toList(), model.downClueMap.get(2).positions.toList())
        assertEquals("Exist", model.positionAcrossClues[5].clue)
        assertEquals(0, model.currentHighlightPosition)

        val cell = model.getCellDataAtCurrentPosition()
        cell.userInput = 'C'
        assertFalse(cell.isAnswerWrong)
        cell.userInput = 'X'
        assertTrue(cell.isAnswerWrong)
    }

    @Test(expected = InvalidEntityException::class)
    fun layoutShorterThanTheGridIsRejected() {
        puzzle(listOf("1 2 3", "4 0 0"))
    }
}
