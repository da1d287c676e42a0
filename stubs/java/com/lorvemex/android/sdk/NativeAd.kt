// Stands in for the vendor's ad-quality scanning service, which cannot be had here: a native ad the SDK can scan.
package com.lorvemex.android.sdk

interface NativeAd
