/*
 * Holds one app-wide current screen as a state flow that starts at Empty; updateScreen replaces
 * it, and observers read only the read-only view.
 */
package com.alravik.android.news.features.front

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@Singleton
class ScreenRepository @Inject constructor() {
    private val _screen = MutableStateFlow<Screen>(Screen.Empty)
    val screen: StateFlow<Screen> = _screen.asStateFlow()
    fun updateScreen(screen: Screen) {
        _screen.update { screen }
    }
}
