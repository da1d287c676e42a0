package com.prideria.play.config.data

import com.alravik.android.configuration.entities.AlertTag
import com.prideria.play.config.domain.ArkadiumConfiguration
import com.prideria.play.config.domain.OfferScreenConfiguration
import com.prideria.play.config.domain.PlayAppConfiguration
import com.prideria.play.config.domain.ProductConfiguration
import com.prideria.play.config.domain.ProfileIcon

fun AppConfigurationDto.toPlayAppConfiguration(): PlayAppConfiguration = PlayAppConfiguration(
    googleAnalyticsEnabled = googleAnalyticsEnabled,
    pushNavigationUrls = pushNavigationUrlPatterns.mapNotNull { it.url },
    inBrowserNavigationUrls = inBrowserNavigationUrlPatterns.mapNotNull { it.url },
    systemBrowserNavigationUrls = systemBrowserNavigationUrlPatterns.mapNotNull { it.url },
    inAppPurchaseProducts = inAppPurchase.products,
    alertTags = alertTags.map { tag: AlertTag -> tag },
    ageBlockerText = ageBlockerText,
    oneTrustDomainUrl = oneTrustUrl,
    profileIcons = profileIcons.mapNotNull { it.toProfileIcon() },
    arkadiumConfiguration = ArkadiumConfiguration(arkadium.chromelessURLsByChromedURL),
    nativeOfferConfiguration = nativeOfferDialog.toOfferPageConfiguration()
)

private fun ProfileIconDto.toProfileIcon(): ProfileIcon? {
    // Copied to a local so the null check smart-casts to String.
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

/**
 * Unlike icons, products are never filtered out; each one is mapped.
 */
fun OfferPageDto.toOfferPageConfiguration(): OfferScreenConfiguration = OfferScreenConfiguration(
    enabled = enabled,
    header = header,
    subHeader = subheader,
    products = products.map(ProductDto::toProductConfiguration)
)

/**
 * Renames fields: frequencies become period headings, button the label, productId the key.
 */
fun ProductDto.toProductConfiguration(): ProductConfiguration = ProductConfiguration(
    header = header,
    subHeader = subheader,
    title = title,
    introPrice = introPrice,
    introPeriodHeading = introFrequency,
    price = price,
    periodHeading = frequency,
    buttonLabel = button,
    productKey = productId
)
