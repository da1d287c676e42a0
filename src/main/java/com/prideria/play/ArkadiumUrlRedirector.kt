/*
 * Maps a request URL to its chromeless counterpart by comparing normalized URLs, and returns null
 * when nothing matches or when the counterpart normalizes to the request itself, which avoids a
 * self-redirect.
 */
package com.prideria.play

internal object ArkadiumUrlRedirector {
    fun redirectUrlFor(requestUrl: String, chromelessURLsByChromedURL: Map<String, String>): String? {
        if (chromelessURLsByChromedURL.isEmpty()) return null

        val normalizedRequestUrl = normalizeUrl(requestUrl)
        val chromelessUrl = chromelessURLsByChromedURL.entries
            .firstOrNull { (chromedUrl, _) -> normalizedRequestUrl == normalizeUrl(chromedUrl) }
            ?.value
        return chromelessUrl
            ?.takeIf { normalizedRequestUrl != normalizeUrl(it) }
    }

    /**
     * For example, /a/b/?q=1#f becomes /a/b.
     */
    private fun normalizeUrl(url: String): String {
        return url
            .substringBefore('#')
            .substringBefore('?')
            .trimEnd('/')
    }
}
