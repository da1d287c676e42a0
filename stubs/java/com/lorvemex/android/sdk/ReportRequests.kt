// Stand-in for the Lorvemex ad-quality SDK (com.lorvemex.android.sdk), written from its callers: what a report script is built for.
package com.lorvemex.android.sdk

internal sealed class ReportRequests {
    object UserToken : ReportRequests()
    class AdReportRequest(val adReport: AdReporter.AdReportInternal) : ReportRequests()
}
