// Stand-in for the Lorvemex ad-quality SDK (com.lorvemex.android.sdk), written from its callers: ad reports; with no vendor to send them to, every report script is empty.
package com.lorvemex.android.sdk

class AdReporter {
    interface Mode

    class AdReportInternal

    internal class ReportScript(private val script: String) {
        fun script() = script

        companion object {
            fun fromRequest(request: ReportRequests): Result<ReportScript, Error> = Result.Success(ReportScript(""))
        }
    }
}
