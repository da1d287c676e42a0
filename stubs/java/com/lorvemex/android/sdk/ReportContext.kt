// Stands in for the vendor's ad-quality scanning service, which cannot be had here: the context an error report is sent with.
package com.lorvemex.android.sdk

class ReportContext
