/*
 * Places a ParanoidContainer holding a 100 by 100 child inside a ParamountLayout on a live
 * activity, runs two layout and pre-draw passes, then collapses and removes the slot. The listener
 * must hear one visibility event despite the two passes, then one detach. The collapsed slot must
 * measure to zero height.
 */
package com.alravik.android.ads.ui

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The ad slots: an impression counts once the slot is on screen; a collapsed slot takes no room. */
@RunWith(RobolectricTestRunner::class)
class AdSlotTest {

    @Test
    fun slotReportsItsFirstVisibilityOnceAndCollapsesWithoutAnAd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val seen = mutableListOf<String>()
        val container = ParanoidContainer(activity).apply { addView(View(activity), 100, 100) }
        container.init(object : ParanoidContainer.ScreenEventListener {
            override fun onFirstTimeVisible() { seen += "visible" }
            override fun onDetachedFromWindow() { seen += "detached" }
        }, "ad-1", "/unit", 1)
        val slot = ParamountLayout(activity).apply { addView(container) }
        root.addView(slot)
        // Two passes show that the first-visible callback is not repeated; each pass lays out,
        // drains the main looper and fires the pre-draw listeners by hand.
        repeat(2) { root.requestLayout(); ShadowLooper.idleMainLooper(); root.viewTreeObserver.dispatchOnPreDraw() }

        slot.paramountMode = ParamountLayout.ParamountMode.COLLAPSE
        // Height is unspecified here, so a zero result comes from the collapse mode, not from the
        // measure spec.
        slot.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        root.removeView(slot)

        assertEquals(listOf("visible", "detached"), seen)
        assertEquals(0, slot.measuredHeight)
    }
}
