/*
 * Holds the app's settings in one immutable value, with a default for every field, so a caller can
 * supply any subset of values and the rest are filled in.
 */
package com.prideria.play.config.domain

import com.alravik.android.configuration.entities.AlertTag

/**
 * Each list defaults to empty, so code reading a pattern, product, tag or icon list gets no
 * entries rather than null when no value is given.
 */
data class PlayAppConfiguration(
    val googleAnalyticsEnabled: Boolean = true,
    val pushNavigationUrlPatterns: List<String> = emptyList(),
    val inBrowserNavigationUrlPatterns: List<String> = emptyList(),
    val systemBrowserNavigationUrlPatterns: List<String> = emptyList(),
    val inAppPurchaseProducts: List<String> = emptyList(),
    val alertTags: List<AlertTag> = emptyList(),
    val ageBlockerText: String = "This app is available in your state only to users who are " +
            "18 years of age or older. Based on age information received from your " +
            "app store account, access to this app and its features is blocked. If you " +
            "believe this is an error, please check your age settings in the app store " +
            "or contact the app store’s support for assistance.",
    val oneTrustUrl: String = "https://cm.newsapp.example/your-privacy-choices/",
    val profileIcons: List<ProfileIcon> = emptyList(),
    val arkadium: ArkadiumConfiguration = ArkadiumConfiguration(),
    val nativeOfferDialogConfig: OfferScreenConfiguration = OfferScreenConfiguration(),
) {
    companion object {
        /**
         * EMPTY is built from the defaults alone, so it is not blank: analytics stays enabled and
         * the age blocker text and nested configurations keep their default values.
         */
        val EMPTY = PlayAppConfiguration()
    }
}
