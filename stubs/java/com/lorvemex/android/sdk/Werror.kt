// Stand-in for the Lorvemex ad-quality SDK (com.lorvemex.android.sdk), written from its callers: an error report for the vendor; there is no vendor to report to, so none is made.
package com.lorvemex.android.sdk

class Werror private constructor() {
    companion object {
        fun from(error: Error, context: ReportContext, reportCode: String): Werror? = null
    }
}
