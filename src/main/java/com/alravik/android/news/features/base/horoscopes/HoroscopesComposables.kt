/*
 * Builds a horoscopes promo card for a news section list. It defines a purple light and dark
 * palette and colorless text styles, and provides a theme wrapper that picks the palette. The card
 * shows a title, a detail text beside an image, and a button. HoroscopesModule wraps the card in
 * that theme, so the card's MaterialTheme color reads resolve to the horoscopes palette. Tapping
 * the button logs an analytics event with the module's 1-based position, then hands a URL string
 * from resources to the optional click listener.
 */
package com.alravik.android.news.features.base.horoscopes

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alravik.android.news.R
import com.alravik.android.news.core.ui.design.unifySans
import com.alravik.android.news.core.ui.design.unifySerif
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.news.SectionNewsListFragment

/**
 * Each value is an opaque RGB color with channels from 0 to 255; alpha defaults to fully opaque.
 */
val LightPurple = Color(170, 80, 230)
val Purple = Color(138, 50, 163)
val DarkPurple = Color(105, 20, 100)
val LightGray = Color(240, 239, 235)
val Gray = Color(159, 159, 159)
val Gray2 = Color(48, 48, 48)
val CardBg = Color(26, 26, 26)
val LightBlack = Color(38, 38, 54)

/**
 * Any color slot not set here, such as background or error, keeps the lightColors default.
 */
val HoroscopesLightColors = lightColors(
    primary = Purple,
    secondary = DarkPurple,
    surface = Color.White,
    onPrimary = Color.White,
    onBackground = Gray2,
    onSurface = LightBlack
)

/**
 * The Card draws on surface, so in dark mode it is CardBg with white onSurface text on it.
 */
val HoroscopesDarkColors = darkColors(
    primary = Purple,
    secondary = Color.White,
    surface = CardBg,
    onPrimary = Color.White,
    onBackground = Gray,
    onSurface = Color.White
)

/**
 * The text styles carry no color; the card copies each one with a theme color so the text follows
 * the light or dark palette.
 */
val HoroscopesHeader = TextStyle(
    fontSize = 22.sp,
    fontWeight = FontWeight(600),
    fontFamily = unifySans,
    lineHeight = 26.sp
)

val HoroscopesSubheader = TextStyle(
    fontSize = 12.sp,
    fontFamily = unifySans,
    lineHeight = 16.sp
)

val HoroscopesTitle = TextStyle(
    fontSize = 20.sp,
    fontWeight = FontWeight(700),
    fontFamily = unifySerif,
    lineHeight = 24.sp
)

val HoroscopesDetail = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight(400),
    fontFamily = unifySans,
    lineHeight = 16.sp
)

val HoroscopesButton = TextStyle(
    fontSize = 15.sp,
    fontWeight = FontWeight(600),
    fontFamily = unifySans,
    lineHeight = 16.sp
)

/**
 * Only colors are swapped; typography and shapes stay at MaterialTheme defaults. The default
 * darkTheme reads the system setting during composition.
 */
@Composable
fun HoroscopesTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(
        colors = if (darkTheme) HoroscopesDarkColors else HoroscopesLightColors,
        content = content
    )
}

/**
 * index is the module's position in the list and is zero-based. If listener is null, a tap only
 * logs analytics.
 */
@Composable
fun HoroscopesModule(index: Int, listener: SectionNewsListFragment.SectionNewsListClickListener?) {
    HoroscopesTheme {
        HoroscopesCard(index, listener)
    }
}

@Composable
fun HoroscopesCard(index: Int, listener: SectionNewsListFragment.SectionNewsListClickListener?) {
    // The outer padding leaves a small gap around the card so its elevation shadow is not clipped
    // against neighbors.
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 2.dp, vertical = 4.dp)) {

        Card(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            elevation = 2.dp
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 24.dp)
            ) {
                // The content is capped at 278dp and centered, so on wide screens it stays a
                // narrow column in the middle of the card. On narrow screens it takes the padded
                // width.
                Column(
                    modifier = Modifier
                        .widthIn(max = 278.dp)
                        .align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    Text(
                        text = stringResource(id = R.string.section_horoscopes_card_title),
                        modifier = Modifier.fillMaxWidth(),
                        style = HoroscopesTitle.copy(color = MaterialTheme.colors.onSurface),
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top) {
                        // The weights split the row's width 55/45 between text and image. At the
                        // 278dp cap, that gives about 153dp for the text and 125dp for the image.
                        Text(
                            text = stringResource(id = R.string.section_horoscopes_card_detail),
                            modifier = Modifier.weight(0.55F),
                            style = HoroscopesDetail.copy(color = MaterialTheme.colors.onSurface),
                            )
                        // A null contentDescription marks the image as decorative, so
                        // accessibility services skip it. Its height is fixed at 138dp, whatever
                        // its width.
                        Image(
                            painter = painterResource(id = R.drawable.horoscopes_reader),
                            contentDescription = null,
                            modifier = Modifier
                                .weight(0.45F)
                                .height(138.dp)
                            )
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    // The composition's context is used both for analytics and to resolve the URL
                    // string.
                    val context = LocalContext.current
                    Button(
                        onClick = remember(context, index, listener) { {
                            // The position is 1-based: index 0 is logged as position 1.
                            AnalyticsUtility.gaModuleArticleTap(context, "Horoscopes", position = index + 1)
                            // The URL is read from resources at tap time. The safe call skips
                            // navigation when no listener was given.
                            listener?.onHoroscopesClicked(context.getString(R.string.section_horoscopes_url))
                        } },
                        shape = RoundedCornerShape(22.dp),
                        colors = ButtonDefaults.buttonColors(MaterialTheme.colors.primary),
                        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 14.dp)
                    ) {
                        Text(text = "STAY UP TO DATE",
                            style = HoroscopesButton.copy(color = MaterialTheme.colors.onPrimary),
                            )
                    }
                }
            }
        }
    }
}

/**
 * Uses the default darkTheme, so the palette follows the preview's UI mode. Index 0 and a null
 * listener are enough to render.
 */
@Preview(showBackground = true, backgroundColor = 0x000)
@Composable
fun HoroscopesCardPreviewLight() {
    HoroscopesTheme {
        HoroscopesCard(0, null)
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFF)
@Composable
fun HoroscopesCardPreviewDark() {
    // Forces the dark palette whatever the preview's UI mode.
    HoroscopesTheme(darkTheme = true) {
        HoroscopesCard(0, null)
    }
}
