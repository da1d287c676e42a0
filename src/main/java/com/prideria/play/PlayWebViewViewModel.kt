/*
 * Backs the play web view screen by forwarding tag, permission and puzzle events to repositories
 * and the tracker, and by exposing uiState for the screen to observe. invalidateAttributes raises
 * forceRefresh, and refreshed lowers it once the page has reloaded. The remaining methods answer
 * web view queries such as allowed origins, app routes and the user agent.
 */
package com.prideria.play

import android.net.Uri

import androidx.lifecycle.ViewModel

import com.alravik.android.subscriptions.domain.GupRepository
import com.alravik.android.utils.PermissionStatus
import com.alravik.android.utils.UserAgentUseCase
import com.prideria.play.analytics.AdjustPuzzleStartUrlMatcher
import com.prideria.play.analytics.PlayAdjustTracker

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PlayWebViewViewModel @Inject constructor(
    private val gupRepository: GupRepository,
    private val alertsRepository: AlertsRepository,
    private val appRouteRepository: AppRouteRepository,
    private val userAgentUseCase: UserAgentUseCase,
    private val adjustTracker: PlayAdjustTracker,
    private val developerSettingsRepository: DeveloperSettingsRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(PlayWebViewUiState(PermissionStatus.Undecided, false))
    val uiState = _uiState.asStateFlow()
    /**
     * Path of the last puzzle tracked, used to skip repeated starts of the same puzzle.
     */
    private var lastTrackedPuzzleId: String? = null

    fun tagFollowed(tagId: String) {
        alertsRepository.followTag(tagId)
    }

    fun tagUnfollowed(tagId: String) {
        alertsRepository.unfollowTag(tagId)
    }

    fun invalidateAttributes() {
        gupRepository.requestGupUsers(true)
        // While forceRefresh is already true this yields an equal state, which StateFlow does not
        // emit again, so refreshed must run between invalidations for each one to be seen.
        _uiState.update {
            it.copy(forceRefresh = true)
        }
    }

    fun refreshed() {
        _uiState.update {
            it.copy(forceRefresh = false)
        }
    }

    /**
     * Only Granted and Denied change the alerts setting; any other status, such as Undecided, is
     * still stored in uiState.
     */
    fun updatePermissionStatus(permissionStatus: PermissionStatus) {
        when (permissionStatus) {
            is PermissionStatus.Granted -> alertsRepository.setUserNotificationsEnabled(true)
            is PermissionStatus.Denied -> alertsRepository.setUserNotificationsEnabled(false)
            else -> { /* no-op */ }
        }
        _uiState.update {
            it.copy(
                permissionStatus = permissionStatus
            )
        }
    }

    fun determineAllowedOrigins(url: String): Set<String> {
        val parsedUri = Uri.parse(url)
        val host = parsedUri.host?.split(".")?.takeIf { it.size >= 2 }
            ?: throw IllegalStateException("Cannot determine allowed origins from url: $url")
        val topLevelDomain = host.last()
        val mainDomain = host[host.size - 2]
        return setOf(
            "${parsedUri.scheme}://$mainDomain.$topLevelDomain",
            "${parsedUri.scheme}://*.$mainDomain.$topLevelDomain"
        )
    }

    fun isValidAppDestination(destination: String): Boolean {
        return appRouteRepository.allRoutes.find { it.route == destination } != null
    }

    fun getUserAgent(): String {
        return userAgentUseCase.execute(Unit)
    }

    fun puzzleStarted(url: String) {
        if (!AdjustPuzzleStartUrlMatcher.isPuzzleStartUrl(url)) {
            return
        }

        val puzzleId = Uri.parse(url).path
        // Only the previous path is remembered, so puzzles A, B, then A again track three starts,
        // while A twice in a row tracks one.
        if (puzzleId != null && puzzleId != lastTrackedPuzzleId) {
            lastTrackedPuzzleId = puzzleId
            adjustTracker.trackPuzzleStart()
        }
    }

    fun puzzleCompleted() {
        adjustTracker.trackPuzzleCompletion()
    }

    fun isTestAdsEnabled(): Boolean {
        return developerSettingsRepository.getBooleanSetting("test_ads").value
    }
}
