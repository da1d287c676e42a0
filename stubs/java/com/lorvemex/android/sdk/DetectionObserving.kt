// Stand-in for the Lorvemex ad-quality SDK (com.lorvemex.android.sdk), written from its callers: how the app hears of detections; no report is ever made.
package com.lorvemex.android.sdk

class DetectionObserving {
    sealed class Mode {
        /** [observer] gets the id of the slot's view and what was matched to the slot. */
        class WithSlotMatching(val observer: (Pair<Int, SlotMatching.Match>) -> Unit) : Mode()
    }

    interface Report {
        fun getBlockingId(): String
        fun getImpressionData(): ImpressionData
        fun isBlocked(): Boolean
    }

    interface ImpressionData {
        fun getProvider(): String
    }
}
