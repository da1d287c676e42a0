/*
 * Models the app's configuration for kotlinx.serialization, with a default on every property so a
 * payload missing a key still decodes. Nested objects and lists group navigation URL patterns,
 * purchase, alert, profile-icon, Arkadium and offer-dialog settings.
 */
package com.prideria.play.config.data

import com.alravik.android.configuration.entities.AlertTag
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppConfigurationDto(
    val googleAnalyticsEnabled: Boolean = true,
    val ageBlockerText: String = "This app is available in your state only to users who are 18 years of age or older. Based on age information received from your app store account, access to this app and its features is blocked. If you believe this is an error, please check your age settings in the app store or contact the app store\u2019s support for assistance.",
    
    @SerialName("pushNavigationURLPatterns")
    val pushNavigationUrlPatterns: List<NavigationUrlPatternDto> = emptyList(),
    @SerialName("inBrowserNavigationURLPatterns")
    val inBrowserNavigationUrlPatterns: List<NavigationUrlPatternDto> = emptyList(),
    @SerialName("systemBrowserNavigationURLPatterns")
    val systemBrowserNavigationUrlPatterns: List<NavigationUrlPatternDto> = emptyList(),
    val inAppPurchase: InAppPurchaseDto = InAppPurchaseDto(),
    val alertTags: List<AlertTag> = emptyList(),
    val oneTrustUrl: String = "https://privacy.publisher.example/your-privacy-choices/",
    val profileIcons: List<ProfileIconDto> = emptyList(),
    val arkadium: ArkadiumDto = ArkadiumDto(),
    @SerialName("nativeOfferDialogConfig")
    val nativeOfferDialog: OfferPageDto = OfferPageDto(),
)
