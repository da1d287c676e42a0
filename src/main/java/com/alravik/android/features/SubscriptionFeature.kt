/*
 * Maps subscription feature ids to enum values. byName matches on id, not on the constant name, so
 * "ad_free" gives AdFree while "AdFree" gives null. The two maps translate product keys to feature
 * ids.
 */
package com.alravik.android.features

enum class SubscriptionFeature(val id: String) {
    Puzzle("puzzle"),
    AdFree("ad_free"),
    ExpandedAccess("expanded"),
    NetworkAccess("network");

    companion object {
        @JvmStatic
        fun byName(name: String): SubscriptionFeature? {
            return values().firstOrNull { it.id == name }
        }

        @JvmStatic
        val addOnFeatures: Map<String, String> = mapOf(
            "premium_plus" to AdFree.id,
            "expanded" to ExpandedAccess.id
        )

        @JvmStatic
        val standaloneFeatures: Map<String, String> = mapOf(
            "ad_free" to AdFree.id,
            "adfree" to AdFree.id,
            "puzzle" to Puzzle.id,
            "network" to NetworkAccess.id,
        )
    }
}
