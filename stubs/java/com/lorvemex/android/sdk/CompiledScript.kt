// Stands in for the vendor's ad-quality scanning service, which cannot be had here: a script run in an ad's WebView.
package com.lorvemex.android.sdk

class CompiledScript(val source: String)
