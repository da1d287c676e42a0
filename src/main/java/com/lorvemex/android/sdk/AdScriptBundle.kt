/*
 * Builds and keeps the script pieces used to watch a WebView and later report an ad from it. The
 * factory fetches the user-token report script, splices it with a start marker into three caller
 * slices wrapped by a prefix and postfix, and keeps the leftover slices with an end marker.
 * buildReportScript later puts a per-ad report script between those two kept slices. A bundle
 * exists only if the factory's fetch succeeded, and any fetch failure is passed on as
 * Result.Failure.
 */
package com.lorvemex.android.sdk

internal class AdScriptBundle(
    val compiledScriptForWebViewToMonitor: CompiledScript,
    val scriptSlice0ForWebViewToReportAd: String,
    val scriptSlice1ForWebViewToReportAd: String,
) {
    object AdScriptBundleFactory {
        @JvmStatic
        fun create(
            markerPrefix: String,
            markerPostfix: String,
            slice0: String,
            slice1: String,
            slice2: String,
            isMarked: Boolean,
        ): Result<AdScriptBundle, Error> {
            // A failed user-token fetch ends creation here, so no bundle is built.
            return when (val result = AdReporter.ReportScript.fromRequest(ReportRequests.UserToken)) {
                is Result.Success -> {
                    val cnfntScript: String
                    val newSlice0: String
                    val newSlice1: String
                    // The start marker sits in the slot the script does not use; the report slices
                    // get the end marker in that same slot.
                    if (isMarked) {
                        // With slices A, B and C, this gives prefix+A+start+B+token+C+postfix and
                        // keeps A+end+B and C, so a later report script takes the token's place.
                        cnfntScript =
                            markerPrefix +
                                slice0 + MarkerSet.Markers.start().text() +
                                slice1 + result.value.script() +
                                slice2 + markerPostfix
                        newSlice0 = slice0 + MarkerSet.Markers.end().text() + slice1
                        newSlice1 = slice2
                    } else {
                        // With slices A, B and C, this gives prefix+A+token+B+start+C+postfix and
                        // keeps A and B+end+C.
                        cnfntScript =
                            markerPrefix +
                                slice0 + result.value.script() +
                                slice1 + MarkerSet.Markers.start().text() +
                                slice2 + markerPostfix
                        newSlice0 = slice0
                        newSlice1 = slice1 + MarkerSet.Markers.end().text() + slice2
                    }
                    Result.Success(AdScriptBundle(CompiledScript(cnfntScript), newSlice0, newSlice1))
                }
                is Result.Failure -> Result.Failure(result.error)
            }
        }
    }

    fun buildReportScript(
        adReportInternal: AdReporter.AdReportInternal,
    ): Result<CompiledScript, Error> {
        // The per-ad script goes between the two kept slices, in the slot the user-token script
        // held.
        return when (val result = AdReporter.ReportScript.fromRequest(ReportRequests.AdReportRequest(adReportInternal))) {
            is Result.Success -> Result.Success(
                CompiledScript(
                    scriptSlice0ForWebViewToReportAd + result.value.script() + scriptSlice1ForWebViewToReportAd
                )
            )
            is Result.Failure -> Result.Failure(result.error)
        }
    }
}
