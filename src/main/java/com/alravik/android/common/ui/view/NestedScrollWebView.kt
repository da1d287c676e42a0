/*
 * Shares vertical drags with a nested-scrolling parent through NestedScrollingChildHelper. A down
 * starts the nested scroll. Each move offers its distance to the parent first, lets the WebView
 * scroll what is left, then reports the leftover. Any other action stops the nested scroll. The
 * parent can move this view in the window, so the event the WebView receives is shifted by the
 * accumulated offset and the page sees steady coordinates.
 */
package com.alravik.android.common.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

/**
 * A WebView that takes part in nested scrolling: vertical drags are offered to the scrolling
 * parent (a CoordinatorLayout's app bar) before and after the page scrolls itself.
 */
open class NestedScrollWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : WebView(context, attrs, defStyle), NestedScrollingChild {

    private val helper = NestedScrollingChildHelper(this).apply { isNestedScrollingEnabled = true }
    private val consumed = IntArray(2)
    private val offset = IntArray(2)
    private var lastY = 0
    /**
     * This is the total window shift from the parent during the current gesture. It is reset on
     * each down and applied to every copied event.
     */
    private var nestedOffsetY = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only the copy is shifted, which leaves the caller's event unchanged. The copy is
        // recycled before returning.
        val moved = MotionEvent.obtain(event)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) nestedOffsetY = 0
        moved.offsetLocation(0f, nestedOffsetY.toFloat())
        val y = event.y.toInt()
        val handled: Boolean
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = y
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                handled = super.onTouchEvent(moved)
            }
            MotionEvent.ACTION_MOVE -> {
                // A positive dy means the finger moved up: from lastY 500 to y 480, dy is 20, a
                // scroll towards the page bottom.
                var dy = lastY - y
                if (dispatchNestedPreScroll(0, dy, consumed, offset)) {
                    dy -= consumed[1]
                    moved.offsetLocation(0f, -offset[1].toFloat())
                    nestedOffsetY += offset[1]
                }
                // Subtracting the shift measures the next move from where the finger now sits
                // relative to the moved view.
                lastY = y - offset[1]
                val before = scrollY
                handled = super.onTouchEvent(moved)
                // This is the WebView's own scroll for this move. The rest of dy goes to the
                // parent as unconsumed. At the page top, a downward drag giving dy -20 scrolls
                // nothing, so all -20 goes to the parent.
                val scrolled = scrollY - before
                if (dispatchNestedScroll(0, scrolled, 0, dy - scrolled, offset)) {
                    nestedOffsetY += offset[1]
                    lastY -= offset[1]
                }
            }
            else -> {
                handled = super.onTouchEvent(moved)
                stopNestedScroll()
            }
        }
        moved.recycle()
        return handled
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        helper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled() = helper.isNestedScrollingEnabled
    override fun startNestedScroll(axes: Int) = helper.startNestedScroll(axes)
    override fun stopNestedScroll() = helper.stopNestedScroll()
    override fun hasNestedScrollingParent() = helper.hasNestedScrollingParent()
    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?) =
        helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?) =
        helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean) =
        helper.dispatchNestedFling(velocityX, velocityY, consumed)
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float) = helper.dispatchNestedPreFling(velocityX, velocityY)
}
