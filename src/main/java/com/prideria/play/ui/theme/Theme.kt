/*
 * Picks a dimension set from the screen's size class and a Material colour scheme from the system
 * dark-mode setting, then wraps the content in both. PlayTheme reads the current size class and
 * hands it to PlayThemePreview. PlayThemePreview provides the chosen dimensions through
 * LocalPlayDimens around MaterialTheme, so any content it draws can read them.
 */
package com.prideria.play.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Content drawn outside any PlayThemePreview reads the narrow dimensions, the default given here.
 */
val LocalPlayDimens = staticCompositionLocalOf { PlayNarrowDimens }

private val DarkColorScheme = darkColorScheme(primary = Purple80, secondary = PurpleGrey80, tertiary = Pink80)
private val LightColorScheme = lightColorScheme(primary = Purple40, secondary = PurpleGrey40, tertiary = Pink40)

@Composable
fun PlayTheme(content: @Composable () -> Unit) = PlayThemePreview(currentSizeClass(), content)

@Composable
fun PlayThemePreview(sizeClass: SizeClass, content: @Composable () -> Unit) {
    val values = PlayValues(if (sizeClass == SizeClass.Wide) PlayWideDimens else PlayNarrowDimens)
    CompositionLocalProvider(LocalPlayDimens provides values.dimens) {
        MaterialTheme(colorScheme = if (isSystemInDarkTheme()) DarkColorScheme else LightColorScheme, content = content)
    }
}
