/*
 * User events for the icon grid; SelectIcon carries the chosen icon.
 */
package com.prideria.play

public sealed interface ProfileIconUiEvent {
    public data class SelectIcon(val icon: ProfileIconItem) : ProfileIconUiEvent
}
