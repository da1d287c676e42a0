/*
 * Holds the single app-wide startup state as a StateFlow that starts at Loading. Only code in this
 * module can change it, through the three mark methods, while observers get a read-only view.
 */
package com.prideria.play.startup.domain

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class PlayAppReadiness @Inject constructor() {
    private val _state = MutableStateFlow<AppReadiness>(AppReadiness.Loading)
    val state: StateFlow<AppReadiness> = _state.asStateFlow()

    internal fun markLoading() {
        _state.value = AppReadiness.Loading
    }

    internal fun markReady() {
        _state.value = AppReadiness.Ready
    }

    internal fun markFailed() {
        _state.value = AppReadiness.Failed
    }
}
