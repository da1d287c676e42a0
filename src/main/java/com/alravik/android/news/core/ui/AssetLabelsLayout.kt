/*
 * Orientation options for laying out asset labels.
 */
package com.alravik.android.news.core.ui

enum class AssetLabelsLayout {
    HORIZONTAL,
    VERTICAL
}
