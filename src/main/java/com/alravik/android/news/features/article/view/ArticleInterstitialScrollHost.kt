/*
 * Wraps content that may hold a WebView and, on each touch event it dispatches, tells all of its
 * ancestors whether they may take over the gesture. A down, up or cancel always lets the ancestors
 * intercept. A move past the touch slop blocks them only when it is mostly horizontal and the
 * first WebView found can still scroll the way the finger pushes it. The event then goes on to the
 * children, so the WebView sees the whole gesture.
 */
package com.alravik.android.news.features.article.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.WebView
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Coordinates touch between a descendant WebView and scrolling ancestors: horizontal drags that
 * the WebView can consume stay on the WebView; otherwise gestures hand off to the ancestors.
 */
class ArticleInterstitialScrollHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Distance in pixels a finger must move from the down point before the move counts as a drag.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Down coordinates in this view's frame; each move is measured from them, not from the
     * previous move.
     */
    private var downX = 0f
    private var downY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // Clears any block left over from an earlier gesture, so ancestors start each
                // gesture able to intercept.
                requestAncestorsDisallowIntercept(false)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                // Moves that stay inside the slop leave in place the state set on the down.
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    if (abs(dx) > abs(dy)) {
                        val wv = findDescendantWebView(this)
                        if (wv is WebView) {
                            val disallow = when {
                                // A finger moving right (dx > 0) pulls content toward its start,
                                // so the check uses direction -1. For example, a down at x=100 and
                                // a move to x=140 with dy=10 asks whether the WebView can scroll
                                // left. If it cannot, the ancestors get the drag.
                                dx > 0f -> wv.canScrollHorizontally(-1)
                                dx < 0f -> wv.canScrollHorizontally(1)
                                else -> false
                            }
                            requestAncestorsDisallowIntercept(disallow)
                        } else {
                            requestAncestorsDisallowIntercept(false)
                        }
                    } else {
                        // Vertical-dominant drags hand off to the ancestors, which stay free to
                        // intercept.
                        requestAncestorsDisallowIntercept(false)
                    }
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            -> requestAncestorsDisallowIntercept(false)
        }
        // The event is always forwarded; the decision above only changes what the ancestors may
        // do.
        return super.dispatchTouchEvent(ev)
    }

    private fun requestAncestorsDisallowIntercept(disallow: Boolean) {
        // Walks the whole parent chain and sends the same flag to every ancestor up to the root.
        var ancestor: ViewParent? = parent
        while (ancestor != null) {
            ancestor.requestDisallowInterceptTouchEvent(disallow)
            ancestor = ancestor.parent
        }
    }

    /**
     * Searches depth-first in child index order and returns the first WebView, or null. It runs
     * again on each move past the slop, so its cost grows with the size of the subtree.
     */
    private fun findDescendantWebView(view: View): View? {
        if (view is WebView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val found = findDescendantWebView(view.getChildAt(i))
                if (found != null) return found
            }
        }
        return null
    }
}
