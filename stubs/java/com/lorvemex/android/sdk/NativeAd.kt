// Stand-in for the Lorvemex ad-quality SDK (com.lorvemex.android.sdk), written from its callers: a native ad the SDK can scan.
package com.lorvemex.android.sdk

interface NativeAd
