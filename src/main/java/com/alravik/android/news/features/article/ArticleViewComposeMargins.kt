/*
 * Carries the horizontal margin an article view uses, as a stable Compose value.
 */
package com.alravik.android.news.features.article

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp

@Stable
data class ArticleViewComposeMargins(
    val horizontalMargin: Dp
)
