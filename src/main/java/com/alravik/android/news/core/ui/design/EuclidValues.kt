/*
 * Pairs the design system's dimensions and typography in one module-internal value.
 */
package com.alravik.android.news.core.ui.design

internal data class EuclidValues(
    val dimens: EuclidDimens,
    val typography: EuclidTypography,
)
