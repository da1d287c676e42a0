// Stand-in for the Lorvemex ad-quality SDK (com.lorvemex.android.sdk), written from its callers: a script run in an ad's WebView.
package com.lorvemex.android.sdk

class CompiledScript(val source: String)
