/*
 * Holds fixed configuration values: the base URL for remote app configuration, a publisher
 * hostname, a product id key, a default privacy choices URL, and the Adjust app token with its
 * event tokens.
 */
package com.prideria.play.config.data

internal object AppConfigurationConstants {
    const val CONFIG_BASE_URL =
        "https://www.media-cdn.example/mobile/crosswords/app_configuration/standalone"

    const val HOSTNAME = "publisher.example"
    const val PRODUCT_ID_KEY = "offerId"
    const val ONE_TRUST_DEFAULT_URL = "https://cm.publisher.example/your-privacy-choices/"

    const val ADJUST_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN"
    const val ADJUST_EVENT_SUBSCRIPTION_START = "YOUR_ADJUST_EVENT_TOKEN_SUBSCRIPTION_START"
    const val ADJUST_EVENT_REGISTRATION = "YOUR_ADJUST_EVENT_TOKEN_REGISTRATION"
    const val ADJUST_EVENT_PUZZLE_START = "YOUR_ADJUST_EVENT_TOKEN_PUZZLE_START"
    const val ADJUST_EVENT_PUZZLE_COMPLETION = "YOUR_ADJUST_EVENT_TOKEN_PUZZLE_COMPLETION"
    /**
     * Matches crossword/ followed by a lowercase hex UUID in 8-4-4-4-12 groups; uppercase hex
     * digits do not match.
     */
    const val ADJUST_PUZZLE_START_URL_PATTERN =
        "crossword/[\\da-f]{8}-[\\da-f]{4}-[\\da-f]{4}-[\\da-f]{4}-[\\da-f]{12}"
}
