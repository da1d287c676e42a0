/*
 * Defines the app's sans and serif font families and the text styles built from them, in a
 * narrow-screen set and a wide-screen set scaled up by 15 percent. Two private builders fix each
 * style's family, default weight and line-height ratio.
 */
package com.alravik.android.news.core.ui.design

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.alravik.android.news.core.ui.R

val unifySans = FontFamily(
    Font(R.font.unify_sans, FontWeight.Normal),
    Font(R.font.unify_sans_semibold, FontWeight.SemiBold),
    Font(R.font.unify_sans_bold, FontWeight.Bold),
)

/**
 * Has no Bold face, unlike unifySans, and its italic face comes only in Normal weight.
 */
val unifySerif = FontFamily(
    Font(R.font.unify_serif, FontWeight.Normal),
    Font(R.font.unify_serif_semibold, FontWeight.SemiBold),
    Font(R.font.unify_serif_italics, FontWeight.Normal, FontStyle.Italic),
)

/**
 * W400 is the same weight as Normal, so this keeps the style's size and other attributes but
 * switches it to regular sans.
 */
fun unifySansWeight400(style: TextStyle): TextStyle = style.copy(fontFamily = unifySans, fontWeight = FontWeight.W400)

fun unifySansWeight700(style: TextStyle): TextStyle = style.copy(fontFamily = unifySans, fontWeight = FontWeight.W700)

/**
 * Line height is 1.3 times the size, so a 16sp size gets a 20.8sp line height.
 */
private fun sans(size: TextUnit, weight: FontWeight = FontWeight.Normal) =
    TextStyle(fontFamily = unifySans, fontWeight = weight, fontSize = size, lineHeight = size * 1.3f)

/**
 * Line height is 1.2 times the size and the weight defaults to SemiBold, so a 28sp size gets a
 * 33.6sp line height.
 */
private fun serif(size: TextUnit, weight: FontWeight = FontWeight.SemiBold) =
    TextStyle(fontFamily = unifySerif, fontWeight = weight, fontSize = size, lineHeight = size * 1.2f)

/** Text styles of narrow screens; wide screens scale every size by [scale]. */
private fun euclidTypography(scale: Float) = EuclidTypography(
    timeStamp = sans(12.sp * scale),
    timeStampUpdate = sans(12.sp * scale, FontWeight.SemiBold),
    button = sans(14.sp * scale, FontWeight.SemiBold),
    share = sans(14.sp * scale),
    hyperlinkTopArticle = sans(16.sp * scale, FontWeight.SemiBold),
    hyperlinkLists = sans(14.sp * scale, FontWeight.SemiBold),
    hyperlinkCta = sans(14.sp * scale, FontWeight.Bold),
    articleHeadline = serif(28.sp * scale),
    articleByline = sans(13.sp * scale),
    livePostHeadline = serif(20.sp * scale),
    livePostByline = sans(12.sp * scale),
    assetCardHeadline = sans(16.sp * scale, FontWeight.SemiBold),
    brief = sans(14.sp * scale),
    moduleTitle = sans(20.sp * scale, FontWeight.Bold),
    moduleSubTitle = sans(14.sp * scale),
    assetLabel = sans(11.sp * scale, FontWeight.SemiBold),
    carouselCard = sans(15.sp * scale, FontWeight.SemiBold),
)

val euclidNarrowTypography = euclidTypography(1f)

/**
 * Sizes are scaled before the line-height ratio is applied, so articleHeadline becomes 32.2sp with
 * a 38.64sp line height.
 */
val euclidWideTypography = euclidTypography(1.15f)
