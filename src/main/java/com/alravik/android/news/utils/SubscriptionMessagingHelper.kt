/*
 * Builds the subscription offer for an entry point. It picks eligible modules from the atoms
 * configuration and wraps each in a ProductModel whose texts come from that module's expressions
 * for the entry point. Price placeholders are filled from the store's product details. getOffer
 * chooses one of two selection passes based on the isUsat resource flag and the A/B flag, and
 * getDefaultProductId takes the first resulting product's id. Upsell choices follow the current
 * subscription period reported by SubscriptionManager.
 */
package com.alravik.android.news.utils

import android.content.Context

import com.alravik.android.configuration.impl.AtomsModule
import com.alravik.android.news.R
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.subscriptions.SubscriptionPeriod

/**
 * Entry point names are compared against the entryPoint argument and used as keys into a module's
 * expressions, with DEFAULT as the fallback key.
 */
const val DEFAULT = "default"
const val SETTINGS = "settings"
const val TOOLBAR = "toolbar"
const val METER_TOAST = "meter-toast"
const val ARTICLE_ROADBLOCK = "paywall"
const val ARTICLE_ROADBLOCK_INLINE = "paywall-inline"
const val ARTICLE_ROADBLOCK_PREMIUM = "paywall-premium"
const val ARTICLE_ROADBLOCK_METERED = "articleRoadblockMetered"
const val ARTICLE_ROADBLOCK_REGISTRATION = "paywall-registration"
const val E_EDITION = "e-edition"
const val CART_ABANDONMENT = "abandon-dialog"
const val NAVIGATION_BAR = "navbar"
/**
 * Alias with the same value as NAVIGATION_BAR, so both names match the same entry point.
 */
const val NAVBAR = NAVIGATION_BAR
const val UPSELL_MODAL = "upsell-modal"
const val UNKNOWN = "unknown"
const val ADFREE = "adfree"
const val WINBACK = "winback"
const val WINBACK_MODAL = "winback-modal"
const val SESSION_MODAL = "session-modal"
const val RETARGET = "retarget"
const val DEEPLINK = "deeplink"
const val FRONT_TOAST = "front-toast"
const val ANNUAL = "annual"
const val LOYALTY = "loyalty"

/**
 * Module keys as they appear in the atoms configuration map that getNewOffers and getDefaultOffers
 * iterate.
 */
const val PREMIUM_MONTHLY = "premium-1-month"
const val PREMIUM_ANNUAL = "premium-1-year"
const val PREMIUM_PLUS_MONTHLY = "premium-plus-1-month"
const val PREMIUM_PLUS_ANNUAL = "premium-plus-1-year"
const val PREMIUM_MONTHLY_MULTI = "premium-1-month-multi"
const val PREMIUM_ANNUAL_MULTI = "premium-1-year-multi"
const val PREMIUM_PLUS_MONTHLY_MULTI = "premium-plus-1-month-multi"
const val PREMIUM_PLUS_ANNUAL_MULTI = "premium-plus-1-year-multi"
const val PREMIUM_MONTHLY_MULTI_SIMPLE = "premium-1-month-simple"
const val PREMIUM_ANNUAL_MULTI_SIMPLE = "premium-1-year-simple"
const val PREMIUM_PLUS_MONTHLY_MULTI_SIMPLE = "premium-plus-1-month-simple"
const val PREMIUM_PLUS_ANNUAL_MULTI_SIMPLE = "premium-plus-1-year-simple"

/**
 * getNewOffers offers these keys for ordinary entry points and keeps them as the deeplink
 * fallback.
 */
val MULTI_PREPURCHASE = listOf(
    PREMIUM_MONTHLY_MULTI,
    PREMIUM_ANNUAL_MULTI,
    PREMIUM_PLUS_MONTHLY_MULTI,
    PREMIUM_PLUS_ANNUAL_MULTI
)

val MULTI_PREPURCHASE_SIMPLE = listOf(
    PREMIUM_MONTHLY_MULTI_SIMPLE,
    PREMIUM_ANNUAL_MULTI_SIMPLE,
    PREMIUM_PLUS_MONTHLY_MULTI_SIMPLE,
    PREMIUM_PLUS_ANNUAL_MULTI_SIMPLE
)


class SubscriptionMessagingHelper(val context: Context) {
    companion object {
        /**
         * Null, blank or any casing of exactly "deeplink" maps to DEFAULT. For example "DeepLink"
         * gives "default", while "deeplink-promo" and "paywall" are returned unchanged.
         */
        fun resolveEntryPoint(entryPoint: String?) =
                if (entryPoint.isNullOrBlank() || DEEPLINK.equals(entryPoint, true)) DEFAULT else entryPoint

    }

    // Each raw string is converted to HTML text once, at construction. introFrequency and
    // frequency are not stored and are read only by init.
    class ProductModel(
        adFreeMode: Boolean?,
        digitalAccess: Boolean?,
        header: String,
        subheader: String,
        bulletedDescription: String,
        sale: String,
        title: String,
        introPrice: String,
        introFrequency: String,
        price: String,
        frequency: String,
        cancel: String,
        button: String,
        feedback: String,
        signin: String,
        special: String,
        val subscriptionProductId: String?
    ) {
        val adFreeMode = adFreeMode
        val digitalAccess = digitalAccess
        val headerText = header.toHtml()
        val subheaderText = subheader.toHtml()
        val bulletedDescriptionText = bulletedDescription.toHtml()
        val saleText = sale.toHtml()
        val titleText = title.toHtml()
        /**
         * The configured intro price is kept as the fallback when init's substituted text turns
         * out blank.
         */
        var introPricingText: CharSequence = introPrice.toHtml()
        var pricingText: CharSequence = price.toHtml()
        val cancelText = cancel.toHtml()
        val buttonText = button.toHtml()
        val feedbackText = feedback.toHtml()
        val signinText = signin.toHtml()
        val specialText = special.toHtml()

        companion object {
            // Every text field is read from the module's expressions for this entry point. The sku
            // uses the entry point's own expression first, then DEFAULT's, and is null if neither
            // has one.
            operator fun invoke(entryPoint: String, module: AtomsModule) =
                ProductModel(
                    module.adfreeMode,
                    module.digitalAccess,
                    module.expressions.getOrGetDefault(entryPoint).header,
                    module.expressions.getOrGetDefault(entryPoint).subheader,
                    module.expressions.getOrGetDefault(entryPoint).body,
                    module.expressions.getOrGetDefault(entryPoint).sale,
                    module.expressions.getOrGetDefault(entryPoint).title,
                    module.expressions.getOrGetDefault(entryPoint).introPrice,
                    module.expressions.getOrGetDefault(entryPoint).introFrequency,
                    module.expressions.getOrGetDefault(entryPoint).price,
                    module.expressions.getOrGetDefault(entryPoint).frequency,
                    module.expressions.getOrGetDefault(entryPoint).cancelText,
                    module.expressions.getOrGetDefault(entryPoint).positiveButton,
                    module.expressions.getOrGetDefault(entryPoint).feedback,
                    module.expressions.getOrGetDefault(entryPoint).signin,
                    module.expressions.getOrGetDefault(entryPoint).special,
                    module.expressions[entryPoint]?.sku ?: module.expressions[DEFAULT]?.sku
                )
        }

        /**
         * Runs after the property initializers above, so introPricingText and pricingText already
         * hold the configured fallbacks it may keep.
         */
        init {
            // Fill the price placeholders with the store's product details when available
            val productDetails = SubscriptionManager.getProductDetails(subscriptionProductId)
            // When the store reports no intro price, the intro text is cleared even if the
            // configuration supplied one.
            introPricingText = if (productDetails?.introPrice != null) {
                // A blank intro price or blank template leaves the template unchanged. Otherwise
                // "{intro_price} for 3 months" with a store intro price of "$1.99" becomes "$1.99
                // for 3 months".
                val frequency = if (introPrice.isBlank() || introFrequency.isBlank()) {
                    introFrequency
                } else {
                    introFrequency.replace(
                        "{intro_price}",
                        productDetails?.introPrice ?: ""
                    )
                }
                // A blank result falls back to the configured intro price text.
                if (!frequency.isBlank()) frequency.toHtml() else introPricingText
            } else {
                ""
            }

            // "{price}" is replaced by the store price, or by the configured price when the store
            // has none. For example, template "{price}/month" with no store details and price
            // "$9.99" becomes "$9.99/month".
            val priceString = if (price.isBlank() || frequency.isBlank()) {
                frequency
            } else {
                frequency.replace("{price}", productDetails?.price ?: price)
            }
            pricingText = if (!priceString.isBlank()) {
                // When an intro price exists, the regular price is prefixed with "Then " so it
                // reads as following the intro offer.
                if (productDetails?.introPrice != null) {
                    ("Then " + priceString).toHtml()
                } else {
                    priceString.toHtml()
                }

            } else {
                // A blank price string keeps the configured price text.
                pricingText
            }

        }
    }

    // Holds one ProductModel per module, in the order the module list supplies.
    class OfferModel(val entryPoint: String, val products: List<ProductModel>) {
        companion object {
            operator fun invoke(entryPoint: String, modules: List<AtomsModule>) =
                OfferModel(
                    entryPoint,
                    modules.map { ProductModel(entryPoint, it) })
        }
    }

    // Builds that are not isUsat and not in the A/B test use getDefaultOffers; all others use
    // getNewOffers. Building each ProductModel queries SubscriptionManager for product details.
    fun getOffer(entryPoint: String, isUpsell: Boolean, isABTest: Boolean): OfferModel {
        val atomsConfig = AtomsConfiguration.getAtomsConfig(context)
        val modules = if (!context.resources.getBoolean(R.bool.isUsat) && !isABTest) getDefaultOffers(
            atomsConfig,
            entryPoint,
            isUpsell
        ) else getNewOffers(atomsConfig, entryPoint, isUpsell)

        return OfferModel(entryPoint, modules)

    }

    // Skips modules that are disabled or lack digitalAccess or adfreeMode. The result follows the
    // map's iteration order.
    private fun getNewOffers(
        modules: Map<String, AtomsModule>,
        entryPoint: String,
        isUpsell: Boolean
    ): List<AtomsModule> {
        val products = ArrayList<AtomsModule>()
        val fallback = ArrayList<AtomsModule>()
        for (entry in modules) {
            if (entry.value.enabled &&
                entry.value.digitalAccess != null &&
                entry.value.adfreeMode != null
            ) {
                // Deeplink entry points match by prefix, ignoring case. Modules with expressions
                // keyed by the exact entry point are offered, and multi-prepurchase modules are
                // kept only as a fallback.
                if (entryPoint.startsWith(DEEPLINK, true)) {
                    if (entry.value.expressions.containsKey(entryPoint)) products.add(entry.value)
                    else {
                        if (entry.key in MULTI_PREPURCHASE)
                            fallback.add(entry.value)
                    }
                } else {
                    if (isUpsell) {
                        // An upsell offers only the Premium Plus multi module matching the user's
                        // current period.
                        if (entry.key == getUpsellModule()) products.add(entry.value)
                    } else if (entryPoint == WINBACK) {
                        // Winback offers only the single-user Premium monthly and annual modules.
                        if (entry.key == PREMIUM_MONTHLY || entry.key == PREMIUM_ANNUAL) products.add(
                            entry.value
                        )
                    } else {
                        if (entry.key in MULTI_PREPURCHASE)
                            products.add(entry.value)
                    }
                }
            }
        }
        // Fallback is filled only in the deeplink branch, so other entry points can return an
        // empty list.
        return products.ifEmpty { fallback }
    }

    // Differs from getNewOffers in two ways: the deeplink fallback takes every eligible module,
    // and ordinary entry points offer every eligible module.
    private fun getDefaultOffers(
        modules: Map<String, AtomsModule>,
        entryPoint: String,
        isUpsell: Boolean
    ): List<AtomsModule> {
        val products = ArrayList<AtomsModule>()
        val fallback = ArrayList<AtomsModule>()
        for (entry in modules) {
            if (entry.value.enabled &&
                entry.value.digitalAccess != null &&
                entry.value.adfreeMode != null
            ) {
                if (entryPoint.startsWith(DEEPLINK, true)) {
                    if (entry.value.expressions.containsKey(entryPoint)) products.add(entry.value)
                    else fallback.add(entry.value)
                } else {
                    if (isUpsell) {
                        if (entry.key == getUpsellModule()) products.add(entry.value)
                    } else if (entryPoint == WINBACK) {
                        if (entry.key == PREMIUM_MONTHLY || entry.key == PREMIUM_ANNUAL) products.add(
                            entry.value
                        )
                    } else {
                        if (isUpsell) {
                            if (entry.key == PREMIUM_PLUS_MONTHLY) products.add(entry.value)
                        } else products.add(entry.value)
                    }
                }
            }
        }
        return products.ifEmpty { fallback }
    }

    // @JvmOverloads lets Java callers omit trailing arguments. Returns null when no product
    // qualifies or the first one has no sku.
    @JvmOverloads
    fun getDefaultProductId(entryPoint: String = DEFAULT, isUpsell: Boolean = false, isABTest: Boolean = false): String? {
        return this.getOffer(entryPoint, isUpsell, isABTest).products.firstOrNull()?.subscriptionProductId
    }

    // An annual subscription yields "annual", and any other period yields "default".
    fun getUpsellPeriod(): String {
        return when (SubscriptionManager.getSubscriptionPeriod()) {
            SubscriptionPeriod.ANNUAL -> ANNUAL
            else -> DEFAULT
        }
    }

    // Picks the upsell module key from the current period: annual maps to the annual Premium Plus
    // multi module, and every other period maps to the monthly one.
    private fun getUpsellModule(): String {
        return when (SubscriptionManager.getSubscriptionPeriod()) {
            SubscriptionPeriod.ANNUAL -> PREMIUM_PLUS_ANNUAL_MULTI
            else -> PREMIUM_PLUS_MONTHLY_MULTI
        }
    }
}
