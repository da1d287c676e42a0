// Stands in for the vendor's ad-quality scanning service, which cannot be had here: what a report script is built for.
package com.lorvemex.android.sdk

internal sealed class ReportRequests {
    object UserToken : ReportRequests()
    class AdReportRequest(val adReport: AdReporter.AdReportInternal) : ReportRequests()
}
