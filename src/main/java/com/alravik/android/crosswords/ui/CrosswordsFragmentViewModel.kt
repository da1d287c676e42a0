/*
 * Keeps the crossword screen's current route in a shared Route value that two flows update.
 * Crossword data supplies the game id, and a route repository attached through setRouteRepo
 * supplies the path. Both collectors run on ioDispatcher in viewModelScope and overwrite
 * _currentRoute, so the latest emission from either one wins.
 */
package com.alravik.android.crosswords.ui

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alravik.android.crosswords.utils.CrosswordDataRepository
import com.alravik.android.utils.FlutterRouteRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@VisibleForTesting
class CrosswordsFragmentViewModel @Inject constructor(
    private val crosswordDataRepository: CrosswordDataRepository,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    @VisibleForTesting
    var _currentRoute: Route = Route()
    private var currentRoute: String = _currentRoute.route
    private var job: Job? = null

    init {
        // Copying only gameId keeps the path set by the route flow, and a null viewModel clears
        // the id.
        viewModelScope.launch(ioDispatcher) {
            crosswordDataRepository.data.collect { data ->
                _currentRoute = _currentRoute.copy(gameId = data.viewModel?.gameDataID)
            }
        }
    }

    /**
     * With route "/puzzle" and gameId "42", this returns "/puzzle?id=42"; without an id it returns
     * only the path.
     */
    fun getCurrentRoute(): String {
        return if (isPuzzleRoute(_currentRoute))
            _currentRoute.fullPath()
        else
            _currentRoute.route
    }

    fun setRouteRepo(flutterRouteRepository: FlutterRouteRepository) {
        // Cancelling first leaves only one route collector running when a new repository is
        // attached.
        job?.cancel()
        job = viewModelScope.launch(ioDispatcher) {
            flutterRouteRepository.currentRoute.collect {
                _currentRoute = Route.toRoute(it)
                // Any route without a game id clears the repository's view model.
                if (!isPuzzleRoute(_currentRoute)) {
                    crosswordDataRepository.setViewModel(null)
                }
            }
        }
    }

    private fun isPuzzleRoute(route: Route): Boolean {
        return route.gameId != null
    }

    @VisibleForTesting
    data class Route(
        val route: String = "/",
        val gameId: String? = null
    ) {
        fun fullPath(): String {
            return "$route?id=$gameId"
        }

        companion object {
            fun toRoute(route: String): Route {
                // "/puzzle?id=42" becomes ("/puzzle", "42"), and "/home" gives one piece with no
                // id. A string with two "?id=" markers falls back to the default "/" route.
                val pieces = route.split("?id=")
                return when (pieces.size) {
                    1 -> Route(pieces[0], null)
                    2 -> Route(pieces[0], pieces[1])
                    else -> Route()
                }
            }
        }
    }
}
