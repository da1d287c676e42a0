package com.alravik.android.configuration.entities

/** Extra article fragments (such as "bet-best") and where in the body they go. */
interface AutoFragmentConfig {
    var betBest: Boolean
    var darkMode: Boolean
    var positioning: AutoFragmentConfigPosition
    fun isFragmentEnabled(id: String): Boolean
    fun getAfterAds(): Int
    fun getParagraphs(isAdFree: Boolean): Int
}

/** Placement values ("afterad", "paragraphs") with ads and without. */
interface AutoFragmentConfigPosition {
    val ads: Map<String, Any>
    val adFree: Map<String, Any>
}
