// Stand-in for the Lorvemex ad-quality SDK (com.lorvemex.android.sdk), written from its callers: initialisation always succeeds; a marked slot is answered at once as "nothing detected".
package com.lorvemex.android.sdk

class Lorvemex private constructor(private val settings: Settings) {

    /** Marks [marked] as the slot of [placementId]; its observer hears that nothing was found there. */
    fun mark0(marked: SlotMatching.Marked, placementId: String) {
        val view = (marked as SlotMatching.Marked.SlotView).view
        (settings.detectionObservingMode as? DetectionObserving.Mode.WithSlotMatching)
            ?.observer?.invoke(Pair(view.id, SlotMatching.Match(placementId)))
    }

    companion object {
        @JvmStatic
        fun initialize(settings: Settings, completion: (Result<Lorvemex, Error>) -> Unit) {
            completion(Result.Success(Lorvemex(settings)))
        }

        fun reportCode(): String = ""

        fun sendWerror(werror: Werror, context: ReportContext) {}
    }
}
