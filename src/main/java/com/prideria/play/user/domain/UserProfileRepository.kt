/*
 * Holds UserInfo in a StateFlow, with suspending refresh and non-suspending icon update.
 */
package com.prideria.play.user.domain

import kotlinx.coroutines.flow.StateFlow

interface UserProfileRepository {
    val userProfile: StateFlow<UserInfo?>
    suspend fun refresh()
    fun updateIcon(imageUrl: String, supportsInitials: Boolean)
}
