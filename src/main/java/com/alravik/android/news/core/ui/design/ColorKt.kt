/*
 * Defines the light and dark EuclidCoreColors palettes, plus standalone colors for dimming and for
 * personalization backgrounds. The light palette passes two function references, sectionColor and
 * moduleTitleColor, so topper and title colors depend on the section name or on the module and its
 * collapsed state. The dark palette replaces both with lambdas that always return white.
 * Standalone colors come from parsing hex strings with android.graphics.Color, which is also what
 * the String.color extension below does for any string. The JvmName annotation fixes the
 * Java-facing class name for these top-level declarations.
 */
@file:JvmName("ColorKt")

package com.alravik.android.news.core.ui.design

import androidx.compose.ui.graphics.Color
import com.alravik.android.news.core.entities.content.fronts.modules.Module

// Common components of euclid colors
val euclidLightColors =
    EuclidCoreColors(
        appBackground = Colors.Core.Neutral.gray7,
        appBackgroundAlt1 = Colors.Core.Neutral.gray6,
        appBackgroundAlt2 = Colors.Core.Neutral.gray5,
        appBackgroundAlt3 = Colors.Core.Neutral.black,
        appBackgroundInverted = Colors.Core.Neutral.white,
        navheaderBackground = Colors.Core.Neutral.black,
        menuBackground = Colors.Core.Neutral.gray2,
        overlayBackground = Colors.Core.Neutral.gray8,
        moduleBackground = Colors.Core.Neutral.gray8,
        moduleBackgroundAlt1 = Colors.Core.Neutral.gray2,
        moduleBackgroundTintFeatureAndFeed = Colors.Core.Neutral.white,
        moduleBackgroundUnread = Colors.Personalization.black08,
        bottomSheetBackground = Colors.Core.Neutral.gray2,
        cardBackground = Colors.Core.Neutral.gray4,
        moduleTopperBackground = Colors.Core.Neutral.white,
        moduleTopperSectionColor = ::sectionColor,
        moduleTopperInbox = Colors.Core.Blue.dark,
        moduleTopperEditPencil = Colors.Core.Neutral.gray4,
        collectionBackground = Colors.Core.Neutral.white,
        collectionTextBackground = Colors.Core.Neutral.gray2,
        collectionError = Colors.USAT.Additional.alertError,
        collectionBreaking = Colors.USAT.Red.red,
        collectionTickerCurrent = Colors.Core.Neutral.gray2,
        dock = Colors.Core.Neutral.gray7,
        dockLink = Colors.Core.Neutral.gray4,
        dockDot = Colors.Core.Blue.dark,
        listItemBackground = Colors.Core.Neutral.gray2,
        listItemBackgroundUnread = Colors.Core.Neutral.gray6,
        listItemTagAndDate = Colors.Core.Neutral.gray3,
        listItemTagSection = Colors.Core.Neutral.gray4,
        moduleTitleColor = ::moduleTitleColor,
        tertiaryText = Colors.Core.Neutral.gray4,
        tertiarySystem = Colors.Core.Neutral.gray4,
    )

/**
 * Sets every field the light palette sets, plus text, headline, article, hyperlink, label,
 * live-post and timestamp colors that the light palette leaves to the constructor's default
 * values.
 */
val euclidDarkColors =
    EuclidCoreColors(
        appBackground = Colors.Core.Neutral.gray3,
        appBackgroundAlt1 = Colors.Core.Neutral.gray2,
        appBackgroundAlt2 = Colors.Core.Neutral.gray1,
        appBackgroundAlt3 = Colors.Core.Neutral.white,
        appBackgroundInverted = Colors.Core.Neutral.gray1,
        navheaderBackground = Colors.Core.Neutral.white,
        menuBackground = Colors.Core.Neutral.white,
        overlayBackground = Colors.Core.Neutral.black,
        moduleBackground = Colors.Core.Neutral.gray1,
        moduleBackgroundAlt1 = Colors.Core.Neutral.white,
        moduleBackgroundTintFeatureAndFeed = Colors.Core.Neutral.gray1,
        moduleBackgroundUnread = Colors.Personalization.black30,
        bottomSheetBackground = Colors.Core.Neutral.white,
        cardBackground = Colors.Core.Neutral.white,
        moduleTopperBackground =
        Colors.Core.Neutral.white,
        moduleTopperSectionColor = { Colors.Core.Neutral.white },
        moduleTopperInbox = Colors.Core.Blue.dark,
        moduleTopperEditPencil = Colors.Core.Neutral.gray4,
        collectionBackground = Colors.Core.Neutral.white,
        collectionTextBackground = Colors.Core.Neutral.white,
        collectionError = Colors.Core.Neutral.white,
        collectionBreaking = Colors.USAT.Red.red,
        collectionTickerCurrent = Colors.Core.Neutral.white,
        dock = Colors.Core.Neutral.gray2,
        dockLink = Colors.Core.Neutral.gray5,
        dockDot = Colors.Core.Blue.blue,
        listItemBackground = Colors.Core.Neutral.white,
        listItemBackgroundUnread = Colors.Core.Neutral.gray3,
        listItemTagAndDate = Colors.Core.Neutral.gray5,
        listItemTagSection = Colors.Core.Neutral.white,
        moduleTitleColor = { _, _ -> Colors.Core.Neutral.white },
        tertiaryText = Colors.Core.Neutral.gray5,
        tertiarySystem = Colors.Core.Neutral.gray5,
        text = Colors.Core.Neutral.white,
        headline = Colors.Core.Neutral.white,
        articleHeadline = Colors.Core.Neutral.white,
        brief = Colors.Core.Neutral.gray5,
        divider = Colors.Core.Neutral.gray3,
        articleBg = Colors.Core.Neutral.black,
        cardBg = Colors.Core.Neutral.gray1,
        hyperlink = Colors.Core.Blue.blue,
        hyperlinkText = Colors.Core.Blue.blue,
        moduleActionIcon = Colors.Core.Neutral.gray5,
        moduleSubtitle = Colors.Core.Neutral.gray5,
        skeletonSecondary = Colors.Core.Neutral.gray2,
        LabelBg = Colors.Core.Neutral.gray3,
        LabelContent = Colors.Core.Neutral.white,
        LivePostByline = Colors.Core.Neutral.gray5,
        Share = Colors.Core.Neutral.gray5,
        TimeStampUpdate = Colors.Core.Neutral.gray5,
    )

/**
 * Takes the parsed color at 40 percent opacity; copy changes only the alpha and keeps the RGB
 * channels.
 */
val DimBackground = Color(android.graphics.Color.parseColor("#252525")).copy(alpha = 0.4f)

/**
 * These are the start and end stops of the personalization gradient for the light and dark themes.
 * parseColor throws IllegalArgumentException on a malformed string, and it runs when these
 * top-level properties are initialized.
 */
val PersonalizationGradientLightStart = Color(android.graphics.Color.parseColor("#FFFFFF"))
val PersonalizationGradientLightEnd = Color(android.graphics.Color.parseColor("#F0EFEB"))
val PersonalizationGradientDarkStart = Color(android.graphics.Color.parseColor("#262636"))
val PersonalizationGradientDarkEnd = Color(android.graphics.Color.parseColor("#000000"))

/**
 * Each background matches the end stop of its gradient: the light one uses the same hex, and
 * Color.Black equals the dark end's #000000.
 */
val PersonalizationBackgroundLight = Color(android.graphics.Color.parseColor("#F0EFEB"))
val PersonalizationBackgroundDark = Color.Black

/**
 * Used as the light palette's moduleTopperSectionColor. Matching is exact and case-sensitive, so
 * "Sports" falls to the else branch and gets the same darker Core blue as "news".
 */
fun sectionColor(sectionName: String): Color {
    // "life" and "entertainment" share the darker purple, and unknown or empty names get the news
    // color.
    return when (sectionName) {
        "news" -> Colors.Core.Blue.darker
        "sports" -> Colors.USAT.Red.darker
        "life" -> Colors.USAT.Purple.darker
        "opinion" -> Colors.USAT.Indigo.darker
        "travel" -> Colors.USAT.Teal.darker
        "tech" -> Colors.USAT.Orange.darker
        "money" -> Colors.USAT.Green.darker
        "entertainment" -> Colors.USAT.Purple.darker
        else -> Colors.Core.Blue.darker
    }
}

/**
 * Used as the light palette's moduleTitleColor: gray2 for any collapsed module, the darker blue
 * only for an expanded Discover module, and gray2 otherwise.
 */
fun moduleTitleColor(id: Module.KnownId, collapsed: Boolean): Color {
    // Collapsed is checked first, so a collapsed Discover module still gets gray2: (Discover,
    // true) gives gray2, while (Discover, false) gives the darker blue.
    return if (collapsed) {
        Colors.Core.Neutral.gray2
    } else if (id == Module.KnownId.Discover) {
        Colors.Core.Blue.darker
    } else {
        Colors.Core.Neutral.gray2
    }
}

/** Returns the color of this hex string. Example: "#252525".color */
val String.color: Color
    get() = Color(android.graphics.Color.parseColor(this))
