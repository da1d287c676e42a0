package com.alravik.android.news.features.base.news

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * Tracks RecyclerView item impressions by watching the RecyclerView itself:
 * attach / detach and scroll. An item counts as seen once at least [minimumVisibleRatio] of it is
 * visible after [impressionDelayMs].
 *
 * **Your [Callbacks] implementation** decides what an impression means.
 */
class RecyclerViewImpressionTracker(
    private val callbacks: Callbacks,
    private val impressionDelayMs: Long = IMPRESSION_DELAY_MS,
    private val minimumVisibleRatio: Float = 0.55f,
) {
    /** Receives impressions and the optional per-child hooks. */
    interface Callbacks {
        fun onHolderVisible(
            holder: RecyclerView.ViewHolder,
            position: Int,
        )

        /** Optional hook for each child while the outer RecyclerView scrolls. */
        fun onOuterScrollChild(child: View) {}

        /** Optional cleanup before the resume pass. */
        fun onResumeClearCache() {}

        /** Optional per-child resume housekeeping before [onHolderVisible] checks. */
        fun onResumeChildVisited(child: View) {}
    }

    /**
     * Held weakly so the tracker never keeps a RecyclerView alive; cleared on detach.
     */
    private var attachedRecyclerView: WeakReference<RecyclerView>? = null
    private val pendingImpressionHolders = mutableSetOf<RecyclerView.ViewHolder>()
    private var isVerticalLayout = true

    /**
     * At most one delayed check per holder; a re-attach cancels the earlier one so one attach
     * cannot report twice.
     */
    private val pendingAttachRunnables = mutableMapOf<RecyclerView.ViewHolder, Runnable>()

    private val scrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                // RecyclerView also calls onScrolled with zero deltas after a layout pass; those
                // are skipped.
                if (dx == 0 && dy == 0) {
                    return
                }
                checkPendingImpressions()
                for (i in 0 until recyclerView.childCount) {
                    recyclerView.getChildAt(i)?.let { callbacks.onOuterScrollChild(it) }
                }
            }
        }

    fun onAttached(recyclerView: RecyclerView) {
        attachedRecyclerView = WeakReference(recyclerView)
        val lm = recyclerView.layoutManager as? LinearLayoutManager
        // Any other layout manager, or none, is treated as vertical. GridLayoutManager extends
        // LinearLayoutManager, so its orientation is read.
        isVerticalLayout = lm?.orientation != LinearLayoutManager.HORIZONTAL
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun onDetached(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        pendingImpressionHolders.clear()
        pendingAttachRunnables.forEach { (holder, runnable) ->
            holder.itemView.removeCallbacks(runnable)
        }
        pendingAttachRunnables.clear()
        pendingResumeRunnable?.let(recyclerView::removeCallbacks)
        pendingResumeRunnable = null
        // Only drops the reference when it is the same instance, so detaching an older
        // RecyclerView keeps a newer attachment.
        if (attachedRecyclerView?.get() === recyclerView) {
            attachedRecyclerView = null
        }
    }

    /**
     * View attached: after [impressionDelayMs], treat as an impression only if at least
     * [minimumVisibleRatio] of the item is visible; otherwise queue for on-scroll checks.
     */
    fun onViewAttached(holder: RecyclerView.ViewHolder) {
        pendingAttachRunnables[holder]?.let(holder.itemView::removeCallbacks)
        val runnable =
            Runnable {
                // Removed first, so the map only ever holds runnables that have not run yet.
                pendingAttachRunnables.remove(holder)
                // The holder may have been detached or recycled during the delay.
                if (!holder.itemView.isAttachedToWindow) {
                    return@Runnable
                }
                val pos = holder.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) {
                    return@Runnable
                }
                if (isHalfVisible(holder.itemView)) {
                    callbacks.onHolderVisible(holder, pos)
                } else {
                    // Stays queued until it becomes visible enough, is detached, or loses its
                    // adapter position.
                    pendingImpressionHolders.add(holder)
                }
            }
        pendingAttachRunnables[holder] = runnable
        holder.itemView.postDelayed(runnable, impressionDelayMs)
    }

    fun onViewDetached(holder: RecyclerView.ViewHolder) {
        pendingAttachRunnables.remove(holder)?.let(holder.itemView::removeCallbacks)
        pendingImpressionHolders.remove(holder)
    }

    private var pendingResumeRunnable: Runnable? = null

    /**
     * Resume: clear callback caches, then after [impressionDelayMs] notify once per child for
     * housekeeping and run [Callbacks.onHolderVisible] for children that resolve to a live
     * [RecyclerView.ViewHolder] and are visible enough.
     */
    fun notifyResume() {
        val rv = attachedRecyclerView?.get() ?: return
        callbacks.onResumeClearCache()
        // Repeated resume calls collapse into a single delayed pass.
        pendingResumeRunnable?.let(rv::removeCallbacks)
        val runnable =
            Runnable {
                pendingResumeRunnable = null
                for (i in 0 until rv.childCount) {
                    val view = rv.getChildAt(i) ?: continue
                    callbacks.onResumeChildVisited(view)
                    val holder = rv.getChildViewHolder(view) ?: continue
                    val pos = holder.bindingAdapterPosition
                    if (pos == RecyclerView.NO_POSITION) {
                        continue
                    }
                    if (isHalfVisible(view)) {
                        callbacks.onHolderVisible(holder, pos)
                    }
                }
            }
        pendingResumeRunnable = runnable
        rv.postDelayed(runnable, impressionDelayMs)
    }

    /** Re-checks the queued holders for visibility. */
    fun onOuterScroll() {
        checkPendingImpressions()
    }

    private fun checkPendingImpressions() {
        if (pendingImpressionHolders.isEmpty()) {
            return
        }
        // The iterator allows removal while looping. onHolderVisible runs mid-iteration, so it
        // must not change this set, for example through onViewDetached.
        val iterator = pendingImpressionHolders.iterator()
        while (iterator.hasNext()) {
            val holder = iterator.next()
            if (!holder.itemView.isAttachedToWindow) {
                iterator.remove()
                continue
            }
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) {
                iterator.remove()
                continue
            }
            if (isHalfVisible(holder.itemView)) {
                iterator.remove()
                callbacks.onHolderVisible(holder, pos)
            }
        }
    }

    /**
     * Measures only along the scroll axis. A 300px-tall item with 180px on screen gives 0.6 and
     * counts at 0.55; with 150px it gives 0.5 and does not.
     */
    private fun isHalfVisible(view: View): Boolean {
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) {
            return false
        }
        val visible: Int
        val total: Int
        if (isVerticalLayout) {
            visible = rect.height()
            total = view.measuredHeight
        } else {
            visible = rect.width()
            total = view.measuredWidth
        }
        // Items not yet measured never count, and this also avoids dividing by zero.
        if (total <= 0) {
            return false
        }
        return visible.toFloat() / total >= minimumVisibleRatio
    }

    companion object {
        /** Default delay after attach before treating as impression. */
        const val IMPRESSION_DELAY_MS = 400L
    }
}
