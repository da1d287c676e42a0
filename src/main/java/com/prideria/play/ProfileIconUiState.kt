package com.prideria.play

public sealed interface ProfileIconUiState {
    /**
     * Profile data not yet resolved.
     */
    public data object Loading : ProfileIconUiState

    /**
     * updatingIconUrl is compared with each item's imageUrl, so at most the cells sharing that URL
     * appear as updating.
     */
    public data class Content(
        /**
         * The list of profile icons to display in the grid.
         */
        val icons: List<ProfileIconItem>,
        /**
         * Whether the currently signed-in user is anonymous.
         */
        val isAnonymous: Boolean,
        /**
         * The URL of the icon that is currently being updated, if any.
         */
        val updatingIconUrl: String?,
        /**
         * Initials shown on icons that support them.
         */
        val initials: String
    ) : ProfileIconUiState
}
