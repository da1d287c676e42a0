/*
 * Builds a CrosswordPuzzleImpl from the puzzle file under stubs/server/data, maps it to the view
 * model with its clues, and shows it in a RecyclerView grid driven by CrosswordAdapter. One test
 * types a letter into the first cell and checks the model and the position tracker. The other
 * checks that a layout with too few rows is rejected by transform.
 */
package com.alravik.android.crosswords

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.crosswords.adapter.CrosswordAdapter
import com.alravik.android.crosswords.content.impl.CrosswordPuzzleImpl
import com.alravik.android.crosswords.ui.view.model.CluesMapper
import com.alravik.android.crosswords.ui.view.model.CrosswordPuzzleMapper
import com.alravik.android.exceptions.InvalidEntityException
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The stand-in server's puzzle, parsed and mapped as the puzzle view factory does, in its grid. */
@RunWith(RobolectricTestRunner::class)
class CrosswordPuzzleTest {

    private fun puzzle(layout: List<String>? = null) = CrosswordPuzzleImpl().apply {
        val json = JSONObject(File("stubs/server/data/crosswords/2025-06-02.json").readText())
        fun rows(key: String) = (0 until json.getJSONArray(key).length()).map { json.getJSONArray(key).getString(it) }
        width = json.getInt("width")
        height = json.getInt("height")
        // Solution rows are flattened into one character list in row-major order.
        solutionList = rows("solution").flatMap { it.toList() }
        // Layout rows are keyed Line1, Line2 and so on, one per row; a layout passed in replaces
        // the file's.
        layoutMap = (layout ?: rows("layout")).withIndex().associate { "Line${it.index + 1}" to it.value }
        acrossCluesString = json.getString("acrossClue")
        downCluesString = json.getString("downClue")
        // transform works from the fields set above, so it runs last; it is where
        // InvalidEntityException is thrown for a bad layout.
        transform()
    }

    @Test
    fun servedPuzzleShowsItsGridAndTakesALetter() {
        val source = puzzle()
        val model = CrosswordPuzzleMapper.map(source, null)
        CluesMapper.complete(model, source)
        // Down clue 2 covers cells 1, 4 and 7, the middle column of a three-wide grid.
        assertEquals(listOf(1, 4, 7), model.downClueMap.get(2).positions.toList())

        val context = RuntimeEnvironment.getApplication()
        val moves = mutableListOf<Int>()
        val tracker = object : CrosswordAdapter.PositionTracker {
            override fun advancePosition(newPosition: Int) {
                moves += newPosition
            }

            override fun updateCompleteness(showDialogIfComplete: Boolean) = Unit
        }
        val grid = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, source.width)
            adapter = CrosswordAdapter(context, tracker, model, 60)
            // A 180 by 180 layout gives every one of the nine cells a view holder.
            measure(View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY))
            layout(0, 0, 180, 180)
        }
        assertEquals(9, grid.childCount)
        val first = grid.findViewHolderForAdapterPosition(0) as CrosswordAdapter.CellHolder
        assertEquals("1", first.binding.clueNumber.text.toString())

        first.binding.clueLetter.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_C))
        assertEquals('C', model.getCellDataAtPosition(0).userInput)
        assertFalse(model.getCellDataAtPosition(0).isAnswerWrong)
        // The correct letter C advances the tracker to position 1.
        assertEquals(listOf(1), moves)
    }

    @Test(expected = InvalidEntityException::class)
    fun layoutShorterThanTheGridIsRejected() {
        // Only two layout rows are given while the height read from the file is kept.
        puzzle(listOf("1 2 3", "4 0 0"))
    }
}
