/*
 * Stateless helpers that build the ad and video-player identifier strings, classify a front page
 * from its section data, and test whether an ad size counts as full width. Most helpers pick a
 * tablet or phone variant by reading the isTablet boolean resource from the given context, so the
 * same call can give different strings on different devices. fullWidthAdSizes is the only shared
 * value.
 */
package com.alravik.android.ads

import android.content.Context

import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.Classification
import com.alravik.android.content.news.articles.entities.Video
import com.google.android.gms.ads.AdSize

/**
 * The sizes isFullWidthAd accepts; membership is tested with the in operator, so it depends on
 * AdSize equality.
 */
private val fullWidthAdSizes = arrayOf(
    AdSize(300, 390),
    AdSize(1000, 250),
    AdSize(320, 600)
)

/**
 * Chooses the hero string only for the video the article opens with; any other video in the
 * article gets the embedded string.
 */
fun getPlayerType(
    context: Context,
    video: Video,
    article: Article
): String =
    if (article.getAsset(article.bodyElements.first().value) == video) {
        getPlayerTypeHero(context)
    } else {
        getPlayerTypeEmbedded(context)
    }

fun getPlayerTypeHero(context: Context) = when (context.resources.getBoolean(R.bool.isTablet)) {
    true -> "native-android-tablet-article-hero"
    false -> "native-android-phone-article-hero"
}

fun getPlayerTypeEmbedded(context: Context) = when (context.resources.getBoolean(R.bool.isTablet)) {
    true -> "native-android-tablet-article-embedded"
    false -> "native-android-phone-article-embedded"
}

fun getPlayerTypePlaylist(context: Context) = when (context.resources.getBoolean(R.bool.isTablet)) {
    true -> "native-android-tablet-playlist-player"
    false -> "native-android-phone-playlist-player"
}

fun getPlayerTypePromo(context: Context) = when (context.resources.getBoolean(R.bool.isTablet)) {
    true -> "native-android-tablet-section-promo"
    false -> "native-android-phone-section-promo"
}

/**
 * Branches are tried in order, so a section of "Home" with a subsection is still HOME_FRONT.
 * Section "Sports" with subsection "NFL" gives SUBSECTION_FRONT, and section "Sports" with no
 * subsection gives SECTION_FRONT. A null ssts also falls through to SECTION_FRONT.
 */
fun getFrontPageType(ssts: Classification?): AdUtility.PageType = when {
    // The "home" match ignores case because the section is lowercased first, and a blank section
    // also counts as home; a null section matches neither test.
    ssts?.section?.isBlank() == true || ssts?.section?.lowercase() == "home" -> AdUtility.PageType.HOME_FRONT
    ssts?.subsection != null -> AdUtility.PageType.SUBSECTION_FRONT
    else -> AdUtility.PageType.SECTION_FRONT
}

fun getAdPosition(context: Context): String = when (context.resources.getBoolean(R.bool.isTablet)) {
    true -> "android_tablet_app-preroll"
    false -> "android_phone_app-preroll"
}

fun getAdBuild(context: Context): String = when (context.resources.getBoolean(R.bool.isTablet)) {
    true -> "euclid-android-tablet"
    false -> "euclid-android-phone"
}

/**
 * True only for sizes found in fullWidthAdSizes.
 */
fun AdSize.isFullWidthAd() = this in fullWidthAdSizes
