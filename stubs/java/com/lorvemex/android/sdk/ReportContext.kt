// Stand-in for the Lorvemex ad-quality SDK (com.lorvemex.android.sdk), written from its callers: the context an error report is sent with.
package com.lorvemex.android.sdk

class ReportContext
