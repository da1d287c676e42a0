/*
 * Picks the article's horizontal margin inside a composition. Wide screens get a tablet margin
 * read from UtilAsset and converted to dp with the current density. Other sizes get the phone
 * margin from the theme's dimensions. The result is wrapped in ArticleViewComposeMargins.
 */
@file:JvmName("ArticleViewComposeViewHolderKt")

package com.alravik.android.news.features.article

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import com.alravik.android.news.core.ui.currentSize
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.core.ui.design.LocalEuclidDimens
import com.alravik.android.news.features.base.utils.UtilAsset

/**
 * A [androidx.compose.runtime.Composable] that returns the horizontal margin to apply to
 * [ArticleView] based on the device screen [SizeClass].
 */
@Composable
fun rememberArticleViewMargins(): ArticleViewComposeMargins {
    val context = LocalContext.current
    val density = LocalDensity.current
    val articleMarginsPhone = LocalEuclidDimens.current.articleMarginsPhone

    // The tablet margin is recomputed only when the density changes; the context is not a key, so
    // a new context alone reuses the cached value.
    val tabletMargin = remember(density) {
        with(density) { UtilAsset.getMarginForTabletArticle(context).toDp() }
    }

    // currentSize() is read on every recomposition, so the choice follows size-class changes while
    // the tablet value stays cached.
    val horizontalMargin = if (currentSize() == SizeClass.Wide) tabletMargin else articleMarginsPhone

    val margins = ArticleViewComposeMargins(
        horizontalMargin = horizontalMargin
    )

    return margins
}
