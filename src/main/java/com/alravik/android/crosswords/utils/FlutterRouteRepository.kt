/*
 * Tracks the route currently shown by Flutter as a state flow. Route updates arriving on the
 * engine's navigation channel keep it current.
 */
package com.alravik.android.crosswords.utils

import io.flutter.embedding.engine.FlutterEngine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONObject

/**
 * With a null engine no handler is registered, so the flow keeps its initial value, which is the
 * home route by default.
 */
class FlutterRouteRepository(flutterEngine: FlutterEngine?, currentRoute: String = HOME_ROUTE) {
    private val _currentRoute =  MutableStateFlow(currentRoute)
    /**
     * Exposes the mutable flow itself, so holders of this property can also write to it.
     */
    val currentRoute = _currentRoute

    init {
        flutterEngine?.navigationChannel?.setMethodCallHandler { call, _ ->
            if (call.method == routeInformationUpdated) {
                // Calls that are not route updates, whose arguments are not a JSON object, or that
                // have no uri change nothing.
                if (call.arguments is JSONObject) {
                    val args = call.arguments as JSONObject
                    if (args.has("uri")) {
                        val uri = args.getString("uri")
                        _currentRoute.update { uri }
                    }
                }
            }
        }
    }

    companion object {
        const val HOME_ROUTE = "/"
        private const val routeInformationUpdated = "routeInformationUpdated"
    }
}
