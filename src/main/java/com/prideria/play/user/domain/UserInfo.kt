package com.prideria.play.user.domain

data class UserInfo(
    val firstName: String?,
    val lastName: String?,
    val selectedIcon: SelectedIcon?,
    val isAnonymous: Boolean,
    val pendingIconUrl: String? = null
) {
    // Empty when there is no first initial; the last initial is only added after a first one.
    val initials: String
        get() {
            // "ada" and "lovelace" give "AL"; a null or empty first name gives "".
            val first = firstName?.firstOrNull()?.uppercaseChar() ?: return ""
            return buildString {
                append(first)
                // A null or empty last name leaves one initial, e.g. "A".
                lastName?.firstOrNull()?.uppercaseChar()?.let { append(it) }
            }
        }
}
