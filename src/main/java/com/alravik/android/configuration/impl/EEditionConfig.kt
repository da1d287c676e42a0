/*
 * Describes the e-edition section as nested Jackson data classes: blocker and tutorial screens
 * built from backgrounds, messages and optional link spans. Text defaults to #000000 and
 * backgrounds to #FFFFFF. The companion keeps one process-wide instance. init replaces that
 * instance, and the url, tokenLifetime, blocker, tutorial and isNative accessors read whichever
 * instance is current.
 */
package com.alravik.android.configuration.impl

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/** The "e_edition" section; the companion holds the one parsed for the process. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EEditionConfig(
    val url: String = "",
    val native: Boolean = false,
    val tokenLifetime: Long = 0,
    val blocker: Blocker = Blocker(),
    val tutorial: Tutorial = Tutorial()
) : Serializable {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Span(val spanText: String = "", val url: String? = null) : Serializable

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Message(val text: String = "", val textColor: String = "#000000", val spans: List<Span>? = null) : Serializable

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Background(val color: String = "#FFFFFF", val gradientStart: String = "#FFFFFF", val gradientEnd: String = "#FFFFFF") : Serializable

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Blocker(
        val background: Background = Background(),
        val primaryMessage: Message = Message(),
        val secondaryMessage: Message = Message(),
        val footerMessage: Message = Message(),
        val offerButton: Message = Message()
    ) : Serializable

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Page(val message: Message = Message()) : Serializable

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Tutorial(val enabled: Boolean = false, val background: Background = Background(), val pages: List<Page> = emptyList()) : Serializable

    companion object {
        /**
         * Starts as the all-default config, so before init the url is empty, tokenLifetime is 0
         * and isNative is false.
         */
        private var config = EEditionConfig()

        /**
         * A null argument keeps the current config, and each non-null call replaces the previous
         * one.
         */
        fun init(config: EEditionConfig?) {
            if (config != null) this.config = config
        }

        val url get() = config.url
        val tokenLifetime get() = config.tokenLifetime
        val blocker get() = config.blocker
        val tutorial get() = config.tutorial
        fun isNative() = config.native
    }
}
