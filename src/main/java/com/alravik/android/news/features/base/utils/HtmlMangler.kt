package com.alravik.android.news.features.base.utils

import java.net.URI
import java.net.URISyntaxException

object HtmlMangler {
    // adds the prm-napp query parameter to the iframe url if one exists and returns a string
    // (the repaired HTML or the same input string, depending on the success of the process)
    fun maybeAddNappParameter(html: String): String {
        // Only HTML with an iframe and a /tangfrag/ path is changed. Other input is returned as
        // is.
        if (hasIframe(html) && isTangFrag(html)) {
            val pattern = "(<iframe src=\")([^\"]+)"
            val regex = Regex(pattern)

            // Only the first iframe src is read. Group 2 is the URL after src=".
            val originalSrc = regex.find(html)?.groupValues?.getOrNull(2)
            val iframeSrc = originalSrc?.let {
                try {
                    val uri = URI(it)
                    val query = StringBuilder(uri.rawQuery ?: "")
                    // An existing prm-napp leaves the HTML unchanged, so repeated calls add it
                    // only once.
                    if (!query.contains("prm-napp")) {
                        if (query.isNotEmpty()) {
                            query.append("&")
                        }
                        query.append("prm-napp")
                        // Added as a bare flag, so "a=1" becomes "a=1&prm-napp".
                        it.substringBefore('#').substringBefore('?') + "?" + query +
                            (uri.rawFragment?.let { fragment -> "#$fragment" } ?: "")
                    } else {
                        null
                    }
                } catch (exception: URISyntaxException) {
                    null
                }
            }

            // This returns the replacement HTML, or the provided HTML if something failed
            return if (originalSrc != null && iframeSrc != null) html.replace(originalSrc, iframeSrc) else html
        }

        return html
    }

    // checks whether the html contains an iframe / a tangfrag url
    private fun hasIframe(html: String) = html.contains("iframe src=")
    private fun isTangFrag(html: String) = html.contains("/tangfrag/")
}
