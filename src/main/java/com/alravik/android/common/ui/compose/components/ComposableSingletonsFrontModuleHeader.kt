/*
 * Holds composable lambdas as shared single instances: one renders the title text, and the other
 * builds FrontModuleHeader with that title.
 */
package com.alravik.android.common.ui.compose.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Suppress("ClassName")
object ComposableSingletonsFrontModuleHeader {
    @JvmField
    val lambda_1: @Composable (() -> Unit) = {
        Text(
            text  = "Your Sections"
        )
    }
    @JvmField
    val lambda_2: @Composable (() -> Unit) = {
        FrontModuleHeader(
            title = lambda_1
        )
    }
}
