/*
 * Draws a module section as a card for the Discover module, with a heading row (a title and an
 * overflow menu of actions) and an optional subtitle below it. Section builds a single
 * collapse/expand action wired to setCollapsed and picks a horizontal margin. It then passes
 * collapsed down, so heading padding, title colour and whether the body is shown all follow that
 * one flag. SectionAction keeps its own menu-open state, while the collapsed state is held by the
 * caller. Any other module id makes Section throw.
 */
package com.alravik.android.news.core.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alravik.android.news.core.entities.content.fronts.modules.Module.KnownId
import com.alravik.android.news.core.ui.design.AlravikNewsTheme
import com.alravik.android.news.core.ui.design.LocalEuclidColors
import com.alravik.android.news.core.ui.design.LocalEuclidDimens
import com.alravik.android.news.core.ui.design.LocalEuclidTypography
import com.alravik.android.news.core.ui.design.cardShape

/**
 * The heading's bottom padding is looked up from the dimens using collapsed, so the gap under the
 * heading can differ between the two states.
 */
@Composable
private fun SectionHeading(
    title: String,
    subtitle: String?,
    id: KnownId,
    actions: List<Action>,
    collapsed: Boolean,
) {
    Column(
        modifier = Modifier.padding(
            bottom = LocalEuclidDimens.current.module.moduleHeading.bottomPadding(collapsed)
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SectionTitle(title, id = id, collapsed = collapsed)
            SectionAction(actions)
        }
        // A null subtitle leaves out the subtitle entirely; an empty string still adds a Text with
        // its 6dp top padding.
        subtitle?.let {
            SectionSubTitle(it, modifier = Modifier.padding(top = 6.dp))
        }
    }
}

/**
 * The title colour is resolved from both the module id and collapsed, so collapsing a section can
 * recolour its title.
 */
@Composable
private fun SectionTitle(
    title: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalEuclidTypography.current.moduleTitle,
    id: KnownId,
    collapsed: Boolean,
) {
    Text(
        text = title,
        modifier = modifier,
        color = LocalEuclidColors.current.moduleTitleColor(id, collapsed),
        style = style,
    )
}

@Composable
private fun SectionSubTitle(
    title: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalEuclidTypography.current.moduleSubTitle
) {
    Text(
        text = title,
        modifier = modifier,
        color = LocalEuclidColors.current.moduleSubtitle,
        style = style,
    )
}

@Composable
fun SectionAction(actions: List<Action>, modifier: Modifier = Modifier) {
    // The open/closed flag is remembered in this composable, starts closed, and is lost if the
    // menu leaves the composition.
    var expanded by remember { mutableStateOf(false) }

    // The dropdown and the icon share this box, which anchors the menu at the icon's top-start
    // position.
    Box(modifier = Modifier.wrapContentSize(Alignment.TopStart)) {

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // With an empty list, tapping the icon opens a menu with no items.
            actions.forEach { action ->
                DropdownMenuItem(onClick = {
                    action.perform()
                    expanded = false
                }) {
                    // A null action text shows as an empty item.
                    Text(action.text.orEmpty())
                }
            }
        }
        @Suppress("SpellCheckingInspection")
        Image(
            painter = painterResource(id = R.drawable.ic_kebab_horizontal),
            contentDescription = "",
            modifier = modifier.clickable {
                expanded = true
            },
            colorFilter = ColorFilter.tint(LocalEuclidColors.current.moduleActionIcon)
        )
    }
}

@Composable
fun Section(
    title: String,
    subtitle: String?,
    moduleId: KnownId,
    collapsed: Boolean,
    setCollapsed: (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    // Only Discover has a layout here; any other id throws IllegalArgumentException during
    // composition.
    when (moduleId) {
        KnownId.Discover -> {
            // The action captures the current collapsed value and asks the caller for its
            // negation, so the new state arrives only when the caller recomposes with it.
            val actions = listOf(
                CollapseExpandAction(collapsed) { setCollapsed(!collapsed) }
            )

            val context = LocalContext.current
            // Under the wide-screen rule the margin is a tenth of the screen width, e.g. an
            // 800dp-wide screen gives 80dp on each side.
            val horizontalMargin = if (context.applyWideScreenMarginRule) {
                (LocalConfiguration.current.screenWidthDp / 10).dp
            } else {
                LocalEuclidDimens.current.module.horizontalMargin
            }
            Card(
                modifier = Modifier.padding(
                    horizontal = horizontalMargin,
                    vertical = LocalEuclidDimens.current.module.verticalMargin,
                ),
                shape = cardShape,
                backgroundColor = LocalEuclidColors.current.cardBg,
                elevation = 2.dp,
            ) {
                Column {
                    // The accent sits outside the padded column, so the module paddings below do
                    // not apply to it.
                    ModuleAccent(moduleId, collapsed)
                    Column(
                        modifier = Modifier.padding(
                            start = LocalEuclidDimens.current.module.horizontalPadding,
                            top = LocalEuclidDimens.current.module.topPadding,
                            end = LocalEuclidDimens.current.module.horizontalPadding,
                            bottom = LocalEuclidDimens.current.module.bottomPadding,
                        )
                    ) {
                        SectionHeading(title, subtitle, moduleId, actions, collapsed = collapsed)
                        // When collapsed, the body is not composed at all, leaving only the
                        // heading in the card.
                        if (!collapsed) {
                            content()
                        }
                    }
                }
            }
        }
        else -> throw IllegalArgumentException("Section for $moduleId not defined")
    }
}

@Composable
@Preview
fun SectionPreview() {
    AlravikNewsTheme(false) {
    }
}
