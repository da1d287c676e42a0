/*
 * Starts the scanning SDK through LorvemexManager and registers a listener for one ad unit path on
 * LorvemexAdObserver. It then sends blocked notices for another path, for the registered path, and
 * again after unregistering. Only the middle notice may reach the listener.
 */
package com.alravik.android.ads.lorvemex

import android.view.View
import com.lorvemex.android.sdk.SlotMatching
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Ad scanning: the SDK starts, a clean slot is not reported, a blocked ad reaches its slot's listener only. */
@RunWith(RobolectricTestRunner::class)
class LorvemexManagerTest {

    @Test
    fun onlyBlockedAdsReachTheListenerOfTheirPlacement() {
        LorvemexManager.initializeLorvemexSDK("property-1", false)
        val lorvemex = LorvemexManager.lorvemex
        assertNotNull(lorvemex)
        val blocked = mutableListOf<String>()
        val listener = object : LorvemexAdObserver.Listener {
            override fun onAdBlockedByLorvemex(adKey: String) { blocked += adKey }
        }
        LorvemexAdObserver.register("/unit/top", listener)

        // Marking the slot view for the path sends no blocked notice by itself, since the final
        // list holds only the single notice sent directly.
        lorvemex!!.mark0(SlotMatching.Marked.SlotView(View(RuntimeEnvironment.getApplication())), "/unit/top")
        LorvemexAdObserver.notifyBlocked("/unit/other")
        LorvemexAdObserver.notifyBlocked("/unit/top")
        LorvemexAdObserver.unregister("/unit/top")
        LorvemexAdObserver.notifyBlocked("/unit/top")

        assertEquals(listOf("/unit/top"), blocked)
    }
}
