package com.alravik.android.news.core.ui

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/** Light and dark previews on a phone. */
@Preview(name = "light", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class PduxPreviews

/** The sizes an ad or card is shown at: phone and tablet widths. */
@Preview(name = "phone", widthDp = 360)
@Preview(name = "tablet", widthDp = 800)
annotation class AdPreviews

/** Whole screens on a phone and a tablet. */
@Preview(name = "phone screen", device = Devices.PHONE)
@Preview(name = "tablet screen", device = Devices.TABLET)
annotation class ScreenPreviews
