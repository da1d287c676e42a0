/*
 * Converts the decoded configuration DTOs into domain configuration objects.
 * toPlayAppConfiguration is the entry point: it copies plain fields and drops URL patterns and
 * profile icons that lack a URL. It hands the native offer dialog to toOfferPageConfiguration,
 * which maps each product through toProductConfiguration.
 */
package com.prideria.play.config.data

import com.alravik.android.configuration.entities.AlertTag
import com.prideria.play.config.domain.ArkadiumConfiguration
import com.prideria.play.config.domain.OfferScreenConfiguration
import com.prideria.play.config.domain.PlayAppConfiguration
import com.prideria.play.config.domain.ProductConfiguration
import com.prideria.play.config.domain.ProfileIcon

fun AppConfigurationDto.toPlayAppConfiguration(): PlayAppConfiguration = PlayAppConfiguration(
    googleAnalyticsEnabled = googleAnalyticsEnabled,
    pushNavigationUrlPatterns = pushNavigationUrlPatterns.mapNotNull { it.url },
    inBrowserNavigationUrlPatterns = inBrowserNavigationUrlPatterns.mapNotNull { it.url },
    systemBrowserNavigationUrlPatterns = systemBrowserNavigationUrlPatterns.mapNotNull { it.url },
    inAppPurchaseProducts = inAppPurchase.products,
    alertTags = alertTags.map { tag: AlertTag -> tag },
    ageBlockerText = ageBlockerText,
    oneTrustUrl = oneTrustUrl,
    profileIcons = profileIcons.mapNotNull { it.toProfileIcon() },
    arkadium = ArkadiumConfiguration(arkadium.chromelessURLsByChromedURL),
    nativeOfferDialogConfig = nativeOfferDialog.toOfferPageConfiguration()
)

private fun ProfileIconDto.toProfileIcon(): ProfileIcon? {
    // Copying the property into a local allows the smart cast to non-null in the branch below.
    val imageUrl = imageUrl
    return if (imageUrl != null) {
        ProfileIcon(
            imageUrl = imageUrl,
            supportsInitials = supportsInitials,
            isDefault = isDefault
        )
    } else {
        null
    }
}

fun OfferPageDto.toOfferPageConfiguration(): OfferScreenConfiguration = OfferScreenConfiguration(
    enabled = enabled,
    header = header,
    subheader = subheader,
    products = products.map(ProductDto::toProductConfiguration)
)

fun ProductDto.toProductConfiguration(): ProductConfiguration = ProductConfiguration(
    header = header,
    subheader = subheader,
    title = title,
    introPrice = introPrice,
    introFrequency = introFrequency,
    price = price,
    frequency = frequency,
    button = button,
    productId = productId
)
