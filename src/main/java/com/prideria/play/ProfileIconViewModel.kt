/*
 * Turns the current user and the app configuration into the state of the profile-icon screen, and
 * handles icon selection. observeState is started from init. It combines both sources and
 * publishes Loading while either one is null, and otherwise publishes a Content built by
 * buildContent. Selection events go through onEvent to selectIcon, which asks UserInformation to
 * update the icon only when that would change it. The UI calls trackScreenView and refresh
 * separately.
 */
package com.prideria.play

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prideria.play.analytics.AnalyticsModules
import com.prideria.play.analytics.AnalyticsScreens
import com.prideria.play.analytics.PlayAnalyticsTracker
import com.prideria.play.config.domain.PlayConfigProvider
import com.prideria.play.config.domain.ProfileIcon
import com.prideria.play.user.UserInformation
import com.prideria.play.user.domain.UserInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ProfileIconViewModel @Inject constructor(
    private val userInformation: UserInformation,
    private val configProvider: PlayConfigProvider,
    private val analyticsTracker: PlayAnalyticsTracker,
) : ViewModel() {

    fun trackScreenView() {
        analyticsTracker.logScreenView(AnalyticsScreens.PROFILE_ICON, AnalyticsModules.SETTINGS)
    }

    /**
     * Starts as Loading, so collectors see that state until both sources have produced non-null
     * values.
     */
    private val _uiState: MutableStateFlow<ProfileIconUiState> = MutableStateFlow(ProfileIconUiState.Loading)
    val uiState: StateFlow<ProfileIconUiState> = _uiState.asStateFlow()

    init {
        observeState()
    }

    fun onEvent(event: ProfileIconUiEvent) {
        when (event) {
            is ProfileIconUiEvent.SelectIcon -> selectIcon(event.icon)
        }
    }

    private fun observeState() {
        viewModelScope.launch {
            // combine waits until both flows have emitted once, then rebuilds the state on each
            // later user or config emission.
            userInformation.userInfo
                .combine(configProvider.configuration) { user, config -> user to config }
                .collect { (user, config) ->
                    if (user == null || config == null) {
                        _uiState.value = ProfileIconUiState.Loading
                    } else {
                        _uiState.value = buildContent(user, config.profileIcons)
                    }
                }
        }
    }

    private fun buildContent(user: UserInfo, icons: List<ProfileIcon>): ProfileIconUiState.Content {
        // Icons are matched by image URL alone. With no selected icon, nothing is marked, and two
        // icons sharing the selected URL would both be marked.
        val selectedUrl = user.selectedIcon?.imageUrl
        return ProfileIconUiState.Content(
            icons = icons.map { icon ->
                ProfileIconItem(
                    imageUrl = icon.imageUrl,
                    supportsInitials = icon.supportsInitials,
                    isSelected = selectedUrl != null && icon.imageUrl == selectedUrl,
                )
            },
            isAnonymous = user.isAnonymous,
            updatingIconUrl = user.pendingIconUrl,
            initials = if (user.isAnonymous) ANONYMOUS_DEFAULT_INITIALS else user.initials,
        )
    }

    private fun selectIcon(icon: ProfileIconItem) {
        // Uses the latest user snapshot, so taps are dropped without calling updateIcon if the
        // user is not loaded yet, the user is anonymous, or the icon is already selected.
        val currentUser = userInformation.userInfo.value ?: return
        if (currentUser.isAnonymous) return
        if (currentUser.selectedIcon?.imageUrl == icon.imageUrl) return
        userInformation.updateIcon(icon.imageUrl, icon.supportsInitials)
    }

    fun refresh() {
        viewModelScope.launch { userInformation.refresh() }
    }

    private companion object {
        const val ANONYMOUS_DEFAULT_INITIALS = "JD"
    }
}
