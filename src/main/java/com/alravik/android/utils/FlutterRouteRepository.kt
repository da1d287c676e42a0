/*
 * Holds the current route in a single app-wide StateFlow that starts at the home route.
 * setCurrentRoute replaces the value, and collectors only receive values that differ from the
 * previous one.
 */
package com.alravik.android.utils

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@Singleton
class FlutterRouteRepository @Inject constructor() {
    companion object {
        const val HOME_ROUTE = "/"
        const val routeInformationUpdated = "routeInformationUpdated"
    }

    private val _currentRoute = MutableStateFlow(HOME_ROUTE)
    val currentRoute: StateFlow<String> = _currentRoute.asStateFlow()

    fun setCurrentRoute(route: String) {
        _currentRoute.update { route }
    }
}
