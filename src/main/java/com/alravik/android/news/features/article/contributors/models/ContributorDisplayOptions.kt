/*
 * Settings for how contributor bylines are shown: a count limit, the image size in dp, which parts
 * are visible, and the base URLs used for social links.
 */
package com.alravik.android.news.features.article.contributors.models

data class ContributorDisplayOptions(
    val maxSize: Int,
    val profileImageDp: Int,
    val shouldShowTitle: Boolean,
    val shouldShowProfileImage: Boolean,
    val shouldShowExpandedByLine: Boolean,
    val shouldShowSocialNetwork: Boolean,
    val igBaseUrl: String,
    val fbBaseUrl: String,
    val xBaseUrl: String,
    val isSmallViewPort: Boolean,
)
