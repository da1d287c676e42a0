package com.alravik.android.news.core.ui.design

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.core.ui.sizeClass

/**
 * Defaults apply only when read outside AlravikNewsTheme: light colors, narrow dimens and narrow
 * typography.
 */
val LocalEuclidColors: ProvidableCompositionLocal<EuclidCoreColors> = staticCompositionLocalOf {
    euclidLightColors
}
val LocalEuclidDimens: ProvidableCompositionLocal<EuclidDimens> = staticCompositionLocalOf {
    euclidNarrowDimens
}
val LocalEuclidTypography: ProvidableCompositionLocal<EuclidTypography> = staticCompositionLocalOf {
    euclidNarrowTypography
}
val LocalEuclidShapes: ProvidableCompositionLocal<EuclidShapes> = staticCompositionLocalOf {
    EuclidShapes()
}

@Composable
fun AlravikNewsTheme(
    darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit
) {
    val euclidColors = if (darkTheme) euclidDarkColors else euclidLightColors
    // remember is keyed on darkTheme, so the copy is kept while this call stays composed and is
    // taken again when darkTheme changes.
    val rememberedColors = remember(darkTheme) { euclidColors.copy() }

    val windowSizeClass = LocalContext.current.sizeClass
    // The size class is resolved once per composition. A later change from getSizeClass
    // does not swap dimens or typography.
    val themeValues = remember {
        when (windowSizeClass) {
            is SizeClass.Narrow -> EuclidValues(euclidNarrowDimens, euclidNarrowTypography)
            is SizeClass.Wide -> EuclidValues(euclidWideDimens, euclidWideTypography)
        }
    }

    CompositionLocalProvider(
        LocalEuclidColors provides rememberedColors,
        LocalEuclidDimens provides themeValues.dimens,
        LocalEuclidTypography provides themeValues.typography,
        LocalEuclidShapes provides EuclidShapes(),
    ) {
        MaterialTheme(
            colors = if (darkTheme) {
                darkColors()
            } else {
                lightColors()
            },
            content = content,
        )
    }
}
