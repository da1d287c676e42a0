package com.alravik.android.news.settings.test_options

import android.os.Bundle
import androidx.activity.compose.setContent
import com.alravik.android.news.core.analytics.GaAnalyticsEventLogger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Activity for testing analytics events
 */
@AndroidEntryPoint
class ActivityAnalyticsLogger : Hilt_ActivityAnalyticsLogger() {

    /**
     * Hilt fills this during super.onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var analyticsEventLogger: GaAnalyticsEventLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Leaving the screen finishes the activity.
            AnalyticsEventScreen(analyticsEventLogger) { finish() }
        }
    }
}
