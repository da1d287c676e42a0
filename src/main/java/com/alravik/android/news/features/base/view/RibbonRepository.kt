/*
 * Keeps one ribbon state in a StateFlow for observers to collect, while callers change it only by
 * passing a function of the previous state to updateRibbonState.
 */
package com.alravik.android.news.features.base.view

import androidx.annotation.IdRes
import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the state of the ribbon.
 */
@Singleton
class RibbonRepository @Inject constructor() {
    /**
     * The initial state has no selected tab or index, is hidden, and uses -1 as navId.
     */
    private val _ribbonState = MutableStateFlow(RibbonState(null, null, false, -1))
    val ribbonState: StateFlow<RibbonState> = _ribbonState

    /**
     * Atomically applies [update] to the current ribbon state.
     */
    fun updateRibbonState(update: (previous: RibbonState) -> RibbonState) {
        // MutableStateFlow.update may call the function more than once when writers race, so it
        // should have no side effects.
        _ribbonState.update(update)
    }

    data class RibbonState(
        val selectedTab: RibbonModel?,
        val selectedIndex: Int?,
        val visible: Boolean,
        @IdRes val navId: Int
    )}
