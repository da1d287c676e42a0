/*
 * Holds two prebuilt composable lambdas as fixed values: a plain "Dismiss" label for a row-scoped
 * slot and a bold "Permission Required" title, so the same instances can be reused.
 */
package com.alravik.android.news.features.e_edition

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

object ComposableSingletonsEEditionFragment {
    // label of the dismiss text button
    internal val `lambda$1002921903`: @Composable RowScope.() -> Unit = {
        Text(text = "Dismiss")
    }

    // bold title text
    internal val `lambda$2084434995`: @Composable () -> Unit = {
        Text(
            text = "Permission Required",
            fontWeight = FontWeight.Bold
        )
    }
}
