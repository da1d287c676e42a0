/*
 * Two-value orientation type that callers can match exhaustively.
 */
package com.alravik.android.news.core.ui

sealed class OrientationClass {
    data object Portrait : OrientationClass()

    data object Landscape : OrientationClass()
}
