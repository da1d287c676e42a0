package com.alravik.android.news.core.ui.design

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Suppress("ConstructorParameterNaming")
object Gradient {
    // Start of blue gradients.
    private val BlueGradientLight: Brush =
        Brush.linearGradient(
            colors = listOf(Colors.Core.Blue.darker, Colors.Core.Blue.blue),
        )
    /**
     * Same stops as the light brush in reverse order, so dark mode starts from the lighter blue.
     */
    private val BlueGradientDark: Brush =
        Brush.linearGradient(
            colors = listOf(Colors.Core.Blue.blue, Colors.Core.Blue.darker),
        )

    // When possible, use this whole method to choose between light and dark blue gradients.
    @Composable
    fun blueGradient(darkTheme: Boolean = isSystemInDarkTheme()): Brush {
        // The default reads the system setting, not any app-level theme choice. Pass darkTheme
        // explicitly when the app overrides the theme.
        return if (darkTheme) BlueGradientDark else BlueGradientLight
    }

    // If you must choose a light blue gradient, use this.
    val blueGradientLight: Brush
        get() = BlueGradientLight

    // If you must choose a dark blue gradient, use this.
    val blueGradientDark: Brush
        get() = BlueGradientDark
    // End of blue gradients.

    // Start of purple gradients.
    private val DarkPurple = Color(0xFF691464)
    /**
     * The leading FF is the alpha byte, so every stop in this file is fully opaque.
     */
    private val Purple = Color(0xFFAA50E6)
    /**
     * Exposes the first light-mode stop so solid fills can match where the gradient starts.
     */
    val darkPurple: Color
        get() = DarkPurple

    private val PurpleGradientLight: Brush =
        Brush.linearGradient(
            colors = listOf(DarkPurple, Purple),
        )
    private val PurpleGradientDark: Brush =
        Brush.linearGradient(
            colors = listOf(Purple, DarkPurple),
        )

    // When possible, use this whole method to choose between light and dark purple gradients.
    @Composable
    fun purpleGradient(darkTheme: Boolean = isSystemInDarkTheme()): Brush {
        return if (darkTheme) PurpleGradientDark else PurpleGradientLight
    }

    // If you must choose a light purple gradient, use this.
    val purpleGradientLight: Brush
        get() = PurpleGradientLight

    // If you must choose a dark purple gradient, use this.
    val purpleGradientDark: Brush
        get() = PurpleGradientDark
    // End of purple gradients.

    // Start of dark blue gradients.
    private val FsMuxDarkBlueStart = Color(0xFF0A2149)
    /**
     * Only the start color is public; the stop color stays private.
     */
    val fsMuxDarkBlueStart: Color
        get() = FsMuxDarkBlueStart
    private val FsMuxDarkBlueStop = Color(0xFF094F7D)
    private val FsMuxDarkBlueGradientLight: Brush =
        Brush.linearGradient(
            colors = listOf(FsMuxDarkBlueStart, FsMuxDarkBlueStop),
        )
    private val FsMuxDarkBlueGradientDark: Brush =
        Brush.linearGradient(
            colors = listOf(FsMuxDarkBlueStop, FsMuxDarkBlueStart),
        )

    /**
     * Follows the same rule as the other pairs: dark mode reverses the stop order. The
     * isSystemInDarkTheme default is why this must be called from composition.
     */
    @Composable
    fun fsMuxBlueGradient(darkTheme: Boolean = isSystemInDarkTheme()): Brush {
        return if (darkTheme) FsMuxDarkBlueGradientDark else FsMuxDarkBlueGradientLight
    }

    // If you must choose a light dark blue gradient, use this.
    @Suppress("UnusedPrivateProperty", "unused")
    val fsMuxDarkBlueGradientLight: Brush
        get() = FsMuxDarkBlueGradientLight

    // If you must choose a dark mode dark blue gradient, use this.
    @Suppress("UnusedPrivateProperty", "unused")
    val fsMuxDarkBlueGradientDark: Brush
        get() = FsMuxDarkBlueGradientDark

    // Start of yellow gradients.
    private val DarkYellow = Color(0xFFC78800)
    /**
     * Exposes the first light-mode stop, matching darkPurple and darkRed.
     */
    val darkYellow: Color
        get() = DarkYellow
    private val Yellow = Color(0xFFFBE605)
    private val YellowGradientLight: Brush =
        Brush.linearGradient(
            colors = listOf(DarkYellow, Yellow),
        )
    private val YellowGradientDark: Brush =
        Brush.linearGradient(
            colors = listOf(Yellow, DarkYellow),
        )

    // When possible, use this whole method to choose between light and dark yellow gradients.
    @Composable
    @Suppress("UnusedPrivateProperty", "unused")
    fun yellowGradient(darkTheme: Boolean = isSystemInDarkTheme()): Brush {
        return if (darkTheme) YellowGradientDark else YellowGradientLight
    }

    // If you must choose a light yellow gradient, use this.
    @Suppress("UnusedPrivateProperty", "unused")
    val yellowGradientLight: Brush
        get() = YellowGradientLight

    // If you must choose a dark yellow gradient, use this.
    @Suppress("UnusedPrivateProperty", "unused")
    val yellowGradientDark: Brush
        get() = YellowGradientDark
    // End of yellow gradients.

    // Start of red gradients.
    private val DarkRed = Color(0xFFAA1E23)
    /**
     * Exposes the first light-mode stop, which is the last stop in dark mode.
     */
    val darkRed: Color
        get() = DarkRed
    private val Red = Color(0xFFF03C4B)
    private val RedGradientLight: Brush =
        Brush.linearGradient(
            colors = listOf(DarkRed, Red),
        )
    private val RedGradientDark: Brush =
        Brush.linearGradient(
            colors = listOf(Red, DarkRed),
        )

    // When possible, use this whole method to choose between light and dark red gradients.
    @Composable
    fun redGradient(darkTheme: Boolean = isSystemInDarkTheme()): Brush {
        return if (darkTheme) RedGradientDark else RedGradientLight
    }

    // If you must choose a light red gradient, use this.
    @Suppress("UnusedPrivateProperty", "unused")
    val redGradientLight: Brush
        get() = RedGradientLight

    // If you must choose a dark red gradient, use this.
    val redGradientDark: Brush
        get() = RedGradientDark
    // End of red gradients.

    // Start of new gradients combining red, blue, and purple. Reverse the gradient in dark mode.
    private val BluePurpleRedGradientLight: Brush =
        Brush.linearGradient(
            colors =
                listOf(
                    Colors.Core.Blue.darker,
                    Colors.USAT.Purple.purple,
                    Colors.USAT.Red.red,
                ),
        )
    /**
     * With three colors and no offsets, the stops sit at 0, 0.5 and 1 along the diagonal. Dark
     * mode reverses the order so red comes first and purple stays in the middle.
     */
    private val BluePurpleRedGradientDark: Brush =
        Brush.linearGradient(
            colors =
                listOf(
                    Colors.USAT.Red.red,
                    Colors.USAT.Purple.purple,
                    Colors.Core.Blue.darker,
                ),
        )

    // When possible, use this whole method to choose between light and dark blue-purple-red gradients.
    @Composable
    fun bluePurpleRedGradient(darkTheme: Boolean = isSystemInDarkTheme()): Brush {
        return if (darkTheme) BluePurpleRedGradientDark else BluePurpleRedGradientLight
    }

    // If you must choose a light blue-purple-red gradient, use this.
    val bluePurpleRedGradientLight: Brush
        get() = BluePurpleRedGradientLight

    // If you must choose a dark blue-purple-red gradient, use this.
    val bluePurpleRedGradientDark: Brush
        get() = BluePurpleRedGradientDark
    // End of new gradients combining red, blue, and purple.

    // Start of gray gradients.
    private val DarkGray = Color(0xFF404040)
    /**
     * Exposes the first light-mode stop; LightGray stays private.
     */
    val darkGray: Color
        get() = DarkGray
    private val LightGray = Color(0xFFC2C2C2)
    private val GrayGradientLight: Brush =
        Brush.linearGradient(
            colors = listOf(DarkGray, LightGray),
        )
    /**
     * Dark mode starts from the lighter gray, as the other reversed pairs do.
     */
    private val GrayGradientDark: Brush =
        Brush.linearGradient(
            colors = listOf(LightGray, DarkGray),
        )

    // When possible, use this whole method to choose between light and dark gray gradients.
    @Composable
    fun grayGradient(darkTheme: Boolean = isSystemInDarkTheme()): Brush {
        return if (darkTheme) GrayGradientDark else GrayGradientLight
    }

    // If you must choose a light dark gray gradient, use this.
    val grayGradientLight: Brush
        get() = GrayGradientLight

    // If you must choose a dark mode dark gray gradient, use this.
    val grayGradientDark: Brush
        get() = GrayGradientDark
    // End of gray gradients.
}
