package com.prideria.play

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import com.alravik.android.subscriptions.domain.EuclidProductDetails
import com.prideria.play.config.domain.ProductConfiguration

class ProductModel(
    config: ProductConfiguration,
    productDetails: EuclidProductDetails?,
) {
    // Decode all of the pricing into AnnotatedString and only if not blank
    // If the product details are null, then the pricing falls back to the values from the configuration

    private val header = config.header
    private val subheader = config.subheader
    private val title = config.title
    private val introPrice = config.introPrice
    private val introFrequency = config.introFrequency
    private val price = config.price
    private val frequency = config.frequency
    private val button = config.button
    val productId = config.productId

    val headerText = when {
        header.isNotBlank() -> AnnotatedString.fromHtml(header)
        else -> null
    }
    val subheaderText = when {
        subheader.isNotBlank() -> AnnotatedString.fromHtml(subheader)
        else -> null
    }
    val titleText = when {
        title.isNotBlank() -> AnnotatedString.fromHtml(title)
        else -> null
    }
    /**
     * Unlike header, subheader and title, the button text is parsed even when blank, so it is
     * never null.
     */
    val buttonText = AnnotatedString.fromHtml(button)

    /**
     * Both are set in init, and the intro text is worked out first because the wording of
     * pricingText depends on whether it exists.
     */
    var introPricingText: AnnotatedString?
    var pricingText: AnnotatedString?

    init {
        // Null when details exist without an intro price, when introFrequency is blank, or when
        // the result is blank. A price from the details wins over the configured one.
        val introFrequencyText = when {
            // Intro pricing is only shown without product details or when the product has an intro price
            productDetails == null || productDetails.introPrice != null -> when {
                introFrequency.isNotBlank() -> when {
                    // Replace the {intro_price} with the actual numerical value from the product details
                    // Otherwise, just fallback to the configured intro price
                    introPrice.isNotBlank() -> introFrequency.replace(
                        "{intro_price}",
                        productDetails?.introPrice ?: introPrice
                    )

                    else -> introFrequency
                }

                else -> null
            }.takeIf { it?.isNotBlank() == true }

            else -> null
        }

        introPricingText = introFrequencyText?.let {
            AnnotatedString.fromHtml(it)
        }

        // With a blank configured price, the frequency is kept unchanged, placeholder included. A
        // blank result gives null.
        val priceFrequencyText = when {
            // Replace the {price} with the actual numerical value from the product details
            // Otherwise, just fallback to the configured price
            price.isNotBlank() && frequency.isNotBlank() -> frequency.replace(
                "{price}",
                productDetails?.price ?: price
            )

            else -> frequency
        }.takeIf { it.isNotBlank() }

        pricingText = priceFrequencyText?.let {
            // When an intro line is shown, the regular price reads as what follows it, e.g.
            // "$9.99/month" becomes "Then $9.99/month".
            if (introFrequencyText == null) {
                AnnotatedString.fromHtml(it)
            } else {
                AnnotatedString.fromHtml("Then $it")
            }
        }
    }
}
