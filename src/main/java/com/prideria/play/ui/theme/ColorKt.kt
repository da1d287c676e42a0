/*
 * Defines the app's Compose color constants as ARGB hex literals. Several semantic names alias
 * base colors, so shared tokens change together.
 */
package com.prideria.play.ui.theme

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

val Dusk = Color(0xFF040205)
val Graphite = Color(0xFF28252F)
val Mist = Color(0xFF2A303F)
val GameplayGray = Color(0xFFF1F1F1)
val Magenta80 = Color(0xFFC11AEF)
val Magenta40 = Color(0xFF9024E6)
/**
 * The leading 0x59 byte is the alpha channel, 89 of 255 or about 35 percent opacity, over the same
 * RGB as Graphite.
 */
val GraphiteAlpha35 = Color(0x5928252F)
val PuzzlePurple = Color(0xFFBF13EF)
val PuzzlePink = Color(0xFFFF2697)

val DestructiveRed = Color(0xFFFF4C5B)

// Neutral tones for play-specific UI surfaces and states.
val PlayCardBackground = Graphite
val PlaySubtitleText = Color(0xFFDDD8EB)
val PlayDisabledText = Color(0xFF666666)
val PlayDivider = Color(0xFF3A3A4E)

val SettingsSwitchTrackUnchecked = Color(0xFF57617B)

// TimePicker-specific tokens.
val TimePickerOutline = Mist
val TimePickerAMPMSelectedBackground = Color(0xFF7B2BE2)
val NavigationSelectedBackground = Color(0xFF121212)

val HighScoreHaze = Color(0xFFDDD8EB)

// Tint for play UI controls.
val ControlsPrimary = Color(0xFFBFBFBF)

// Gradient anchors.
val GradientPurpleStart = Magenta80
val GradientPurpleEnd = Magenta40
val GradientSettingsSwitchStart = PuzzlePurple
val GradientSettingsSwitchEnd = Color(0xFF6D0B89)
val GradientOfflineEnd = Color(0xFF1D1B21)
