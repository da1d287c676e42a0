/*
 * Builds the SDK settings with a detection observer, then initializes the SDK and publishes the
 * instance through lorvemex. The observer logs each detection report. For blocked reports that
 * carry a placement id, it passes that id to LorvemexAdObserver, which notifies whatever listener
 * is registered under the same key. lorvemex stays null unless initialization reports success, and
 * it also stays null if either settings creation or initialization fails.
 */
package com.alravik.android.ads.lorvemex

import android.util.Log
import com.lorvemex.android.sdk.Lorvemex
import com.lorvemex.android.sdk.DetectionObserving
import com.lorvemex.android.sdk.Error
import com.lorvemex.android.sdk.Result
import com.lorvemex.android.sdk.Settings

object LorvemexManager {
    private const val TAG = "LorvemexManager"

    /**
     * Volatile so a write from the initialization callback is seen by threads that later read
     * lorvemex.
     */
    @Volatile
    private var lorvemexSingleton: Lorvemex? = null

    /**
     * Null until initialization succeeds, so every caller has to handle null.
     */
    val lorvemex: Lorvemex?
        get() = lorvemexSingleton

    fun initializeLorvemexSDK(propertyId: String, lorvemexTestModeEnabled: Boolean) {
        // Settings.with returns a Result instead of throwing, and the when below checks it.
        val settingsResults = Settings.with(
            propertyId, enableRate = null, enableHTTPCache = null, adReporterMode = null,
            DetectionObserving.Mode.WithSlotMatching { (webViewId, result) ->
                val report = result.getDetectionReport()
                // Detection results without a report are ignored.
                if (report != null) {
                    Log.d(
                        TAG,
                        "Blocking id ${report.getBlockingId()} detected " +
                                "suspicious content from ${report.getImpressionData().getProvider()}; " +
                                "was blocked: ${report.isBlocked()}"
                    )
                    // Only reports marked blocked are forwarded; all others are only logged.
                    if (report.isBlocked()) {
                        val placementId = result.getPlacementId()
                        // The placement id must match the adKey passed to
                        // LorvemexAdObserver.register, or nobody is notified. Reports without a
                        // placement id are dropped.
                        if (placementId != null) {
                            Log.d(TAG, "PlacementId: $placementId")
                            LorvemexAdObserver.notifyBlocked(placementId)
                        }
                    }
                }
            },
            lorvemexTestModeEnabled
        )
        // Failure can happen at two stages, building settings or initializing the SDK. Both only
        // log, leaving lorvemex null.
        when (settingsResults) {
            is Result.Success -> {
                val settings = settingsResults.value
                // The outcome arrives through this callback, so lorvemex is set only when the
                // callback reports success.
                Lorvemex.initialize(settings) { result: Result<Lorvemex, Error> ->
                    when (result) {
                        is Result.Success -> {
                            Log.d(TAG, "Successfully initialized Lorvemex SDK")
                            lorvemexSingleton = result.value
                        }

                        is Result.Failure -> {
                            val error = result.error
                            Log.d(
                                TAG,
                                "Failed to initialize Lorvemex SDK: ${error.getMessage()} ${error.getCode()}"
                            )
                        }
                    }
                }
            }

            is Result.Failure -> {
                val error = settingsResults.error
                Log.d(
                    TAG,
                    "Failed to create Lorvemex Settings: ${error.getMessage()} ${error.getCode()}"
                )
            }
        }
    }
}
