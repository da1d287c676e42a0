/*
 * Builds an ad configuration from a plain map with one position in the normal bucket but no size
 * list. It checks that AdDetails then returns null sizes for a view.
 */
package com.alravik.android.ads

import com.alravik.android.configuration.impl.AdConfigurationImpl
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Ad sizing: a configured position without sizes offers no sizes for a view. */
@RunWith(RobolectricTestRunner::class)
class AdDetailsTest {

    @Test
    fun positionWithoutSizesGivesNoSizesForAView() {
        val config = AdConfigurationImpl().transform(mapOf("deviceBuckets" to listOf(
            mapOf("bucket" to "normal", "positionSizes" to listOf(mapOf("position" to "section_front_top"))))))
        val details = AdDetails(config, "normal", "section_front_top")

        // The lookup yields null rather than an empty list.
        assertNull(details.getAdSizes(RuntimeEnvironment.getApplication(), 1080, 0))
    }
}
