/*
 * Holds the frozen normal and entertainment id lists and exposes the one that applies today.
 * getAll puts normal ids before entertainment ids.
 */
package com.alravik.android.news.features.caught_up.domain

data class FrozenCatchUpIds(
    val normalIds: List<String> = emptyList(),
    val entertainmentIds: List<String> = emptyList(),
    val isACatchUpEntertainmentDayUseCase: IsACatchUpEntertainmentDayUseCase? = null
) {
    /**
     * This is computed once, at construction. A null day check counts as not entertainment.
     */
    val isEntertainment: Boolean = isACatchUpEntertainmentDayUseCase?.invoke() == true
    val current: List<String>
        get() = if (isEntertainment) entertainmentIds else normalIds
    fun getAll() = normalIds + entertainmentIds
}
