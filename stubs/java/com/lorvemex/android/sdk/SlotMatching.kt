// Stand-in for the Lorvemex ad-quality SDK (com.lorvemex.android.sdk), written from its callers: matching detections to the ad slots the app marks; nothing is ever detected.
package com.lorvemex.android.sdk

import android.view.View

class SlotMatching {
    sealed class Marked {
        class SlotView(val view: View) : Marked()
    }

    /** What was found in the slot of [placementId]: no detection report, as nothing is detected. */
    class Match(private val placementId: String?) {
        fun getPlacementId() = placementId
        fun getDetectionReport(): DetectionObserving.Report? = null
    }
}
