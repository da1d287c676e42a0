/*
 * Holds the design system's Compose text styles, one named slot per text role such as timestamps,
 * headlines, bylines, links and module titles.
 */
package com.alravik.android.news.core.ui.design

import androidx.compose.ui.text.TextStyle

/**
 * Every slot defaults to TextStyle.Default, so a no-argument instance renders plain default text,
 * and copy() can override single roles while keeping the others unchanged.
 */
data class EuclidTypography(
    val timeStamp: TextStyle = TextStyle.Default,
    val timeStampUpdate: TextStyle = TextStyle.Default,
    val button: TextStyle = TextStyle.Default,
    val share: TextStyle = TextStyle.Default,
    val hyperlinkTopArticle: TextStyle = TextStyle.Default,
    val hyperlinkLists: TextStyle = TextStyle.Default,
    val hyperlinkCta: TextStyle = TextStyle.Default,
    val articleHeadline: TextStyle = TextStyle.Default,
    val articleByline: TextStyle = TextStyle.Default,
    val livePostHeadline: TextStyle = TextStyle.Default,
    val livePostByline: TextStyle = TextStyle.Default,
    val assetCardHeadline: TextStyle = TextStyle.Default,
    val brief: TextStyle = TextStyle.Default,
    val moduleTitle: TextStyle = TextStyle.Default,
    val moduleSubTitle: TextStyle = TextStyle.Default,
    val assetLabel: TextStyle = TextStyle.Default,
    val carouselCard: TextStyle = TextStyle.Default
)
