/*
 * Draws the grid from CrosswordPuzzleViewModel and turns key presses and clicks on each cell's
 * text field into model changes. The model holds the cells, the current clue and the highlight
 * position. The adapter keeps only display options and the pause flag, and reports new positions
 * and completeness to the PositionTracker. Option changes that affect what cells show rebind every
 * cell with notifyDataSetChanged.
 */
package com.alravik.android.crosswords.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.crosswords.content.entities.Clue
import com.alravik.android.crosswords.databinding.CrosswordGridItemBinding
import com.alravik.android.crosswords.ui.view.model.CrosswordPuzzleViewModel

/**
 * The puzzle grid: one square cell per model cell. Letters typed into the highlighted cell go into
 * the model and move the highlight along the current clue; a tap picks a cell, a second tap on it
 * turns the clue direction.
 */
class CrosswordAdapter(
    private val context: Context,
    private val tracker: PositionTracker,
    private val model: CrosswordPuzzleViewModel,
    private val cellSize: Int,
) : RecyclerView.Adapter<CrosswordAdapter.CellHolder>() {

    /**
     * Implemented by the host: advancePosition receives a grid index after a letter, deletion or
     * selection moves the cursor, and updateCompleteness is called with true after each letter is
     * written.
     */
    interface PositionTracker {
        fun advancePosition(newPosition: Int)
        fun updateCompleteness(showDialogIfComplete: Boolean)
    }

    class CellHolder(val binding: CrosswordGridItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * While true every cell shows empty and disabled, which hides the user's letters, and key
     * input is ignored.
     */
    var isPaused = false
        private set
    private var systemKeyboard = false
    private var jumpToNext = false
    private var showMistakes = false
    private var skipFilled = false
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun getItemCount() = model.cellData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellHolder {
        val binding = CrosswordGridItemBinding.inflate(LayoutInflater.from(context), parent, false)
        // Cells are square, and text sizes are fractions of the side: a 100 px cell gives 55 px
        // letters and 25 px clue numbers.
        binding.root.layoutParams = RecyclerView.LayoutParams(cellSize, cellSize)
        binding.clueLetter.apply {
            layoutParams.height = cellSize
            gravity = Gravity.CENTER
            // Removing the background and cursor lets the cell's own color show, so the field
            // looks like plain text.
            background = null
            isCursorVisible = false
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, cellSize * 0.55f)
        }
        binding.clueNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellSize * 0.25f)
        return CellHolder(binding)
    }

    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        val cell = model.getCellDataAtPosition(position)
        // A space in the solution marks a block cell.
        val block = cell.solution == ' '
        val b = holder.binding
        b.clueNumber.text = model.cluesAtPositions?.get(position) ?: ""
        // The NUL character means that no letter has been entered.
        b.clueLetter.setText(if (block || isPaused || cell.userInput == '\u0000') "" else cell.userInput.toString())
        b.clueLetter.isEnabled = !block && !isPaused
        b.clueLetter.showSoftInputOnFocus = systemKeyboard
        b.root.setBackgroundColor(
            when {
                block -> Color.BLACK
                position == model.currentHighlightPosition -> HIGHLIGHT
                (model.currentClue?.indexOf(position) ?: -1) >= 0 -> CLUE_HIGHLIGHT
                else -> Color.WHITE
            }
        )
        // The cross appears only when mistakes are shown and a non-block cell holds a wrong
        // letter.
        b.crossOut.visibility =
            if (showMistakes && !block && !model.isCellEmpty(position) && cell.isAnswerWrong) View.VISIBLE else View.GONE
        // Only key-down events count. bindingAdapterPosition is read when the event fires, because
        // a recycled holder's position at bind time can be out of date.
        b.clueLetter.setOnKeyListener { _, keyCode, event ->
            event.action == KeyEvent.ACTION_DOWN && onKey(holder.bindingAdapterPosition, keyCode)
        }
        b.clueLetter.setOnClickListener { select(holder.bindingAdapterPosition) }
    }

    private fun onKey(position: Int, keyCode: Int): Boolean = when {
        // NO_POSITION covers a holder that is no longer bound to an item.
        position == RecyclerView.NO_POSITION || isPaused -> false
        keyCode in KeyEvent.KEYCODE_A..KeyEvent.KEYCODE_Z -> {
            // The key codes A to Z are consecutive, so KEYCODE_C minus KEYCODE_A is 2, which gives
            // 'C'.
            enterLetter(position, 'A' + (keyCode - KeyEvent.KEYCODE_A)); true
        }
        keyCode == KeyEvent.KEYCODE_DEL -> {
            deleteLetter(position); true
        }
        else -> false
    }

    private fun enterLetter(position: Int, letter: Char) {
        val cell = model.getCellDataAtPosition(position)
        // A revealed cell keeps its letter, but the cursor still moves on.
        if (!cell.revealed) {
            // Correctness, emptiness and the old letter are read before the write, so the model
            // can compare the old state with the new one.
            val wasCorrect = !cell.isAnswerWrong
            val wasEmpty = model.isCellEmpty(position)
            val was = cell.userInput
            cell.userInput = letter
            model.registerMove(was, letter)
            model.updateCompleteness(wasCorrect, position)
            model.updateFill(wasEmpty, position)
            notifyItemChanged(position)
            tracker.updateCompleteness(true)
        }
        advance(position)
    }

    private fun advance(position: Int) {
        // Without a current clue there is nothing to move along.
        val clue = model.currentClue ?: return
        val positions = clue.positions
        val index = clue.indexOf(position)
        // With skipFilled the model searches from the next index for a cell still to fill;
        // otherwise the next index is used, or -1 past the clue's end. For example, at index 4 of
        // a 5-cell clue next is -1, so with jumpToNext the cursor goes to the first cell of
        // nextClue.
        val next = if (skipFilled) model.findNextEditableAndEmptyOrWrong(index + 1, positions, showMistakes)
        else (index + 1).takeIf { it < positions.size } ?: -1
        when {
            next >= 0 -> tracker.advancePosition(positions[next])
            jumpToNext && clue.nextClue != null -> moveTo(clue.nextClue!!, clue.nextClue!!.positions[0])
        }
    }

    private fun deleteLetter(position: Int) {
        val clue = model.currentClue ?: return
        // Backspace on an empty cell clears the previous cell of the clue instead; on the clue's
        // first cell it stays on the same cell.
        val target = if (model.isCellEmpty(position)) {
            val index = clue.indexOf(position)
            if (index > 0) clue.positions[index - 1] else position
        } else position
        val cell = model.getCellDataAtPosition(target)
        // Revealed cells and cells that are already empty are left unchanged.
        if (!cell.revealed && !model.isCellEmpty(target)) {
            val wasCorrect = !cell.isAnswerWrong
            model.registerMove(cell.userInput, '\u0000')
            cell.clearCell()
            model.updateCompleteness(wasCorrect, target)
            model.updateFill(false, target)
            notifyItemChanged(target)
        }
        // The cursor moves back only when the cleared cell was the previous one.
        if (target != position) tracker.advancePosition(target)
    }

    private fun select(position: Int) {
        // Taps with no position and taps on a block are ignored.
        if (position == RecyclerView.NO_POSITION || model.getCellDataAtPosition(position).solution == ' ') return
        // A second tap on the highlighted cell turns the direction instead.
        if (position == model.currentHighlightPosition) return toggleClueOrientation()
        val down = model.currentClue?.isDown == true
        // Keeps the current direction when the cell lies in a clue that way; otherwise it tries
        // across, then down, and a cell in neither is ignored.
        val clue = (if (down) model.positionDownClues[position] else model.positionAcrossClues[position])
            ?: model.positionAcrossClues[position] ?: model.positionDownClues[position] ?: return
        moveTo(clue, position)
    }

    private fun moveTo(clue: Clue, position: Int) {
        model.setCurrentClue(clue)
        tracker.advancePosition(position)
        // Every cell is rebound because the cells of both the old clue and the new one change
        // color.
        notifyDataSetChanged()
    }

    fun toggleClueOrientation() {
        val position = model.currentHighlightPosition
        // Switches to the crossing clue at the highlighted cell; if no clue crosses there, nothing
        // changes.
        val other = if (model.currentClue?.isDown == true) model.positionAcrossClues[position]
        else model.positionDownClues[position]
        if (other != null) {
            model.setCurrentClue(other)
            notifyDataSetChanged()
        }
    }

    fun pause() {
        isPaused = true
        notifyDataSetChanged()
    }

    fun resume() {
        isPaused = false
        notifyDataSetChanged()
    }

    fun setSystemKeyboard(systemKeyboard: Boolean) {
        this.systemKeyboard = systemKeyboard
        notifyDataSetChanged()
    }

    fun showSystemKeyboard() {
        // Does nothing unless the highlighted cell's holder is currently laid out.
        val holder = recyclerView?.findViewHolderForAdapterPosition(model.currentHighlightPosition) as? CellHolder ?: return
        holder.binding.clueLetter.requestFocus()
        context.getSystemService(InputMethodManager::class.java)?.showSoftInput(holder.binding.clueLetter, 0)
    }

    /**
     * This and skipFilled need no rebind, since they only change how later letters move the
     * cursor.
     */
    fun setJumpToNextEnabled(enabled: Boolean) {
        jumpToNext = enabled
    }

    fun setShowMistakesEnabled(enabled: Boolean) {
        showMistakes = enabled
        notifyDataSetChanged()
    }

    fun skipFilledSquaresEnabled(enabled: Boolean) {
        skipFilled = enabled
    }

    private companion object {
        val HIGHLIGHT = Color.rgb(0xFF, 0xD9, 0x5C)
        val CLUE_HIGHLIGHT = Color.rgb(0xCC, 0xE4, 0xFF)
    }
}
