/*
 * Keeps one observable user profile that follows app readiness, remote configuration and the login
 * session, and lets callers change the profile icon. The init collector rebuilds the profile
 * whenever any of the three flows emits: null while loading, an anonymous profile on failure, and
 * a full profile built on the IO dispatcher once ready. updateIcon and refresh write the same
 * state flow, so whichever write lands last wins. Building a signed-in profile loads remote
 * preferences and may save a default icon back.
 */
package com.prideria.play.user.data

import com.alravik.android.content.gup.entities.GupUser
import com.prideria.play.config.domain.PlayConfigProvider
import com.prideria.play.config.domain.ProfileIcon
import com.prideria.play.startup.domain.AppReadiness
import com.prideria.play.startup.domain.PlayAppReadiness
import com.prideria.play.user.domain.GupSessionSource
import com.prideria.play.user.domain.RemotePrefs
import com.prideria.play.user.domain.SelectedIcon
import com.prideria.play.user.domain.UserInfo
import com.prideria.play.user.domain.UserProfileRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

@Singleton
class UserProfileRepositoryImpl @Inject constructor(
    private val playAppReadiness: PlayAppReadiness,
    private val configProvider: PlayConfigProvider,
    private val gupSessionSource: GupSessionSource,
    private val playUserService: PlayUserService,
    private val scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
) : UserProfileRepository {

    /**
     * Null means the app is still loading; anonymous users are represented by a non-null profile.
     */
    private val _userProfile: MutableStateFlow<UserInfo?> = MutableStateFlow(null)

    override val userProfile: StateFlow<UserInfo?> = _userProfile.asStateFlow()

    init {
        scope.launch {
            // The session value itself is ignored: its emissions only trigger a rebuild, and the
            // user is read fresh through currentUser().
            combine(
                playAppReadiness.state,
                configProvider.configuration,
                gupSessionSource.session
            ) { readiness, cfg, _ -> readiness to cfg }
                .collect { (readiness, cfg) ->
                        val profile = when (readiness) {
                            AppReadiness.Loading -> null
                            AppReadiness.Failed -> anonymousUser()
                            // The collector suspends until this build finishes before it handles
                            // the next combined value.
                            AppReadiness.Ready -> withContext(ioDispatcher) {
                                buildUserInfo(cfg?.profileIcons ?: emptyList(), gupSessionSource.currentUser())
                            }
                        }
                        _userProfile.value = profile
                    }
        }
    }

    override fun updateIcon(imageUrl: String, supportsInitials: Boolean) {
        // Set inside the update lambda, which may rerun on contention; each run reassigns it, so
        // it matches the state actually applied.
        var pending = false
        // Show the chosen icon right away while it is being saved remotely
        _userProfile.update { current ->
            if (current != null && !current.isAnonymous) {
                pending = true
                current.copy(pendingIconUrl = imageUrl)
            } else {
                current
            }
        }
        // With no profile or an anonymous one, nothing is shown and nothing is saved remotely.
        if (!pending) return

        scope.launch(ioDispatcher) {
            val result = runCatching {
                playUserService.savePreferences(RemotePrefs.withIconUrl(imageUrl))
            }
            // If the profile became null meanwhile it stays null; on failure only the pending URL
            // is cleared and the previous selectedIcon remains.
            _userProfile.update { current ->
                current?.let {
                    if (result.isSuccess) {
                        it.copy(selectedIcon = SelectedIcon(imageUrl, supportsInitials), pendingIconUrl = null)
                    } else {
                        it.copy(pendingIconUrl = null)
                    }
                }
            }
        }
    }

    override suspend fun refresh() = withContext(ioDispatcher) {
        // Does nothing unless the app is Ready, leaving the current profile untouched.
        if (playAppReadiness.state.value != AppReadiness.Ready) return@withContext
        val cfg = configProvider.current()
        _userProfile.value = buildUserInfo(cfg?.profileIcons ?: emptyList(), gupSessionSource.currentUser())
    }

    private suspend fun buildUserInfo(
        profileIcons: List<ProfileIcon>,
        gupUser: GupUser?,
    ): UserInfo {
        if (gupUser == null) return anonymousUser()

        // A user who is not anonymous but also not authenticated is still treated as anonymous and
        // gets no icon or preference load.
        val isAnonymous = gupUser.isAnonymous || !gupUser.isAuthenticated
        val selectedIcon = if (isAnonymous) null else resolveSelectedIcon(profileIcons)
        return UserInfo(
            firstName = gupUser.firstName,
            lastName = gupUser.lastName,
            selectedIcon = selectedIcon,
            isAnonymous = isAnonymous
        )
    }

    private fun anonymousUser() = UserInfo(
        firstName = null,
        lastName = null,
        selectedIcon = null,
        isAnonymous = true
    )

    private suspend fun resolveSelectedIcon(profileIcons: List<ProfileIcon>): SelectedIcon? {
        // A failed load gives no icon and saves nothing, so the next build tries the load again.
        val prefs = runCatching { playUserService.loadPreferences() }.getOrElse { return null }
        prefs?.iconUrl?.let { url ->
            val supportsInitials = profileIcons.firstOrNull { it.imageUrl == url }?.supportsInitials == true
            return SelectedIcon(url, supportsInitials)
        }

        // No stored URL and no default icon in the configuration gives no icon.
        val default = profileIcons.firstOrNull { it.isDefault } ?: return null

        // The default is returned only if saving it succeeds; a failed save gives null, so the
        // next build retries.
        return runCatching {
            playUserService.savePreferences(RemotePrefs.withIconUrl(default.imageUrl))
        }.map {
            SelectedIcon(default.imageUrl, default.supportsInitials)
        }.getOrNull()
    }
}
