/*
 * Injected singleton that passes the profile repository's state flow, refresh and icon update
 * straight through, so callers see its profile, which may be null, without holding the repository.
 */
package com.prideria.play.user

import com.prideria.play.user.domain.UserInfo
import com.prideria.play.user.domain.UserProfileRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.StateFlow

@Singleton
class UserInformation @Inject constructor(private val userProfileRepository: UserProfileRepository) {
    val userInfo: StateFlow<UserInfo?> = userProfileRepository.userProfile

    suspend fun refresh() = userProfileRepository.refresh()

    fun updateIcon(imageUrl: String, supportsInitials: Boolean) =
        userProfileRepository.updateIcon(imageUrl, supportsInitials)
}
