package com.alravik.android.utils

import android.app.Activity

/**
 * Implementations show the paywall preview; entryPoint, contentType and gpsSource have no
 * defaults, so callers must pass them, even as null.
 */
interface SubscriptionPreviewHandler {

  /**
   * Shows the paywall preview.
   *
   * @param activity The current activity to use.
   * @param featureName The name of the feature. Optional argument that defaults to null.
   * @param isUpsell A boolean indicating an upsell. Optional argument that defaults to false.
   * @param entryPoint The entry point of the preview.
   * @param isBlocker A boolean indicating it's a paywall event. Optional argument that defaults to false.
   * @param contentType The content type of the current page.
   * @param gpsSource The gps of the current page.
   */
  fun showPreview(
    activity: Activity?,
    featureName: String? = null,
    isUpsell: Boolean = false,
    entryPoint: String?,
    isBlocker: Boolean = false,
    contentType: String?,
    gpsSource: String?
  )
}
