/*
 * Draws a full-width 4 dp strip whose brush depends on a flag and a module id. The solid card
 * color is read from the current LocalEuclidColors value, so it follows whichever theme colors are
 * in scope when the accent composes.
 */
package com.alravik.android.news.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import com.alravik.android.news.core.entities.content.fronts.modules.Module
import com.alravik.android.news.core.ui.design.Gradient
import com.alravik.android.news.core.ui.design.LocalEuclidColors

// Thin accent bar shown at the top of a module: the card background color, or a gradient chosen by module id.
@Composable
fun ModuleAccent(moduleId: Module.KnownId, cardBackground: Boolean, modifier: Modifier = Modifier) {
    // Both branches produce a Brush: a SolidColor on one side and gradients on the other. That
    // lets a single background call take either.
    val background =
        if (cardBackground) {
            // When cardBackground is true it overrides the module id, which is then ignored
            // entirely.
            SolidColor(LocalEuclidColors.current.cardBg)
        } else {
            // Several ids share the blue gradient, and any id without its own branch, for example
            // one not listed here, also falls through to blue.
            when (moduleId) {
                Module.KnownId.Horoscopes -> Gradient.purpleGradient()
                Module.KnownId.MoreStories -> Gradient.blueGradient()
                Module.KnownId.Trending -> Gradient.blueGradient()
                Module.KnownId.Discover -> Gradient.bluePurpleRedGradient()
                Module.KnownId.PopularContent -> Gradient.blueGradient()
                Module.KnownId.Weather -> Gradient.yellowGradient()
                Module.KnownId.Sports -> Gradient.redGradient()
                Module.KnownId.EditorsPicks -> Gradient.blueGradient()
                Module.KnownId.YourPublications -> Gradient.grayGradient()
                Module.KnownId.YourSavedStories -> Gradient.fsMuxBlueGradient()
                Module.KnownId.YourTopics -> Gradient.fsMuxBlueGradient()
                else -> Gradient.blueGradient()
            }
        }

    // The caller's modifier starts the chain, so whatever it sets comes before the background. The
    // full width and the 4 dp height are appended last and always applied.
    Spacer(modifier.background(background).fillMaxWidth().height(4.dp))
}
