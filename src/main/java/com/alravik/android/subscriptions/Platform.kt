package com.alravik.android.subscriptions

import com.alravik.android.news.features.base.utils.Utils
import java.util.Locale

/**
 * True on Amazon devices, where purchases go through the Amazon store instead of Google Play.
 * The app's one rule, Utils.isAmazonBuild().
 */
fun isAmazonBuild(): Boolean = Utils.isAmazonBuild()

/**
 * The user platform's UAID of a site's native Android app, built like the Play UAIDs
 * (UserPrefsConstants: "UPLAY-GUP", native Android "UPLAY-GUP-NTV-ANDROID"): "U", the site code in
 * upper case, "-GUP-NTV-ANDROID".
 */
fun getNativeUaid(siteCode: String): String = "U${siteCode.uppercase(Locale.US)}-GUP-NTV-ANDROID"
