/*
 * Serializable wrapper around optional ProfilePrefs; the icon URL is read through it.
 */
package com.prideria.play.user.domain

import kotlinx.serialization.Serializable

@Serializable
data class RemotePrefs(
    val profile: ProfilePrefs? = null
) {
    val iconUrl: String?
        get() = profile?.iconUrl

    companion object {
        /**
         * A null URL gives a null profile, not an empty ProfilePrefs.
         */
        fun withIconUrl(iconUrl: String?) = RemotePrefs(
            profile = iconUrl?.let { ProfilePrefs(it) }
        )
    }
}
