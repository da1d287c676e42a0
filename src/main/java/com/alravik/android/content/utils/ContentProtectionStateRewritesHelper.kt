package com.alravik.android.content.utils

/**
 * This is a way to configure a map for handling access state rewrites, self-mapping in the event the key is not provided.
 * {"signed as free": "free"}
 */
object ContentProtectionStateRewritesHelper {

    /**
     * Empty until configure is called, so states pass through unchanged.
     */
    private var contentProtectionStateRewrites: Map<String, String> = mapOf()

    /** Allows configuring a map rewriting states to the effective access state to apply. */
    fun configure(contentProtectionStateRewrites: Map<String, String>) {
        ContentProtectionStateRewritesHelper.contentProtectionStateRewrites = contentProtectionStateRewrites
    }

    /** A missing state is treated as free. */
    fun getEffectiveContentProtectionState(currentState: String?): String {
        // A null state skips the rewrites and becomes "free".
        return currentState?.let {
            if (contentProtectionStateRewrites.isEmpty()) {
                currentState
            } else {
                // A state with no key in the map keeps its own value, e.g. "metered" stays
                // "metered".
                contentProtectionStateRewrites.getOrDefault(it, it)
            }
        } ?: "free"
    }
}
