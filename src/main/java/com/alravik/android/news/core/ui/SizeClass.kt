/*
 * Maps the wide_screen boolean resource to Narrow or Wide in two ways: a composable that reads it
 * during composition, and a Context extension for code outside Compose.
 */
package com.alravik.android.news.core.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.booleanResource

/**
 * Screen width category, driven by the `wide_screen` boolean resource.
 */
sealed class SizeClass {
    data object Narrow : SizeClass()
    data object Wide : SizeClass()
}

@Composable
fun currentSize(): SizeClass {
    return if (booleanResource(R.bool.wide_screen)) {
        SizeClass.Wide
    } else {
        SizeClass.Narrow
    }
}

val Context.sizeClass: SizeClass
    get() = if (resources.getBoolean(R.bool.wide_screen)) {
        SizeClass.Wide
    } else {
        SizeClass.Narrow
    }

/**
 * Reads its own resource and does not depend on sizeClass.
 */
val Context.applyWideScreenMarginRule: Boolean
    get() = resources.getBoolean(R.bool.wide_screen_margin_rule)
