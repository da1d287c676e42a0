/*
 * Builds ActivityForcedUpgrade under Robolectric and presses its update button, expecting the
 * app's store page to open. It then checks that back finishes the activity.
 */
package com.alravik.android.news.features.base

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An expired version: the screen leads only to the store, and back leaves the app. */
@RunWith(RobolectricTestRunner::class)
class ActivityForcedUpgradeTest {

    @Test
    fun updateOpensTheStorePageAndBackLeaves() {
        val controller = Robolectric.buildActivity(ActivityForcedUpgrade::class.java)
        // The theme is set on the activity before setup creates it, so it is in place from the
        // first create call.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)
        val activity = controller.setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        // The button is found by position: the second child of the row that is the last child of
        // the content root. Reordering the layout breaks this lookup.
        val button = (content.getChildAt(content.childCount - 1) as LinearLayout).getChildAt(1) as Button

        button.performClick()
        // The store link is the fixed market prefix followed by the package name.
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
