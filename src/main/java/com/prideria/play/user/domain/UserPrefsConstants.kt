/*
 * Groups string constants: the play_prefs attribute name and two UAID values.
 */
package com.prideria.play.user.domain

object UserPrefsConstants {
    const val ATTR_PLAY_PREFS = "play_prefs"

    const val UAID_PLAY_GUP = "UPLAY-GUP"
    const val UAID_PLAY_ANDROID = "UPLAY-GUP-NTV-ANDROID"
}
