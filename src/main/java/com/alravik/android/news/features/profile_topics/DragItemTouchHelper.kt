/*
 * Lets rows be reordered by dragging only. The ItemTouchHelper's own long-press drag is turned
 * off, and a row that implements DraggableHolder starts the drag itself from its gesture detector.
 * While a row is dragged past another, onMove passes both adapter positions to the
 * ItemTouchHelperAdapter, which moves the item in its data. Rows that are not DraggableHolders get
 * no movement flags, so they cannot be dragged.
 */
package com.alravik.android.news.features.profile_topics

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the rows that are [DraggableHolder]s be dragged up and down after a long press; each step
 * of a drag goes to the [ItemTouchHelperAdapter]. Nothing is swiped.
 */
class DragItemTouchHelper(private val adapter: ItemTouchHelperAdapter) : ItemTouchHelper.Callback() {

    /**
     * onMove returns true for every call, so each reported move is taken as done by the
     * ItemTouchHelper.
     */
    interface ItemTouchHelperAdapter {
        fun onItemMove(fromPosition: Int, toPosition: Int)
    }

    /** A row that starts its own drag when long-pressed. */
    interface DraggableHolder : View.OnTouchListener, GestureDetector.OnGestureListener {
        val itemTouchHelper: ItemTouchHelper
        val gestureDetector: GestureDetector
        val viewHolder: RecyclerView.ViewHolder

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Returns false so the touch still reaches the row's other handlers; the detector is
            // only watching for the long press.
            gestureDetector.onTouchEvent(event)
            return false
        }

        override fun onLongPress(e: MotionEvent) {
            // This is the only place a drag starts, because isLongPressDragEnabled is false.
            itemTouchHelper.startDrag(viewHolder)
        }

        override fun onDown(e: MotionEvent): Boolean = false

        override fun onShowPress(e: MotionEvent) {}

        override fun onSingleTapUp(e: MotionEvent): Boolean = false

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean = false

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean = false
    }

    /**
     * Off, so drags start only through DraggableHolder.onLongPress.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Only up and down are allowed; the swipe directions passed below are 0.
        val dragFlags = if (viewHolder is DraggableHolder) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // bindingAdapterPosition is the row's position within the adapter that bound it, rather
        // than within the whole RecyclerView.
        adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
