package com.lorvemex.android.sdk

import android.util.Log

class Settings(
    val property: PropertyConfig,
    val enableRate: Double?,
    val enableHTTPCache: Boolean?,
    val adReporterMode: AdReporter.Mode?,
    val detectionObservingMode: DetectionObserving.Mode?,
    val forceBlockOnLoad: JsonValue.BooleanNode?,
    val forceBlockOnLoadAlt: JsonValue.BooleanNode?,
    qa: Unit,
) {

    companion object {
        /**
         * Returns the settings object associated to an SDK instance.
         *
         * @param propertyId [String] associated to the SDK. (required)
         */
        @JvmStatic
        fun with(propertyId: String): Result<Settings, Error> {
            // No Throwable leaves this method; anything thrown by build becomes Error.Unexpected.
            val pair: Pair<Result<Settings, Error>, ReportContext?> = try {
                // The short overload passes null for every option, so only the property id decides
                // the outcome.
                Pair(build(propertyId, null, null, null, null, null, null, Unit), null)
            } catch (e: Throwable) {
                val unexpected = Error.Unexpected.from(e)
                // Logging has its own try, so a failing logger cannot replace the Unexpected
                // result.
                try {
                    Log.e("AdSafetySDK", "Unexpected error $unexpected")
                } catch (ignored: Throwable) {
                }
                Pair(Result.Failure(unexpected), null)
            }
            val result = pair.first
            // Errors thrown while reporting are swallowed, so the caller always receives the
            // original result.
            try {
                when (result) {
                    is Result.Success -> {}
                    is Result.Failure -> {
                        // Report the failure only when a report context is present.
                        val context = pair.second
                        if (context != null) {
                            val error = result.error
                            val localizedMessage = error.localizedMessage
                            Log.e("AdSafetySDK", "Error: <" + (localizedMessage ?: "No description") + ">")
                            val werror = Werror.from(error, context, Lorvemex.reportCode())
                            if (werror != null) {
                                Lorvemex.sendWerror(werror, context)
                            }
                        }
                    }
                }
            } catch (ignored: Throwable) {
            }
            return result
        }
        /**
         * Returns the settings object associated to an SDK instance.
         *
         * @param propertyId [String] associated to the SDK. (required)
         * @param enableRate rate at which ads are reported.
         * @param enableHTTPCache whether the HTTP cache is enabled.
         * @param adReporterMode operation mode for the ad reporter.
         * @param detectionObservingMode operation mode for detection observing.
         * @param forceBlockOnLoad whether blocking on load is forced.
         */

        @JvmStatic
        fun with(
            propertyId: String,
            enableRate: Double? = null,
            enableHTTPCache: Boolean? = null,
            adReporterMode: AdReporter.Mode? = null,
            detectionObservingMode: DetectionObserving.Mode? =  null,
            forceBlockOnLoad: Boolean? = null
        ): Result<Settings, Error> {
            // Mirrors the single-argument overload, with the optional values forwarded to build.
            val pair: Pair<Result<Settings, Error>, ReportContext?> = try {
                // One node is built and passed as both forceBlockOnLoad and forceBlockOnLoadAlt,
                // so the two fields always match; null leaves both unset.
                val fObA = forceBlockOnLoad?.let { JsonValue.BooleanNode(it) }
                // The build parameters are in a different order from this method's: the two modes
                // come before enableRate and enableHTTPCache.
                Pair(
                    build(propertyId,
                        adReporterMode ,
                        detectionObservingMode,
                        enableRate, enableHTTPCache, fObA, fObA, Unit),
                    null
                )
            } catch (e: Throwable) {
                val unexpected = Error.Unexpected.from(e)
                // Logging has its own try, so a failing logger cannot replace the Unexpected
                // result.
                try {
                    Log.e("AdSafetySDK", "Unexpected error $unexpected")
                } catch (ignored: Throwable) {
                }
                Pair(Result.Failure(unexpected), null)
            }
            val result = pair.first
            // Errors thrown while reporting are swallowed, so the caller always receives the
            // original result.
            try {
                when (result) {
                    is Result.Success -> {}
                    is Result.Failure -> {
                        // Report the failure only when a report context is present.
                        val context = pair.second
                        if (context != null) {
                            val error = result.error
                            val localizedMessage = error.localizedMessage
                            Log.e("AdSafetySDK", "Error: <" + (localizedMessage ?: "No description") + ">")
                            val werror = Werror.from(error, context, Lorvemex.reportCode())
                            if (werror != null) {
                                Lorvemex.sendWerror(werror, context)
                            }
                        }
                    }
                }
            } catch (ignored: Throwable) {
            }
            return result
        }

        /**
         * Builds the settings object once the property id has been parsed.
         *
         * @param propertyId [String] associated to the SDK. (required)
         */
        fun build(
            propertyId: String,
            adReporterMode: AdReporter.Mode?,
            detectionObservingMode: DetectionObserving.Mode?,
            enableRate: Double? = null,
            enableHTTPCache: Boolean? = null,
            forceBlockOnLoad: JsonValue.BooleanNode? = null,
            forceBlockOnLoadAlt: JsonValue.BooleanNode? = null,
            qa: Unit
        ): Result<Settings, Error> {
            // Only parsing the property id can fail here; the other values are stored exactly as
            // given, with no range checks on enableRate.
            return when (val pc = PropertyConfig.parse(propertyId)) {
                is Result.Success -> {
                    Result.Success(
                        Settings(
                            property = pc.value,
                            enableRate = enableRate,
                            enableHTTPCache = enableHTTPCache,
                            adReporterMode = adReporterMode,
                            detectionObservingMode = detectionObservingMode,
                            forceBlockOnLoad = forceBlockOnLoad,
                            forceBlockOnLoadAlt = forceBlockOnLoadAlt,
                            qa = qa
                        )
                    )
                }
                is Result.Failure -> Result.Failure(pc.error)
            }
        }
    }
}
