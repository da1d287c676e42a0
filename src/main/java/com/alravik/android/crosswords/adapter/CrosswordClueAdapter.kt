/*
 * Lists the clues of a SparseArray, showing each clue's number and text, with the model's current
 * clue in bold. A tap sets that clue on the shared CrosswordPuzzleViewModel and rebinds the whole
 * list so that the bold moves with it.
 */
package com.alravik.android.crosswords.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.crosswords.content.entities.Clue
import com.alravik.android.crosswords.databinding.ClueItemBinding
import com.alravik.android.crosswords.ui.view.model.CrosswordPuzzleViewModel

/** One direction's clue list on tablets; a tap makes that clue the current one. */
class CrosswordClueAdapter(
    private val clues: SparseArray<Clue>,
    private val context: Context,
    private val model: CrosswordPuzzleViewModel,
) : RecyclerView.Adapter<CrosswordClueAdapter.ClueHolder>() {

    class ClueHolder(val binding: ClueItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = clues.size()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ClueHolder(ClueItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ClueHolder, position: Int) {
        /**
         * valueAt goes by index in ascending key order, so clue 1 is listed before clue 5 whatever
         * order they were added in.
         */
        val clue = clues.valueAt(position)
        holder.binding.clueItemPosition.text = clue.clueNumber.toString()
        holder.binding.clueDescription.text = clue.clue
        /**
         * The bold reflects the model's current clue only as of the last bind; this adapter does
         * not observe later changes.
         */
        holder.binding.clueDescription.setTypeface(null, if (clue == model.currentClue) Typeface.BOLD else Typeface.NORMAL)
        holder.binding.root.setOnClickListener {
            model.setCurrentClue(clue)
            notifyDataSetChanged()
        }
    }
}
