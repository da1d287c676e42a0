/*
 * Covers three utilities that need an Android context: the last known location in preferences, the
 * Flutter preference that takes precedence over a native one, and the date conversions used with
 * the content API. The location test changes the default locale and restores it in a finally
 * block. The last test runs under tablet qualifiers to check an article margin.
 */
package com.alravik.android.utils

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.alravik.android.content.utils.prefs.PreferencesManager
import com.alravik.android.local_storage.PreferencesSynchKeeper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.alravik.android.news.features.base.utils.UtilAsset
import java.util.Locale

/** Stored settings, the content API's dates as the fronts show them, and article margins. */
@RunWith(RobolectricTestRunner::class)
class PreferencesAndDatesTest {
    /**
     * The Robolectric application, whose shared preferences each test starts with empty.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun locationRoundTripsRoundedAndIsSharedWithTheInjectedStore() {
        // a decimal-comma locale must not change the stored form
        val locale = Locale.getDefault()
        // German formatting uses a decimal comma, so this shows the stored text does not depend on
        // the locale.
        Locale.setDefault(Locale.GERMANY)
        try {
            PreferencesManager.setLastKnownLatLong(context, doubleArrayOf(40.7128, -74.006))
            // Coordinates are rounded to two places: 40.7128 becomes 40.71 and -74.006 becomes
            // -74.01.
            assertArrayEquals(doubleArrayOf(40.71, -74.01), PreferencesManager.getLastKnownLatLongDecoded(context), 0.0)
            // A store built on the same two SharedPreferences files sees what PreferencesManager
            // wrote.
            val injected = PreferencesSynchKeeper(
                context.getSharedPreferences(PreferencesSynchKeeper.PREF_KEY, Context.MODE_PRIVATE),
                context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
            )
            // Stored form is latitude and longitude joined by "|" with dot decimals.
            assertEquals("40.71|-74.01", injected.getStringPreference("Preference.LAST_KNOWN_LATLONG"))
            injected.setStringPreference("Preference.LAST_KNOWN_LATLONG", "north|-74")
            // A value whose latitude does not parse makes the decoder return null instead of
            // throwing.
            assertNull(PreferencesManager.getLastKnownLatLongDecoded(context))
        } finally {
            // Restores the previous default locale so it does not leak into other tests.
            Locale.setDefault(locale)
        }
    }

    @Test
    fun flutterValueShadowsTheNativeOne() {
        // With nothing stored, the status reads 4.
        assertEquals(4, PreferencesManager.getAgeSignalDebugUserStatus(context))
        context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("flutter.Preferences.AGE_SIGNAL_DEBUG_USER_STATUS", "2").commit()
        assertEquals(2, PreferencesManager.getAgeSignalDebugUserStatus(context))
    }

    @Test
    fun apiDatesParseFormatAndTitleGalleries() {
        val created = CalendarDateTimeUtility.convertDatabaseFormatDateTimeToCalendar("2025-06-02T09:00:00Z")
        assertEquals("2025-06-02T09:00:00Z", CalendarDateTimeUtility.convertCalendarToArticlesAPIDataFormat(created))
        // Offsets are normalised to UTC: 09:30 at +02:00 comes back as 07:30Z.
        assertEquals("2025-06-02T07:30:00Z", CalendarDateTimeUtility.convertCalendarToArticlesAPIDataFormat(
            CalendarDateTimeUtility.convertDatabaseFormatDateTimeToCalendar("2025-06-02T09:30:00+02:00")))
        assertEquals("June 2, 2025", CalendarDateTimeUtility.convertDateToGalleryTitleFormat("2025-06-02"))
        // Text that is not an ISO 8601 timestamp gives null.
        assertNull(CalendarDateTimeUtility.iso8601toCalendar("yesterday"))
        // A null date gives an empty title, not an exception.
        assertEquals("", CalendarDateTimeUtility.convertDateToGalleryTitleFormat(null))
    }

    @Test
    @Config(qualifiers = "sw600dp-w1000dp-h1200dp-mdpi")
    fun tabletArticlesKeepTheirContentWidth() {
        // Under these tablet qualifiers the article margin is 200.
        assertEquals(200, UtilAsset.getMarginForTabletArticle(context))
    }
}
