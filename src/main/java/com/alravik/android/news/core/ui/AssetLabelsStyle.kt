/*
 * Two variants for asset labels, full or short.
 */
package com.alravik.android.news.core.ui

enum class AssetLabelsStyle {
    FULL,
    SHORT
}
