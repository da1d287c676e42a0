package com.alravik.android.news.settings

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * Full-screen windows are not resized for the soft keyboard: this shrinks the content view to the
 * visible frame while the keyboard is up, so a web form's focused field stays in sight.
 */
class AndroidBug5497Workaround(activity: Activity) {
    private val content: View = activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0)
    private val params = content.layoutParams
    private var usableHeightPrevious = 0
    private val listener = ViewTreeObserver.OnGlobalLayoutListener { resize() }

    init {
        onResume()
    }

    private fun resize() {
        val frame = Rect().also { content.getWindowVisibleDisplayFrame(it) }
        val usableHeight = frame.bottom - frame.top
        if (usableHeight == usableHeightPrevious) return
        val fullHeight = content.rootView.height
        params.height = if (fullHeight - usableHeight > fullHeight / 4) usableHeight else fullHeight
        content.requestLayout()
        usableHeightPrevious = usableHeight
    }

    fun onResume() {
        content.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    fun onPause() {
        content.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

    fun onDestroy() {
        onPause()
    }
}
