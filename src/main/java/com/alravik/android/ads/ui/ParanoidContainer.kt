package com.alravik.android.ads.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewTreeObserver
import android.widget.LinearLayout

/**
 * Wraps an ad view and tells its listener the first time any of it is on screen (to load the ad
 * or count its impression), and when it leaves the window.
 */
class ParanoidContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface ScreenEventListener {
        fun onFirstTimeVisible()
        fun onDetachedFromWindow()
    }

    /** Set when the ad asks for drag and drop: its touches are then kept from the scrolling parents. */
    @JvmField
    var requestDisallowInterceptTouchEvent = false

    private var listener: ScreenEventListener? = null
    private var seen = false

    private val scrollWatcher = ViewTreeObserver.OnPreDrawListener {
        checkVisible()
        true
    }

    /**
     * The ad's id, unit and count name the slot for the caller; the container only watches it.
     */
    fun init(listener: ScreenEventListener, adId: String?, adUnit: String?, adCount: Int) {
        this.listener = listener
        seen = false
        if (isAttachedToWindow) checkVisible()
    }

    private fun checkVisible() {
        if (seen || listener == null || !isShown) return
        if (getGlobalVisibleRect(Rect())) {
            seen = true
            listener?.onFirstTimeVisible()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (requestDisallowInterceptTouchEvent && ev.actionMasked == MotionEvent.ACTION_DOWN) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnPreDrawListener(scrollWatcher)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(scrollWatcher)
        super.onDetachedFromWindow()
        listener?.onDetachedFromWindow()
    }
}
